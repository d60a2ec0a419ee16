/*
 * Boots the plugin. On enable it makes sure messages.yml, mobs.yml and config.yml exist in the
 * data folder by copying the bundled defaults. It then registers five player listeners and the mob
 * death listener, binds the four mobsevents commands to their executors, and asks an update
 * checker for the published version. Every listener and every command executor except the help one
 * gets this plugin instance, so it can reach the data folder and configuration.
 */
package me.wellatro.mobsevent;

import java.io.File;

import me.wellatro.mobsevent.commands.BlacklistCommand;
import me.wellatro.mobsevent.commands.HelpCommand;
import me.wellatro.mobsevent.commands.ReloadCommand;
import me.wellatro.mobsevent.commands.UnblacklistCommand;
import me.wellatro.mobsevent.listeners.MobPlayerDamageEv;
import me.wellatro.mobsevent.listeners.MobPlayerDropItemEv;
import me.wellatro.mobsevent.listeners.MobPlayerPickupItemEv;
import me.wellatro.mobsevent.listeners.MobPlayerSneakToggleEv;
import me.wellatro.mobsevent.listeners.MobPlayerSprintToggleEv;
import me.wellatro.mobsevent.stuff.mobdeath;
import me.wellatro.mobsevent.utils.UpdateChecker;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class MobsEvent extends JavaPlugin implements Listener{

	/**
	 * These are shared message prefixes: pluginname carries colour codes for chat output, and
	 * pluginnamenocolor is the plain form used for console lines and for file failure messages.
	 */
	public static class PluginName{
	    public static String pluginname = "[" + ChatColor.GOLD + ChatColor.BOLD + "Mobs" + ChatColor.DARK_AQUA + ChatColor.BOLD + "Event" + ChatColor.WHITE + "] ";
	    public static String pluginnamenocolor = "[MobsEvent] ";
	}

    @Override
    public void onEnable() {

        File mobsconfigself = new File(this.getDataFolder() + "/mobs.yml");
        File configfile = new File (this.getDataFolder() + "/config.yml");
        File messagesfile = new File (this.getDataFolder() + "/messages.yml");

        // Files are copied only when absent, so edits made by server owners survive restarts, and
        // saveResource with replace false is never asked to write over an existing file.
        if(!messagesfile.exists()) {
        	this.saveResource("messages.yml", false);
        }
        if (!mobsconfigself.exists()) {
            this.saveResource("mobs.yml", false);
        }

        if(!configfile.exists()) {
            this.saveResource("config.yml", false);
        }

		getServer().getPluginManager().registerEvents(new MobPlayerDamageEv(this), this);
		getServer().getPluginManager().registerEvents(new MobPlayerDropItemEv(this), this);
		getServer().getPluginManager().registerEvents(new MobPlayerPickupItemEv(this), this);
		getServer().getPluginManager().registerEvents(new MobPlayerSneakToggleEv(this), this);
		getServer().getPluginManager().registerEvents(new MobPlayerSprintToggleEv(this), this);
        getServer().getPluginManager().registerEvents(new mobdeath(this), this);

		getCommand("mobseventsblacklist").setExecutor(new BlacklistCommand(this));
		getCommand("mobseventsunblacklist").setExecutor(new UnblacklistCommand(this));
		getCommand("mobseventsreload").setExecutor(new ReloadCommand(this));
		getCommand("mobseventshelp").setExecutor(new HelpCommand());

        // Any difference between the running version and the fetched one prints the notice,
        // compared ignoring case, so a newer local build triggers it too.
        new UpdateChecker(this, 89019).getVersion(version -> {
            if (!this.getDescription().getVersion().equalsIgnoreCase(version)) {
            	System.out.println(PluginName.pluginnamenocolor + "There is a new update available on spigot.");
            }
        });
    }
}
