/* Stand-in of the Bukkit API for building and running MobsEvent without a Minecraft server: only the members the plug-in calls. */
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE(20), SKELETON(20), SPIDER(16), CAVE_SPIDER(12), CREEPER(20), WITCH(26), ZOMBIE_VILLAGER(20), BLAZE(20),
    PLAYER(20), ARROW(0);

    /** The health a new mob of this type has; 0 for a type that is not alive. */
    final double maxHealth;

    EntityType(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public boolean isAlive() {
        return maxHealth > 0;
    }
}
