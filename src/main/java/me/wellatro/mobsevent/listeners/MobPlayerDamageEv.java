/*
 * Spawns a randomly chosen mob near a player each time that player takes damage, provided the
 * plugin is enabled and config value events.typeofevent is "player.damage". On each such event it
 * consults the blacklist, re-reads mobs.yml and messages.yml from the data folder, and draws a mob
 * number between mobs.randomchanceminimum and mobs.randomchancemaximum. It then validates that
 * entry's mobtype, the shared particle effect and the optional mobhp. Any failed check prints to
 * the console and returns without spawning. On success it messages the player and hands everything
 * to entitysummon.entityselfsummon, passing 1, 2 or 3 according to which blocks above the player
 * are solid.
 */
package me.wellatro.mobsevent.listeners;

import java.io.File;
import java.util.concurrent.ThreadLocalRandom;

import me.wellatro.mobsevent.MobsEvent;
import me.wellatro.mobsevent.stuff.entitysummon;
import me.wellatro.mobsevent.stuff.targetisblacklist;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class MobPlayerDamageEv implements Listener {

    /**
     * Plugin instance used for config.yml values and the data folder path; set once in the
     * constructor.
     */
    private final MobsEvent plugin;

    public MobPlayerDamageEv(MobsEvent plugin) {
        this.plugin = plugin;
    }

    /**
     * Runs for every entity damage event; anything that is not a player is dropped first, so the
     * rest only ever handles players.
     */
    @EventHandler
    public void PlayerDamageEventself(EntityDamageEvent event) {

        Entity player = event.getEntity();

        if (!(player instanceof Player)) return;

        // typeofevent picks the active trigger, and this listener and the drop-item one compare it
        // to different strings, so at most one of the two acts for a given setting.
        String typeofevent = plugin.getConfig().getConfigurationSection("events").getString("typeofevent");

        if (!plugin.getConfig().getConfigurationSection("main").getString("mobseventpluginenable").equals("true")) return;

        if (typeofevent.equals("player.damage")) {

            // The check returns nothing usable here; its outcome is read from the static field
            // targetisblacklist.blacklisted just after, so this call must come before that read.
            targetisblacklist.isBlacklisted(plugin, player);

            boolean isBlacklisted = targetisblacklist.blacklisted;

            if (isBlacklisted) return;

            String pluginname = MobsEvent.PluginName.pluginname;
            String pluginnamenocolor = MobsEvent.PluginName.pluginnamenocolor;

            // mobs.yml and messages.yml are parsed again on every matching event, so edits to
            // those two files show up on the next event.
            File configfile = new File(plugin.getDataFolder() + "/config.yml");

            File customConfigFile = new File(plugin.getDataFolder() + "/mobs.yml");

            File messagesconfigfile = new File(plugin.getDataFolder() + "/messages.yml");

            YamlConfiguration messagesconfig = YamlConfiguration
                    .loadConfiguration(messagesconfigfile);

            YamlConfiguration mobsconfig = YamlConfiguration
                    .loadConfiguration(customConfigFile);

            // If config.yml is absent from the data folder, nothing further happens.
            if (configfile.exists()) {

                String numberselfminimum = plugin.getConfig().getConfigurationSection("mobs").getString("randomchanceminimum");
                String numberselfmaximum = plugin.getConfig().getConfigurationSection("mobs").getString("randomchancemaximum");
                // Only plain digit strings pass, so negative numbers, decimals, blanks and spaces
                // are rejected before parseInt sees them.
                if (numberselfminimum.matches("[0-9]+")) {
                } else {
                    System.out.println(pluginnamenocolor + "there is a issue with randomchanceminimum");
                    return;
                }


                if (numberselfmaximum.matches("[0-9]+")) {
                } else {
                    System.out.println(pluginnamenocolor + "there is a issue with randomchancemaximum");
                    return;
                }

                int numberselfminimuminterger = Integer.parseInt(numberselfminimum);
                int numberselfmaximuminterger = Integer.parseInt(numberselfmaximum);

                // Reversed and equal bounds are both refused because nextInt requires the origin
                // to be strictly below the bound.
                if (numberselfminimuminterger > numberselfmaximuminterger) {
                    System.out.println(pluginnamenocolor + "the minimum is higher than the maximum please double check and fix that.");
                    return;
                }


                if (numberselfminimuminterger == numberselfmaximuminterger) {
                    System.out.println(pluginname + "the minimum is equals to the maximum please double check and fix that.");
                    return;
                }

                // The upper bound is exclusive: minimum 1 and maximum 5 draw 1, 2, 3 or 4, so a
                // mobnumber5 section would never be picked.
                int randomNum = ThreadLocalRandom.current().nextInt(numberselfminimuminterger, numberselfmaximuminterger);


                // A draw with no matching mobnumberN section in mobs.yml quietly spawns nothing,
                // so gaps in the numbering act as a no-spawn outcome.
                if (mobsconfig.isConfigurationSection("mobnumber" + randomNum) == false) {
                    return;
                }
                // Trial parse of mobtype that leaves null when the name is unknown; String.valueOf
                // turns a missing key into the text "null", which also fails to parse, so a
                // missing mobtype is reported by the null check below.
                String entityselffortesting = null;
                try {
                    entityselffortesting = String.valueOf(EntityType.valueOf(String.valueOf(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype")).toUpperCase()));
                } catch (IllegalArgumentException e) {

                }

                // Same trial parse for the particle name shared by all mobs; only
                // IllegalArgumentException is caught.
                String particleeffectfortesting = null;

                try {
                    particleeffectfortesting = String.valueOf(Particle.valueOf(plugin.getConfig().getConfigurationSection("mobs").getString("particleeffect").toUpperCase()));
                } catch (IllegalArgumentException e) {

                }
                // Tested before the null checks so an entry whose mobtype is literally "none"
                // returns silently instead of logging a mobtype error.
                if ("none".equals(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype"))) return;

                if (entityselffortesting == null) {

                    System.out.println(pluginnamenocolor + "there is something wrong with 'mobtype' of mobnumber" + randomNum + " please double check and fix that.");
                    return;
                }

                if (particleeffectfortesting == null) {

                    System.out.println(pluginnamenocolor + "there is something wrong with the 'particle' effect please double check and fix that.");
                    return;
                }

                String mobnumber = "mobnumber" + randomNum;

                // Parsed for real now that the trial above has shown the name resolves.
                EntityType entityself = EntityType.valueOf(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype").toUpperCase());

                Particle particleself = Particle.valueOf(plugin.getConfig().getConfigurationSection("mobs").getString("particleeffect").toUpperCase());

                String particlesenable = plugin.getConfig().getConfigurationSection("mobs").getString("particlesenable");

                String entityhp = null;

                // mobhp is optional. When set, quoted or not, it must be all digits or "same".
                // When it is missing entityhp stays null.
                if (mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobhp") != null) {
                    entityhp = mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobhp");

                    if (entityhp.matches("[0-9]+") || entityhp.equals("same")) {
                    } else {
                        System.out.println(pluginnamenocolor + "there is something wrong with 'mobhp' value for mobnumber" + randomNum + " please double check and fix that.");
                        return;
                    }
                }


                // withnumber picks which of the two message templates is used; an empty template
                // skips the message but the mob still spawns.
                String withnumberstring = plugin.getConfig().getConfigurationSection("mobs").getString("withnumber");

                String mobsummonmessagewithnumber = messagesconfig.getConfigurationSection("mobs").getString("mobsummonmessagewithnumber");
                String mobsummonmessage = messagesconfig.getConfigurationSection("mobs").getString("mobsummonmessage");

                if (withnumberstring.equals("true")) {
                    if (!mobsummonmessagewithnumber.isEmpty()) {
                        // %playername% is replaced before & colour codes are translated; %mobname%
                        // becomes the lowercase type name with spaces in red, e.g. ZOMBIE_VILLAGER
                        // gives "zombie villager"; %mobnumber% becomes e.g. "mobnumber3".
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', mobsummonmessagewithnumber
                                .replaceAll("%playername%", player.getName()))
                                .replaceAll("%mobname%", ChatColor.RED + entityself.toString().toLowerCase().replaceAll("_", " ") + ChatColor.RESET)
                                .replaceAll("%mobnumber%", "mobnumber" + randomNum));
                    }
                } else {
                    if (!mobsummonmessage.isEmpty()) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', mobsummonmessage.replaceAll("%playername%", player.getName()))
                                .replaceAll("%mobname%", ChatColor.RED + entityself.toString().toLowerCase().replaceAll("_", " ") + ChatColor.RESET)
                                .replaceAll("%mobnumber%", "mobnumber" + randomNum));
                    }
                }

                // The blocks two and three above the player's feet decide the last argument to
                // entityselfsummon; all three air materials count as empty.
                Material materialy2 = player.getLocation().add(0, 2, 0).getBlock().getType();
                Material materialy3 = player.getLocation().add(0, 3, 0).getBlock().getType();

                // Solid at +2 gives 1, otherwise solid at +3 gives 2, otherwise 3; for example, a
                // player with open air two blocks up and a ceiling three blocks up gets 2.
                if (materialy2 != Material.AIR && materialy2 != Material.CAVE_AIR && materialy2 != Material.VOID_AIR) {
                    entitysummon.entityselfsummon(entityhp, player, entityself, mobsconfig, mobnumber, pluginnamenocolor, particlesenable, particleself, 1);
                } else if (materialy3 != Material.AIR && materialy3 != Material.CAVE_AIR && materialy3 != Material.VOID_AIR) {
                    entitysummon.entityselfsummon(entityhp, player, entityself, mobsconfig, mobnumber, pluginnamenocolor, particlesenable, particleself, 2);
                } else {
                    entitysummon.entityselfsummon(entityhp, player, entityself, mobsconfig, mobnumber, pluginnamenocolor, particlesenable, particleself, 3);
                }
            }
        }
    }
}
