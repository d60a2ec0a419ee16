/*
 * Spawns a randomly chosen mob near a player whenever that player drops an item, provided the
 * plugin is enabled and events.typeofevent is "player.dropitem". The flow matches the damage
 * listener: a blacklist check, then a fresh read of mobs.yml and messages.yml, then a random mob
 * number drawn from the configured minimum and maximum. After that come checks on mobtype, the
 * particle effect and optional mobhp. Each failed check prints a console line and returns early. A
 * passing draw sends a summon message and calls entitysummon.entityselfsummon with 1, 2 or 3
 * chosen from the blocks above the player.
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
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class MobPlayerDropItemEv implements Listener {

    /**
     * Plugin instance supplying config.yml values and the data folder; assigned once in the
     * constructor.
     */
    private final MobsEvent plugin;

    public MobPlayerDropItemEv(MobsEvent plugin) {
        this.plugin = plugin;
    }

    /**
     * Fires on each item drop; the drop itself is neither cancelled nor altered here.
     */
    @EventHandler
    public void PlayerDropItemEventself(PlayerDropItemEvent event) {

        Player player = event.getPlayer();

        if (!(player instanceof Player)) return;

        // Only the "player.dropitem" setting activates this listener; the damage listener waits
        // for a different value.
        String typeofevent = plugin.getConfig().getConfigurationSection("events").getString("typeofevent");

        if (!plugin.getConfig().getConfigurationSection("main").getString("mobseventpluginenable").equals("true")) return;

        if (typeofevent.equals("player.dropitem")) {

            // The blacklist result is left in the static field targetisblacklist.blacklisted
            // rather than returned, so it is read only after this call.
            targetisblacklist.isBlacklisted(plugin, player);

            boolean isBlacklisted = targetisblacklist.blacklisted;

            if (isBlacklisted) return;

            String pluginname = MobsEvent.PluginName.pluginname;
            String pluginnamenocolor = MobsEvent.PluginName.pluginnamenocolor;

            // The two YAML files are reloaded from disk on every matching drop, so changes to them
            // take effect on the next drop.
            File configfile = new File(plugin.getDataFolder() + "/config.yml");

            File customConfigFile = new File(plugin.getDataFolder() + "/mobs.yml");

            File messagesconfigfile = new File(plugin.getDataFolder() + "/messages.yml");

            YamlConfiguration messagesconfig = YamlConfiguration
                    .loadConfiguration(messagesconfigfile);

            YamlConfiguration mobsconfig = YamlConfiguration
                    .loadConfiguration(customConfigFile);

            // Without config.yml in the data folder, the handler does nothing more.
            if (configfile.exists()) {

                String numberselfminimum = plugin.getConfig().getConfigurationSection("mobs").getString("randomchanceminimum");
                String numberselfmaximum = plugin.getConfig().getConfigurationSection("mobs").getString("randomchancemaximum");
                // The digits-only pattern keeps signs, decimals and empty values away from
                // parseInt.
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

                // Both reversed and equal bounds stop here, since nextInt needs an origin strictly
                // less than its bound.
                if (numberselfminimuminterger > numberselfmaximuminterger) {
                    System.out.println(pluginnamenocolor + "the minimum is higher than the maximum please double check and fix that.");
                    return;
                }


                if (numberselfminimuminterger == numberselfmaximuminterger) {
                    System.out.println(pluginname + "the minimum is equals to the maximum please double check and fix that.");
                    return;
                }

                // The draw excludes the maximum: minimum 2 and maximum 4 give only 2 or 3.
                int randomNum = ThreadLocalRandom.current().nextInt(numberselfminimuminterger, numberselfmaximuminterger);


                // Numbers with no mobnumberN section end the handler without any message, so
                // missing numbers act as a chance of no mob.
                if (mobsconfig.isConfigurationSection("mobnumber" + randomNum) == false) {
                    return;
                }
                // Probe parse: an unknown or missing mobtype leaves null here, because a missing
                // key becomes the text "null" before the lookup.
                String entityselffortesting = null;
                try {
                    entityselffortesting = String.valueOf(EntityType.valueOf(String.valueOf(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype")).toUpperCase()));
                } catch (IllegalArgumentException e) {

                }

                // Probe parse of the shared particle name, which catches only
                // IllegalArgumentException.
                String particleeffectfortesting = null;

                try {
                    particleeffectfortesting = String.valueOf(Particle.valueOf(plugin.getConfig().getConfigurationSection("mobs").getString("particleeffect").toUpperCase()));
                } catch (IllegalArgumentException e) {

                }
                // Checked ahead of the null tests so mobtype "none" exits without printing the
                // mobtype error.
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

                // Safe to parse directly at this point because the probe above succeeded for the
                // same key.
                EntityType entityself = EntityType.valueOf(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype").toUpperCase());

                Particle particleself = Particle.valueOf(plugin.getConfig().getConfigurationSection("mobs").getString("particleeffect").toUpperCase());

                String particlesenable = plugin.getConfig().getConfigurationSection("mobs").getString("particlesenable");

                String entityhp = null;

                // mobhp is optional. When set it must be all digits or "same". Otherwise
                // entityhp is left null.
                if (mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobhp") != null) {
                    entityhp = mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobhp");

                    if (entityhp.matches("[0-9]+") || entityhp.equals("same")) {
                    } else {
                        System.out.println(pluginnamenocolor + "there is something wrong with 'mobhp' value for mobnumber" + randomNum + " please double check and fix that.");
                        return;
                    }
                }


                // withnumber chooses the template; an empty chosen template suppresses only the
                // message, not the spawn.
                String withnumberstring = plugin.getConfig().getConfigurationSection("mobs").getString("withnumber");

                String mobsummonmessagewithnumber = messagesconfig.getConfigurationSection("mobs").getString("mobsummonmessagewithnumber");
                String mobsummonmessage = messagesconfig.getConfigurationSection("mobs").getString("mobsummonmessage");

                if (withnumberstring.equals("true")) {
                    if (!mobsummonmessagewithnumber.isEmpty()) {
                        // Colour codes are translated after %playername% is inserted; %mobname%
                        // becomes e.g. "cave spider" in red for CAVE_SPIDER, and %mobnumber%
                        // becomes the section name such as "mobnumber2".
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

                // The materials two and three blocks above the player select the final argument;
                // AIR, CAVE_AIR and VOID_AIR all count as open.
                Material materialy2 = player.getLocation().add(0, 2, 0).getBlock().getType();
                Material materialy3 = player.getLocation().add(0, 3, 0).getBlock().getType();

                // Solid at +2 passes 1, else solid at +3 passes 2, else 3; for example, a player
                // standing under a ceiling two blocks up gets 1.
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
