/* Stand-in of the Bukkit API for building and running MobsEvent without a Minecraft server: only the members the plug-in calls. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {

    private final AttributeInstance maxHealth;
    private double health;
    private Player killer;

    public LivingEntity(EntityType type, Location location) {
        this(type, location, UUID.randomUUID());
    }

    protected LivingEntity(EntityType type, Location location, UUID uniqueId) {
        super(type, location, uniqueId);
        this.maxHealth = new AttributeInstance(type.maxHealth);
        this.health = type.maxHealth;
    }

    /** Max health is the one attribute this stand-in has. */
    public AttributeInstance getAttribute(Attribute attribute) {
        return maxHealth;
    }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth.getBaseValue()) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getBaseValue() + ", not " + health);
        }
        this.health = health;
        System.out.println("Set health of " + this);
    }

    /**
     * The effect is only printed and true returned; nothing is stored, unlike Bukkit, where the
     * effect is applied to the entity.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        System.out.println(this + " gets " + effect);
        return true;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    @Override
    public String toString() {
        return super.toString() + " (health " + health + " of " + maxHealth.getBaseValue() + ")";
    }
}
