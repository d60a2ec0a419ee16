/*
 * Handles the unblacklist command, the reverse of the blacklist command. An op or a holder of
 * mobsevents.unblacklist names an online player, and the section keyed by that player's UUID is
 * removed from blacklist.yml. The folder and file are created if absent, so a first run on a
 * missing file simply reports the player as not listed.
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

public class UnblacklistCommand implements CommandExecutor {

	private MobsEvent plugin;

	public UnblacklistCommand(MobsEvent plugin) {
		this.plugin = plugin;
	}


	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player || sender instanceof ConsoleCommandSender) {

			if(sender.isOp() || sender.hasPermission("mobsevents.unblacklist")) {
				if(args.length > 0) {
					// The target must be online and matched by exact name, because the UUID key is
					// taken from the live Player object.
					if(Bukkit.getPlayerExact(args[0]) != null) {
						//ok time to unblacklist this user.
						Player target = Bukkit.getPlayerExact(args[0]);

						UnblackListFile(this.plugin, target, sender);

					}else sender.sendMessage(MobsEvent.PluginName.pluginname + "this player isn't online.");
				}else sender.sendMessage(MobsEvent.PluginName.pluginname + "you did only the start.");
			}else sender.sendMessage(MobsEvent.PluginName.pluginname + "sorry but you don't have enough permissions.");
		}
		return true;
	}

    private static void UnblackListFile(MobsEvent plugin, Player target, CommandSender sender) {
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
        // A missing section means there is nothing to remove, so the reply says so and the file is
        // not saved.
        if(!yamlConfiguration.isConfigurationSection(String.valueOf(target.getUniqueId()))) {
        	sender.sendMessage(MobsEvent.PluginName.pluginname + "this user is already been unblacklisted.");
        	return;
        	
        }else {
	        yamlConfiguration.options().copyDefaults(true);
	        
	        // Setting the UUID path to null deletes the whole section, including its events-block
	        // value, and save then rewrites the file without it.
	        yamlConfiguration.set(String.valueOf(target.getUniqueId()), null);
	
	        try {
	            // If saving fails, the entry is gone only in memory, and the file on disk still
	            // lists the player.
	            yamlConfiguration.save(file);
	        } catch (IOException e) {
	        	sender.sendMessage(MobsEvent.PluginName.pluginnamenocolor + "i can't save the blacklist.yml for some reasons.");
	        	return;
	        }
	        sender.sendMessage(MobsEvent.PluginName.pluginname + "this user has been unblacklisted sucessfully.");
        }
    }
}
