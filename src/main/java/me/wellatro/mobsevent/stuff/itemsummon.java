/*
 * Drops the items listed under a mobnumber section of mobs.yml at a dead mob's location. Each
 * entry is "material", "material:amount" or "material:amount:chance". The name comes from
 * stripping colons and digits, and the numbers from cutting the leading non-digits, so
 * "DIAMOND:3:25" gives DIAMOND, 3 and 25. mobdeath calls it once for each killed mob whose key was
 * recorded.
 */
package me.wellatro.mobsevent.stuff;

import java.util.List;
import java.util.Random;

import me.wellatro.mobsevent.MobsEvent;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public final class itemsummon {

    public static void ItemSummon(Entity player, Entity entity, String mobnumber, YamlConfiguration mobsconfig) {

        if (mobsconfig.getConfigurationSection(mobnumber).getStringList("items") != null) {
            List<String> items = mobsconfig.getConfigurationSection(mobnumber).getStringList("items");

            for (int i = 0; i < items.size(); i++) {

                Material thisitem = null;

                // Digits are removed from anywhere in the entry, so a material whose name contains
                // digits can never match.
                String itemself = items.get(i).replaceAll(":", "").replaceAll("[0-9]", "");

                String number = items.get(i).replaceAll("^\\D+", "");

                String[] listitemsnumber = number.split(":");

                try {
                    // The name is matched case-insensitively; an unknown one leaves thisitem null
                    // and is reported below.
                    thisitem = Material.valueOf(itemself.toUpperCase());
                } catch (IllegalArgumentException ignored) {
                }

                if (thisitem != null) {
                    // With no numbers a single item drops; with only an amount, that many drop
                    // every time.
                    if (!number.isEmpty()) {

                        int amountnumber = Integer.parseInt(listitemsnumber[0]);

                        if (listitemsnumber.length > 1) {
                            int chancenumber = Integer.parseInt(listitemsnumber[1]);

                            // A chance outside 1 to 100 returns from the whole method, so none of
                            // this mob's later entries drop either.
                            if (chancenumber < 1) {
                                System.out.println(MobsEvent.PluginName.pluginnamenocolor + "there is a item which the chances isn't valid");
                                return;
                            } else if (chancenumber > 100) {
                                System.out.println(MobsEvent.PluginName.pluginnamenocolor + "there is a item which the chances isn't valid");
                                return;
                            }

                            Random rand = new Random();

                            // The roll is 0 to 99 and the item drops when chance > roll, so 25
                            // drops 25 times in 100 and 100 always drops.
                            int rollnumber = rand.nextInt(100);

                            if (chancenumber > rollnumber) {
                                entity.getWorld().dropItemNaturally(entity.getLocation(), new ItemStack(thisitem, amountnumber));
                            }
                        } else {
                            entity.getWorld().dropItemNaturally(entity.getLocation(), new ItemStack(thisitem, amountnumber));
                        }
                    } else {
                        entity.getWorld().dropItemNaturally(entity.getLocation(), new ItemStack(thisitem));
                    }
                } else {
                    System.out.println(MobsEvent.PluginName.pluginnamenocolor + "there is a item which isn't valid of " + mobnumber);
                }
            }

        }

    }
}
