/* Stand-in of the Bukkit API for building and running MobsEvent without a Minecraft server: only the members the plug-in calls. */
package org.bukkit.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity implements CommandSender {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final UUID uniqueId;
    private final EntityType type;
    private final Location location;

    public Entity(EntityType type, Location location) {
        this(type, location, UUID.randomUUID());
    }

    protected Entity(EntityType type, Location location, UUID uniqueId) {
        this.type = type;
        this.location = location;
        this.uniqueId = uniqueId;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /** A new copy on every call, so callers may move it. */
    public Location getLocation() {
        return location.clone();
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public int getEntityId() {
        return id;
    }

    public String getName() {
        return type.name();
    }

    /** Only players read their messages. */
    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public boolean hasPermission(String name) {
        return false;
    }

    @Override
    public String toString() {
        return type + " #" + id;
    }
}
