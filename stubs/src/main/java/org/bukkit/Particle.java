/* Stand-in of the Bukkit API for building and running MobsEvent without a Minecraft server: only the members the plug-in calls. */
package org.bukkit;

public enum Particle {
    FLAME, HEART, CLOUD, CRIT, PORTAL, SMOKE_NORMAL, EXPLOSION_NORMAL, VILLAGER_HAPPY
}
