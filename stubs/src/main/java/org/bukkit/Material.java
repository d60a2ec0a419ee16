/* Stand-in of the Bukkit API for building and running MobsEvent without a Minecraft server: only the members the plug-in calls. */
package org.bukkit;

public enum Material {
    AIR, CAVE_AIR, VOID_AIR, STONE, DIRT, GRASS_BLOCK, OAK_PLANKS, GLASS,
    ROTTEN_FLESH, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, BONE, ARROW, STRING, GUNPOWDER
}
