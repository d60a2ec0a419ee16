/* Stand-in of the Bukkit API for building and running MobsEvent without a Minecraft server: only the members the plug-in calls. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/** A world of air but for the blocks the host sets; it prints each thing that appears in it. */
public class World {

    private final String name;
    private final Map<String, Material> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(blocks.getOrDefault(x + "," + y + "," + z, Material.AIR));
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(x + "," + y + "," + z, type);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type.isAlive() ? new LivingEntity(type, location.clone()) : new Entity(type, location.clone());
        entities.put(entity.getEntityId(), entity);
        System.out.println("Spawned " + entity + " at " + location);
        return entity;
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.getEntityId());
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        System.out.println("Particle " + particle + " x" + count + " at " + location);
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        System.out.println("Dropped " + item + " at " + location);
    }
}
