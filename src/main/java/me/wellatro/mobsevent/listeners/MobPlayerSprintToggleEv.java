/*
 * Spawns a configured mob above a player who toggles sprinting, but only when the plugin is
 * switched on and the configured event type is "player.sprinttoggle". On each event the handler
 * reads the plugin config, reloads mobs.yml and messages.yml from the data folder and rolls a mob
 * number between the configured bounds. It then checks the chosen entry's mob type, the particle
 * name and the hp value, all before anything reaches the player. An entry that passes gets an
 * optional chat message and is handed to entitysummon, with a height offset picked from the blocks
 * above the player. Most bad settings print one console line and stop.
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
import org.bukkit.event.player.PlayerToggleSprintEvent;

public class MobPlayerSprintToggleEv implements Listener {

    private final MobsEvent plugin;

    public MobPlayerSprintToggleEv(MobsEvent plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void PlayerToggleSprintEventSelf(PlayerToggleSprintEvent event) {

        Player player = event.getPlayer();

        if (!(player instanceof Player)) {
            return;
        }

        String typeofevent;

        // events.typeofevent picks which trigger spawns mobs; this handler acts only for
        // "player.sprinttoggle", so any other value ends it after the enable check.
        typeofevent = plugin.getConfig().getConfigurationSection("events").getString("typeofevent");

        // The switch is compared as text, so only a value that reads back as exactly "true" lets
        // the handler go on.
        if (!plugin.getConfig().getConfigurationSection("main").getString("mobseventpluginenable").equals("true")) {
            return;
        }

        if (typeofevent.equals("player.sprinttoggle")) {

            // Check if player is blacklisted
            targetisblacklist.isBlacklisted(plugin, player);
            // isBlacklisted leaves its answer in a static flag rather than returning it, so the
            // flag has to be read straight after the call; each call resets it to false first.
            boolean isBlacklisted = targetisblacklist.blacklisted;

            if (isBlacklisted) {
                return;
            }

            // The coloured name is used only in the message for equal bounds; the other console
            // lines use the plain one.
            String pluginname = MobsEvent.PluginName.pluginname;
            String pluginnamenocolor = MobsEvent.PluginName.pluginnamenocolor;

            // the config files.
            File configfile = new File(plugin.getDataFolder() + "/config.yml");

            File customConfigFile = new File(plugin.getDataFolder() + "/mobs.yml");

            File messagesconfigfile = new File(plugin.getDataFolder() + "/messages.yml");

            // Both files are read from disk on every sprint toggle, so edits to them are seen at
            // once. The bounds, particle and withnumber settings come from plugin.getConfig()
            // instead.
            YamlConfiguration messagesconfig = YamlConfiguration.loadConfiguration(messagesconfigfile);

            YamlConfiguration mobsconfig = YamlConfiguration.loadConfiguration(customConfigFile);

            // If config.yml is absent from the data folder, nothing further happens for this
            // event.
            if (!configfile.exists()) {
                // stop code

            } else {

                String numberselfminimum = plugin.getConfig().getConfigurationSection("mobs").getString("randomchanceminimum");
                String numberselfmaximum = plugin.getConfig().getConfigurationSection("mobs").getString("randomchancemaximum");

                // Both bounds must be plain digit strings, so negatives, decimals and blanks are
                // reported here instead of reaching parseInt.
                if (numberselfminimum.matches("[0-9]+")) {
                    if (numberselfmaximum.matches("[0-9]+")) {
                        int numberselfminimuminterger = Integer.parseInt(numberselfminimum);

                        int numberselfmaximuminterger = Integer.parseInt(numberselfmaximum);

                        if (numberselfminimuminterger <= numberselfmaximuminterger) {
                            // ThreadLocalRandom.nextInt(origin, bound) requires origin below
                            // bound, so equal bounds are reported instead of being passed on.
                            if (numberselfminimuminterger != numberselfmaximuminterger) {

                                // The maximum is exclusive: with minimum 1 and maximum 5 the roll
                                // is 1 to 4, so mobnumber5 is never chosen.
                                int randomNum = ThreadLocalRandom.current().nextInt(numberselfminimuminterger, numberselfmaximuminterger);

                                // A roll with no matching mobnumber section in mobs.yml ends the
                                // event without any message.
                                if (mobsconfig.isConfigurationSection("mobnumber" + randomNum)) {
                                    String entityselffortesting = null;
                                    try {
                                        // A trial parse, matched case-insensitively through
                                        // toUpperCase; an unknown mob type leaves this null so the
                                        // else branch below can report it.
                                        entityselffortesting = String.valueOf(EntityType.valueOf(String.valueOf(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype")).toUpperCase()));
                                    } catch (IllegalArgumentException ignored) {
                                    }
                                    String particleeffectfortesting = null;
                                    try {
                                        particleeffectfortesting = String.valueOf(Particle.valueOf(plugin.getConfig().getConfigurationSection("mobs").getString("particleeffect").toUpperCase()));
                                    } catch (IllegalArgumentException ignored) {
                                    }
                                    // An entry whose mobtype is exactly "none" is skipped with no
                                    // message. This check is case-sensitive, while the type parse
                                    // above is not.
                                    if (!"none".equals(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype"))) {
                                        if (entityselffortesting != null) {
                                            if (particleeffectfortesting != null) {

                                                String mobnumber = "mobnumber" + randomNum;

                                                // Parsed a second time; the trial parses above have
                                                // already shown that both names are valid here.
                                                EntityType entityself = EntityType.valueOf(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype").toUpperCase());

                                                Particle particleself = Particle.valueOf(plugin.getConfig().getConfigurationSection("mobs").getString("particleeffect").toUpperCase());

                                                String particlesenable = plugin.getConfig().getConfigurationSection("mobs").getString("particlesenable");

                                                // Getting the mob hp
                                                String entityhp = null;

                                                // The value is read as text, quoted or not; when it
                                                // is missing entityhp stays null and the mob keeps
                                                // its default health.
                                                if (mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobhp") != null) {
                                                    entityhp = mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobhp");

                                                    // Only whole numbers or "same" pass, so "20" works
                                                    // but "20.5" stops the event with a console line
                                                    // before any message or spawn.
                                                    if (!entityhp.matches("[0-9]+") && !entityhp.equals("same")) {
                                                        System.out.println(pluginnamenocolor + "there is something wrong with 'mobhp' value for mobnumber" + randomNum + " please double check and fix that.");
                                                        return;
                                                    }
                                                }

                                                String withnumberstring;
                                                withnumberstring = plugin.getConfig().getConfigurationSection("mobs").getString("withnumber");

                                                String mobsummonmessagewithnumber;

                                                mobsummonmessagewithnumber = messagesconfig.getConfigurationSection("mobs").getString("mobsummonmessagewithnumber");

                                                String mobsummonmessage;

                                                mobsummonmessage = messagesconfig.getConfigurationSection("mobs").getString("mobsummonmessage");

                                                // withnumber picks which of the two summon messages
                                                // is used; an empty message sends nothing, but the
                                                // mob is still spawned.
                                                if (withnumberstring.equals("true")) {
                                                    if (!mobsummonmessagewithnumber.isEmpty()) {
                                                        // %playername% is filled in before the colour codes
                                                        // are translated, and %mobname% and %mobnumber%
                                                        // after. For example, CAVE_SPIDER on roll 3 shows
                                                        // "cave spider" in red and "mobnumber3".
                                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', mobsummonmessagewithnumber.replaceAll("%playername%", player.getName())).replaceAll("%mobname%", ChatColor.RED + entityself.toString().toLowerCase().replaceAll("_", " ") + ChatColor.RESET).replaceAll("%mobnumber%", "mobnumber" + randomNum));
                                                    }
                                                } else {
                                                    if (!mobsummonmessage.isEmpty()) {
                                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', mobsummonmessage.replaceAll("%playername%", player.getName())).replaceAll("%mobname%", ChatColor.RED + entityself.toString().toLowerCase().replaceAll("_", " ") + ChatColor.RESET).replaceAll("%mobnumber%", "mobnumber" + randomNum));
                                                    }
                                                }

                                                // The blocks two and three above the player set the
                                                // spawn height. A non-air block at +2 puts the mob
                                                // at +1; otherwise a non-air block at +3 puts it at
                                                // +2; otherwise it spawns at +3.
                                                Material materialY2 = player.getLocation().add(0, 2, 0).getBlock().getType();

                                                Material materialY3 = player.getLocation().add(0, 3, 0).getBlock().getType();

                                                // All three air kinds count as open space, so a cave
                                                // ceiling two blocks up counts as solid and the mob
                                                // spawns one block up.
                                                if (materialY2 != Material.AIR && materialY2 != Material.CAVE_AIR && materialY2 != Material.VOID_AIR) {

                                                    entitysummon.entityselfsummon(entityhp, player, entityself, mobsconfig, mobnumber, pluginnamenocolor, particlesenable, particleself, 1);

                                                } else {
                                                    if (materialY3 != Material.AIR && materialY3 != Material.CAVE_AIR && materialY3 != Material.VOID_AIR) {

                                                        entitysummon.entityselfsummon(entityhp, player, entityself, mobsconfig, mobnumber, pluginnamenocolor, particlesenable, particleself, 2);

                                                    } else {

                                                        entitysummon.entityselfsummon(entityhp, player, entityself, mobsconfig, mobnumber, pluginnamenocolor, particlesenable, particleself,3);
                                                    }
                                                }

                                            } else {
                                                System.out.println(pluginnamenocolor + "there is something wrong with the 'particle' effect please double check and fix that.");
                                            }
                                        } else {
                                            System.out.println(pluginnamenocolor + "there is something wrong with 'mobtype' of mobnumber" + randomNum + " please double check and fix that.");
                                        }
                                    }
                                }
                            } else {
                                System.out.println(pluginname + "the minimum is equals to the maximum please double check and fix that.");
                            }
                        } else {
                            System.out.println(pluginnamenocolor + "the minimum is higher than the maximum please double check and fix that.");
                        }
                    } else {
                        System.out.println(pluginnamenocolor + "there is a issue with randomchancemaximum");
                    }
                } else {
                    System.out.println(pluginnamenocolor + "there is a issue with randomchanceminimum");
                }
            }
        }
    }
}
