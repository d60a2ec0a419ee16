/* Stand-in of the Bukkit API for building and running MobsEvent without a Minecraft server: only the members the plug-in calls. */
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    /** The online player with this name, in any case, or null. */
    Player getPlayerExact(String name);
}
