/* Stand-in of the Bukkit API for building and running MobsEvent without a Minecraft server: only the members the plug-in calls. */
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }
}
