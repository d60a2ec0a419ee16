/*
 * Handles the reload command for ops or holders of mobsevents.reload. When config.yml exists it is
 * re-read into the plugin's config; otherwise the bundled default is written to disk. In both
 * branches mobs.yml and messages.yml are only restored from the jar if missing, and they are not
 * re-read here.
 */
package me.wellatro.mobsevent.commands;

import java.io.File;

import me.wellatro.mobsevent.MobsEvent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class ReloadCommand implements CommandExecutor{

	private MobsEvent plugin;

	public ReloadCommand(MobsEvent plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Senders that are neither players nor the console are ignored, and true is returned in
		// every case.
		if(sender instanceof Player || sender instanceof ConsoleCommandSender) {
			if(sender.isOp() || sender.hasPermission("mobsevents.reload")) {
		    	String pluginname = MobsEvent.PluginName.pluginname;
		
		        File configfile = new File(plugin.getDataFolder() + "/config.yml");
		        File mobsConfigFile = new File(plugin.getDataFolder() + "/mobs.yml");
		        File messagesconfigfile = new File(plugin.getDataFolder() + "/messages.yml");
		        if(configfile.exists()) {
		            // reloadConfig replaces the in-memory config with the contents of config.yml
		            // on disk, so changes made since enable take effect.
		            this.plugin.reloadConfig();
		            sender.sendMessage(pluginname + "the plugin configuration has been reloaded.");
		            if(!mobsConfigFile.exists()) this.plugin.saveResource("mobs.yml", false);
		            if(!messagesconfigfile.exists()) this.plugin.saveResource("messages.yml", false);
		        }else {
		            this.plugin.saveResource("config.yml", false);
		            sender.sendMessage(pluginname + "for some reasons the config file didn't exists");
		            sender.sendMessage(pluginname + "the main plugin configuration has been rest.");
		            if(!mobsConfigFile.exists()) this.plugin.saveResource("mobs.yml", false);
		            if(!messagesconfigfile.exists()) this.plugin.saveResource("messages.yml", false);
		        }
		    }else sender.sendMessage(MobsEvent.PluginName.pluginname + "sorry but you don't have enough permissions.");
		}
		return true;
	}

}
