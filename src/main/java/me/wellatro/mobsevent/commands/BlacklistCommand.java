/*
 * Handles the blacklist command. An op or a holder of mobsevents.blacklist names an online player,
 * and that player's UUID is added as a section to blacklist.yml in the data folder. The folder and
 * file are created on demand, and the unblacklist command reads and edits the same file with the
 * same key format.
 */
package me.wellatro.mobsevent.commands;

import java.io.File;
import java.io.IOException;

import me.wellatro.mobsevent.MobsEvent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class BlacklistCommand implements CommandExecutor{


	private MobsEvent plugin;

	public BlacklistCommand(MobsEvent plugin) {
		this.plugin = plugin;
	}


	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Only players and the console are served; any other sender gets no reply, and true is
		// always returned so Bukkit never prints the usage text.
		if(sender instanceof Player || sender instanceof ConsoleCommandSender) {

			if(sender.isOp() || sender.hasPermission("mobsevents.blacklist")) {
				if(args.length > 0) {
					// getPlayerExact matches only the full name of an online player, so offline
					// players cannot be blacklisted here.
					if(Bukkit.getPlayerExact(args[0]) != null) {
						//ok time to blacklist this user.
						Player target = Bukkit.getPlayerExact(args[0]);

						BlackListFile(this.plugin, target, sender);

					}else sender.sendMessage(MobsEvent.PluginName.pluginname + "this player isn't online.");
				}else sender.sendMessage(MobsEvent.PluginName.pluginname + "you did only the start.");
			}else sender.sendMessage(MobsEvent.PluginName.pluginname + "sorry but you don't have enough permissions.");
		}
		return true;
	}

	private static void BlackListFile(MobsEvent plugin, Player target, CommandSender sender) {
		if (!plugin.getDataFolder().exists()) {
			if (!plugin.getDataFolder().mkdirs()) {
				sender.sendMessage(MobsEvent.PluginName.pluginnamenocolor + "i can't create the plugin data folder for some reasons.");
				return;
			}
		}

		File file = new File(plugin.getDataFolder(), "blacklist.yml");

		if (!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				sender.sendMessage(MobsEvent.PluginName.pluginnamenocolor + "i can't create the blacklist.yml file for some reasons.");
				return;
			}
		}

		YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);

		// Entries are keyed by the UUID string, so a name change keeps the player blacklisted; an
		// existing section means the player is already listed and the file is left untouched.
		if(!yamlConfiguration.isConfigurationSection(String.valueOf(target.getUniqueId()))) {
			// copyDefaults is enabled so that the events-block value, added below as a default, is
			// written out by save as the string "true".
			yamlConfiguration.options().copyDefaults(true);
			yamlConfiguration.options().header("don't do nothing in here unless if you know what you are doing.");

			yamlConfiguration.createSection(String.valueOf(target.getUniqueId()));

			yamlConfiguration.getConfigurationSection(String.valueOf(target.getUniqueId())).addDefault("events-block", "true");
			try {
				yamlConfiguration.save(file);
			} catch (IOException e) {
				sender.sendMessage(MobsEvent.PluginName.pluginnamenocolor + "i can't save the blacklist.yml file for some reasons.");
				return;
			}
			sender.sendMessage(MobsEvent.PluginName.pluginname + "this user has been blacklisted successfully.");

		}else{
			sender.sendMessage(MobsEvent.PluginName.pluginname + "this user is already been blacklisted.");
			return;
		}

	}
}
