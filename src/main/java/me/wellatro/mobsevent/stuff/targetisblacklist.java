/*
 * Checks whether a player's events are blocked in blacklist.yml. The answer is left in the static
 * blacklisted flag, which callers read right after calling isBlacklisted.
 */
package me.wellatro.mobsevent.stuff;

import java.io.File;

import me.wellatro.mobsevent.MobsEvent;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;

public final class targetisblacklist {

    public static boolean blacklisted = false;

    public static void isBlacklisted(MobsEvent plugin, Entity player) {
        // Reset first so that a missing file, section or key reads as not blacklisted, instead of
        // keeping the previous player's result.
        blacklisted = false;
        File file = new File(plugin.getDataFolder() + "/blacklist.yml");
        
        if (!file.exists()) {
            return;
        }
        
        YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        
        if (!yamlConfiguration.isConfigurationSection(String.valueOf(player.getUniqueId()))) {
            return;
        }

        // The section is keyed by the player's UUID string, and events-block must be stored as a
        // string equal to exactly "true".
        if (!yamlConfiguration.getConfigurationSection(String.valueOf(player.getUniqueId())).isString("events-block")) {
            return;
        }

        if (yamlConfiguration.getConfigurationSection(String.valueOf(player.getUniqueId())).getString("events-block").equals("true")) {
            blacklisted = true;
        }
    }
}
