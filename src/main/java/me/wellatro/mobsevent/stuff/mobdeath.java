/*
 * Gives item drops for event mobs that a player kills. On each death it reloads mobs.yml and
 * builds "entityId.key" for every top-level key. Each key found in entitysummon's list is removed,
 * and itemsummon is called for that section.
 */
package me.wellatro.mobsevent.stuff;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import me.wellatro.mobsevent.MobsEvent;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class mobdeath implements Listener {

    private final MobsEvent plugin;

    public mobdeath(MobsEvent plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {

        Player player = event.getEntity().getKiller();

        // getKiller is null when no player made the kill, so such mobs drop nothing extra and
        // their key stays in the list.
        if (player instanceof Player) {

            File mobsfile = new File(plugin.getDataFolder() + "/mobs.yml");

            YamlConfiguration mobsconfig = YamlConfiguration.loadConfiguration(mobsfile);

            Set<String> keys = mobsconfig.getKeys(false);

            ArrayList<String> keyslist = new ArrayList<>();

            keyslist.addAll(keys);

            int keyssize = mobsconfig.getKeys(false).size();

            for (int i = 0; i < keyssize; i++) {

                String getentityid = event.getEntity().getEntityId() + "." + keyslist.get(i);

                if (entitysummon.EntityIdList.contains(getentityid)) {
                    // The key is removed before the drops, so each recorded spawn gives its items
                    // once.
                    entitysummon.EntityIdList.remove(getentityid);

                    // Summon items
                    itemsummon.ItemSummon(player, event.getEntity(), keyslist.get(i), mobsconfig);

                }
            }
        }
    }
}
