/*
 * Spawns one living mob for a rolled mobnumber entry and applies its particles, health and potion
 * effects from mobs.yml. Each spawn is recorded in the static EntityIdList as
 * "entityId.mobnumber", and mobdeath reads that list to decide item drops. livingEntity holds the
 * most recent spawn while its effects are applied.
 */
package me.wellatro.mobsevent.stuff;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class entitysummon {

    /**
     * Holds keys such as "123.mobnumber4", each key at most once; mobdeath removes a key when a
     * player kills that mob.
     */
    public static ArrayList<String> EntityIdList = new ArrayList<>();

    public static LivingEntity livingEntity = null;

    /**
     * i is the height offset above the player chosen by the caller and is used for both the mob
     * and its particles. entityself must be a living entity type for the cast to succeed.
     */
    public static void entityselfsummon(String entityhp, Entity player, EntityType entityself, YamlConfiguration mobsconfig, String mobnumber, String pluginnamenocolor, String particlesenable, Particle particleself, int i) {

        livingEntity = (LivingEntity) player.getWorld().spawnEntity(player.getLocation().add(0, i, 0), entityself);

        // Check if the effect is enable
        if (particlesenable.equals("true")) {
            // Three particles of the configured type appear at the spawn point.
            player.getWorld().spawnParticle(particleself, player.getLocation().add(0, i, 0), 3);
        }

        // Check if hp is set and if it was not 'same'
        if (entityhp == null || entityhp.equals("same")) {
        } else {
            // Max health is set before health so the new value is not above the old maximum; mobhp
            // "40" makes both 40.0.
            livingEntity.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(Double.parseDouble(entityhp));
            livingEntity.setHealth(Double.parseDouble(entityhp));
        }

        // The entity id is joined with the section name so that mobdeath can rebuild the same key
        // from a dead entity and each top-level key of mobs.yml.
        if (!EntityIdList.contains(livingEntity.getEntityId() + "." + mobnumber)) {
            EntityIdList.add(livingEntity.getEntityId() + "." + mobnumber);
        }

        if (mobsconfig.getConfigurationSection(mobnumber).getStringList("potions") != null) {
            int potionsamount = mobsconfig.getConfigurationSection(mobnumber).getStringList("potions").size();
            List<String> mobconfigpotions = mobsconfig.getConfigurationSection(mobnumber).getStringList("potions");

            for (int j = 0; j < potionsamount; j++) {
                String thispotion = mobconfigpotions.get(j);


                // Entries are "name", "name:seconds" or "name:seconds:amplifier". "SPEED:30:2"
                // gives potionnumbers "30:2" and PotionSelf "SPEED".
                String potionnumbers = thispotion.replaceAll("^\\D+", "");

                String PotionSelf = thispotion.replaceAll(":", "").replaceAll("[0-9]", "");

                PotionEffectType Potion = null;

                String[] listpotionsnumber = potionnumbers.split(":");

                // Integer.MAX_VALUE marks an entry with no duration; it then gets an effect of
                // that many ticks at amplifier 1.
                int potiontime = Integer.MAX_VALUE;
                int numberarg2amplifier = 1;

                // A malformed number throws NumberFormatException, which is a kind of
                // IllegalArgumentException. It is caught, Potion stays null and the entry is
                // reported as invalid below.
                try {
                    if (potionnumbers.isEmpty()) {
                        Potion = PotionEffectType.getByName(thispotion.toUpperCase());

                    } else {
                        potiontime = Integer.parseInt(listpotionsnumber[0]);

                        if (listpotionsnumber.length >= 2) {
                            numberarg2amplifier = Integer.parseInt(listpotionsnumber[1]);
                        }

                        Potion = PotionEffectType.getByName(PotionSelf.toUpperCase());
                    }
                } catch (IllegalArgumentException ignored) {
                }

                if (Potion != null) {
                    // Seconds become ticks at 20 per second: "SPEED:30" gives 600 ticks at
                    // amplifier 1, and "SPEED:30:2" gives 600 ticks at amplifier 2.
                    if (potiontime == Integer.MAX_VALUE) {
                        // Giving the poison to the target.
                        livingEntity.addPotionEffect(new PotionEffect(Potion, potiontime, 1));
                    } else {
                        // Giving the poison to the target.
                        livingEntity.addPotionEffect(new PotionEffect(Potion, potiontime * 20, numberarg2amplifier));
                    }
                } else {
                    System.out.println(pluginnamenocolor + "there is a poison which isn't valid of " + mobnumber);
                }
            }
        }
    }
}
