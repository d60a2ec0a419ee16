/*
 * Spawns a configured mob near a player who starts or stops sneaking, but only when config.yml
 * names "player.sneaktoggle" as the event type and the plugin is switched on. Each toggle re-reads
 * mobs.yml and messages.yml, draws a random number between the configured bounds, and takes the
 * mob type and hp from the matching "mobnumberN" section. After the mob type, particle name and hp
 * are checked, the player gets a templated chat message. entitysummon.entityselfsummon then does
 * the spawn, using a mode chosen from the blocks above the player. Configuration problems are
 * printed to standard output and cancel the spawn.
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
import org.bukkit.event.player.PlayerToggleSneakEvent;

/**
 * Holds the plugin only to reach its config and data folder; nothing is kept between toggles.
 */
public class MobPlayerSneakToggleEv implements Listener {
	private final MobsEvent plugin;
	
	public MobPlayerSneakToggleEv(MobsEvent plugin) {
		this.plugin = plugin;	
	}

// ======================== EVENT SUMMON MOBS WHEN A PLAYER SNEAK TOGGLE

	@EventHandler
	public void PlayerToggleSneakEventSelf(PlayerToggleSneakEvent event) {

		Player player = event.getPlayer();
		if(!(player instanceof Player)) {
			return;
		}

    	String typeofevent = plugin.getConfig().getConfigurationSection("events").getString("typeofevent");

        // The enable switch must read exactly "true" as text; getString also returns an unquoted
        // YAML true as "true".
        if(!plugin.getConfig().getConfigurationSection("main").getString("mobseventpluginenable").equals("true")) {return;}

        // The handler never reads whether sneaking begins or ends, so both pressing and releasing
        // sneak can spawn a mob.
        if(typeofevent.equals("player.sneaktoggle")) {

        	// The blacklist result lands in the static field targetisblacklist.blacklisted, so the
        	// call must precede the read on the next line.
        	targetisblacklist.isBlacklisted(plugin, player);
        	boolean isBlacklisted = targetisblacklist.blacklisted;
        	if(isBlacklisted == true) {return;}	
    		String pluginname = MobsEvent.PluginName.pluginname;
    		String pluginnamenocolor = MobsEvent.PluginName.pluginnamenocolor;

    		// Only the existence of config.yml is tested; its settings are read through
    		// getConfig().
    		File configfile = new File(plugin.getDataFolder() + "/config.yml");
    		File customConfigFile = new File(plugin.getDataFolder() + "/mobs.yml");
    		File messagesconfigfile = new File(plugin.getDataFolder() + "/messages.yml");
    		// Both YAML files are loaded from disk on each qualifying toggle, so changes to them
    		// take effect on the next sneak.
    		YamlConfiguration messagesconfig = YamlConfiguration.loadConfiguration(messagesconfigfile);
    		YamlConfiguration mobsconfig = YamlConfiguration.loadConfiguration(customConfigFile);

    		if(configfile.exists()) {
    			String numberselfminimum = plugin.getConfig().getConfigurationSection("mobs").getString("randomchanceminimum");
    			String numberselfmaximum = plugin.getConfig().getConfigurationSection("mobs").getString("randomchancemaximum");
    			// A value with anything but digits, such as "-1" or "2.5", stops the event with a
    			// console message.
    			if(!numberselfminimum.matches("[0-9]+")) {System.out.println(pluginnamenocolor + "there is a issue with randomchanceminimum"); return;}
    			if(!numberselfmaximum.matches("[0-9]+")) {System.out.println(pluginnamenocolor + "there is a issue with randomchancemaximum"); return;}
    			int numberselfminimuminterger = Integer.parseInt(numberselfminimum);
    			int numberselfmaximuminterger = Integer.parseInt(numberselfmaximum);
    			if(numberselfminimuminterger > numberselfmaximuminterger) {System.out.println(pluginnamenocolor + "the minimum is higher than the maximum please double check and fix that."); return;}
    			// Equal bounds are refused because ThreadLocalRandom.nextInt(origin, bound) throws
    			// unless origin is below bound.
    			if(numberselfminimuminterger == numberselfmaximuminterger) {System.out.println(pluginname + "the minimum is equals to the maximum please double check and fix that."); return;}
    			// The bound is exclusive: minimum 2 and maximum 4 yield only 2 or 3, so mobnumber4
    			// is never used.
    			int randomNum = ThreadLocalRandom.current().nextInt(numberselfminimuminterger, numberselfmaximuminterger);
    			// A drawn number without a section in mobs.yml ends the event silently, with no
    			// spawn and no message.
    			if(mobsconfig.isConfigurationSection("mobnumber" + randomNum)) {
    				String entityselffortesting = null;

    				// An unknown mob name throws IllegalArgumentException; the catch leaves null
    				// so the else branch further down logs the bad mobtype, or a missing one.
    				try {entityselffortesting = String.valueOf(EntityType.valueOf(String.valueOf(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype")).toUpperCase()));}
    				catch (IllegalArgumentException e) { }
    				String particleeffectfortesting = null;
    				// The particle name is tested the same way; a failed lookup keeps null and
    				// leads to the particle error below.
    				try {particleeffectfortesting = String.valueOf(Particle.valueOf(plugin.getConfig().getConfigurationSection("mobs").getString("particleeffect").toUpperCase()));}
    				catch (IllegalArgumentException e) { }
    				// Only the exact lowercase "none" skips the section quietly; other spellings
    				// go on to the enum lookup.
    				if(!"none".equals(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype"))) {
    					if(entityselffortesting != null) {
    						if(particleeffectfortesting != null) {
    							String mobnumber = "mobnumber" + randomNum;
    							EntityType entityself = EntityType.valueOf(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype").toUpperCase());

    							Particle particleself = Particle.valueOf(plugin.getConfig().getConfigurationSection("mobs").getString("particleeffect").toUpperCase());
    							String particlesenable = plugin.getConfig().getConfigurationSection("mobs").getString("particlesenable");
    							String entityhp = null;
    							// mobhp is read quoted or not, as text; when it is missing
    							// entityhp stays null and goes unchecked.
    							if(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobhp") != null) {
    								entityhp = mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobhp");
    								// Digits such as "40" or the word "same" are accepted;
    								// anything else stops the event before any message is sent.
    								if(!entityhp.matches("[0-9]+") && !entityhp.equals("same")) {
    									System.out.println(pluginnamenocolor + "there is something wrong with 'mobhp' value for mobnumber" + randomNum + " please double check and fix that.");
    									return;
    								}
    							}

    	    					//messages

    	    					String withnumberstring = plugin.getConfig().getConfigurationSection("mobs").getString("withnumber");
    	    					String mobsummonmessagewithnumber = messagesconfig.getConfigurationSection("mobs").getString("mobsummonmessagewithnumber");
    	    					String mobsummonmessage = messagesconfig.getConfigurationSection("mobs").getString("mobsummonmessage");
    							// The exact text "true" selects the numbered template, and
    							// anything else selects the plain one; an empty template sends
    							// nothing, but the mob still spawns.
    							if(withnumberstring.equals("true")) {
    		    					if(!mobsummonmessagewithnumber.isEmpty()) {
    		    						// The player name is substituted before & codes are
    		    						// translated, while the mob name and number are added
    		    						// afterwards; ZOMBIE_VILLAGER appears as "zombie villager"
    		    						// in red.
    		    						player.sendMessage (ChatColor.translateAlternateColorCodes('&',(mobsummonmessagewithnumber)
    		    								.replaceAll("%playername%", player.getName()))
    		    								.replaceAll("%mobname%", ChatColor.RED + entityself.toString().toLowerCase().replaceAll("_", " ") + ChatColor.RESET)
    		    								.replaceAll("%mobnumber%", "mobnumber" + randomNum));
    		    					}	    								
    								}
    							else {
    								if(!mobsummonmessage.isEmpty()) {
    									player.sendMessage (ChatColor.translateAlternateColorCodes('&',(mobsummonmessage)
        		    								.replaceAll("%playername%", player.getName()))
        		    								.replaceAll("%mobname%", ChatColor.RED + entityself.toString().toLowerCase().replaceAll("_", " ") + ChatColor.RESET)
        		    								.replaceAll("%mobnumber%", "mobnumber" + randomNum));
    								}
    							}
    	    					//end messages
    	    					
    							// the spawn mode depends on which blocks above the player are solid
    							Material materialy2 = player.getLocation().add(0.0, 2.0, 0.0).getBlock().getType();
    							Material materialy3 = player.getLocation().add(0.0, 3.0, 0.0).getBlock().getType();
    							// Air, cave air and void air all count as empty: a block at feet+2
    							// gives mode 1, open feet+2 with a block at feet+3 gives mode 2,
    							// and both open gives mode 3.
    							if(materialy2 != Material.AIR && materialy2 != Material.CAVE_AIR && materialy2 != Material.VOID_AIR) {
        							entitysummon.entityselfsummon(entityhp, player, entityself, mobsconfig, mobnumber, pluginnamenocolor, particlesenable, particleself, 1);
        						}
    							else {
    								if(materialy3 != Material.AIR && materialy3 != Material.CAVE_AIR && materialy3 != Material.VOID_AIR) {
            							entitysummon.entityselfsummon(entityhp, player, entityself, mobsconfig, mobnumber, pluginnamenocolor, particlesenable, particleself, 2);
            						}
        							else {
        								entitysummon.entityselfsummon(entityhp, player, entityself, mobsconfig, mobnumber, pluginnamenocolor, particlesenable, particleself, 3);
        							}
    							}
    						}
    						else {System.out.println(pluginnamenocolor + "there is something wrong with the 'particle' effect please double check and fix that.");}
    					}
    					else {System.out.println(pluginnamenocolor + "there is something wrong with 'mobtype' of mobnumber" + randomNum + " please double check and fix that.");}
    				} 
    			}
    		}
    	}

	}

// ================== END EVENT SUMMON MOBS WHEN A PLAYER SNEAK TOGGLE
}
