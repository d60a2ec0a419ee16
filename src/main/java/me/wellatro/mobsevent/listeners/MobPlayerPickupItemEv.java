/*
 * Spawns a configured mob near a player who picks up an item, but only when config.yml names
 * "player.pickupitem" as the event type and the plugin is switched on. Each pickup re-reads
 * mobs.yml and messages.yml, draws a random number between the configured bounds, and uses the
 * matching "mobnumberN" section of mobs.yml for the mob type and hp. Once the mob type, particle
 * name and hp pass their checks, it sends the player a templated chat message. It then hands the
 * spawn to entitysummon.entityselfsummon, with a mode picked from the blocks above the player. Bad
 * settings are reported on standard output and stop the spawn.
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
import org.bukkit.event.entity.EntityPickupItemEvent;

/**
 * Keeps only the plugin, for its config and data folder, and no state between events.
 */
public class MobPlayerPickupItemEv implements Listener {
	private final MobsEvent plugin;
	
	public MobPlayerPickupItemEv(MobsEvent plugin) {
		this.plugin = plugin;	
	}

// ======================== EVENT SUMMON MOBS WHEN ITEM PICK UP

	@EventHandler
    public void PlayerPickupItemEventself(EntityPickupItemEvent event) {

        Entity player = event.getEntity();			
		
		// Any entity can pick up items, so mobs and other non-player entities are dropped before
		// any config is read.
		if(!(player instanceof Player)) {
			return;
		}

    	String typeofevent = plugin.getConfig().getConfigurationSection("events").getString("typeofevent");

        // The switch is compared as text, so it must read exactly "true"; an unquoted YAML true
        // also comes back from getString as the text "true".
        if(!plugin.getConfig().getConfigurationSection("main").getString("mobseventpluginenable").equals("true")) {return;}

        // Only the exact value "player.pickupitem" lets this listener act; any other event type
        // leaves the pickup alone.
        if(typeofevent.equals("player.pickupitem")) {

        	// isBlacklisted stores its answer in the static field targetisblacklist.blacklisted
        	// instead of returning it, so the call has to come right before the field is read.
        	targetisblacklist.isBlacklisted(plugin, player);
        	boolean isBlacklisted = targetisblacklist.blacklisted;
        	if(isBlacklisted == true) {return;}	
    		String pluginname = MobsEvent.PluginName.pluginname;
    		String pluginnamenocolor = MobsEvent.PluginName.pluginnamenocolor;

    		// config.yml is only tested for existence; its values come from the plugin's loaded
    		// config through getConfig().
    		File configfile = new File(plugin.getDataFolder() + "/config.yml");
    		File customConfigFile = new File(plugin.getDataFolder() + "/mobs.yml");
    		File messagesconfigfile = new File(plugin.getDataFolder() + "/messages.yml");
    		// mobs.yml and messages.yml are parsed from disk on every qualifying pickup, so edits
    		// to them show up on the next pickup.
    		YamlConfiguration messagesconfig = YamlConfiguration.loadConfiguration(messagesconfigfile);
    		YamlConfiguration mobsconfig = YamlConfiguration.loadConfiguration(customConfigFile);

    		if(configfile.exists()) {
    			String numberselfminimum = plugin.getConfig().getConfigurationSection("mobs").getString("randomchanceminimum");
    			String numberselfmaximum = plugin.getConfig().getConfigurationSection("mobs").getString("randomchancemaximum");
    			// Only plain digits pass, so a negative number, a decimal or stray spaces stop the
    			// event with a console message.
    			if(!numberselfminimum.matches("[0-9]+")) {System.out.println(pluginnamenocolor + "there is a issue with randomchanceminimum"); return;}
    			if(!numberselfmaximum.matches("[0-9]+")) {System.out.println(pluginnamenocolor + "there is a issue with randomchancemaximum"); return;}
    			int numberselfminimuminterger = Integer.parseInt(numberselfminimum);
    			int numberselfmaximuminterger = Integer.parseInt(numberselfmaximum);
    			if(numberselfminimuminterger > numberselfmaximuminterger) {System.out.println(pluginnamenocolor + "the minimum is higher than the maximum please double check and fix that."); return;}
    			// The equal case is rejected because ThreadLocalRandom.nextInt(origin, bound)
    			// throws when origin is not below bound.
    			if(numberselfminimuminterger == numberselfmaximuminterger) {System.out.println(pluginname + "the minimum is equals to the maximum please double check and fix that."); return;}
    			// The upper bound is exclusive: with minimum 1 and maximum 5 the draw is 1, 2, 3
    			// or 4, so a mobnumber5 section is never chosen.
    			int randomNum = ThreadLocalRandom.current().nextInt(numberselfminimuminterger, numberselfmaximuminterger);
    			// A number with no matching section in mobs.yml ends the event with no spawn and
    			// no message.
    			if(mobsconfig.isConfigurationSection("mobnumber" + randomNum)) {
    				String entityselffortesting = null;

    				// An unknown mob name throws IllegalArgumentException; catching it leaves null
    				// so the else branch further down logs the bad mobtype, as it does for a
    				// missing mobtype.
    				try {entityselffortesting = String.valueOf(EntityType.valueOf(String.valueOf(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype")).toUpperCase()));}
    				catch (IllegalArgumentException e) { }
    				String particleeffectfortesting = null;
    				// The particle name from config.yml is checked the same way; a failed lookup
    				// leaves null, so the particle error below is logged.
    				try {particleeffectfortesting = String.valueOf(Particle.valueOf(plugin.getConfig().getConfigurationSection("mobs").getString("particleeffect").toUpperCase()));}
    				catch (IllegalArgumentException e) { }
    				// A mobtype of exactly "none" skips the section without spawning or logging;
    				// this comparison is case-sensitive, unlike the upper-cased enum lookup.
    				if(!"none".equals(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype"))) {
    					if(entityselffortesting != null) {
    						if(particleeffectfortesting != null) {
    							String mobnumber = "mobnumber" + randomNum;
    							// Parsed again here, after the checks above have shown the name
    							// resolves.
    							EntityType entityself = EntityType.valueOf(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobtype").toUpperCase());

    							Particle particleself = Particle.valueOf(plugin.getConfig().getConfigurationSection("mobs").getString("particleeffect").toUpperCase());
    							String particlesenable = plugin.getConfig().getConfigurationSection("mobs").getString("particlesenable");
    							String entityhp = null;
    							// mobhp is read quoted or not, as text; when it is missing
    							// entityhp stays null and the check below is skipped.
    							if(mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobhp") != null) {
    								entityhp = mobsconfig.getConfigurationSection("mobnumber" + randomNum).getString("mobhp");
    								// Accepted values are digits such as "20" or the word "same";
    								// anything else ends the event before the player gets a
    								// message.
    								if(!entityhp.matches("[0-9]+") && !entityhp.equals("same")) {
    									System.out.println(pluginnamenocolor + "there is something wrong with 'mobhp' value for mobnumber" + randomNum + " please double check and fix that.");
    									return;
    								}
    							}

    	    					//messages

    	    					String withnumberstring = plugin.getConfig().getConfigurationSection("mobs").getString("withnumber");
    	    					String mobsummonmessagewithnumber = messagesconfig.getConfigurationSection("mobs").getString("mobsummonmessagewithnumber");
    	    					String mobsummonmessage = messagesconfig.getConfigurationSection("mobs").getString("mobsummonmessage");
    							// Only the exact text "true" picks the template that can show
    							// %mobnumber%; any other value uses the plain template. An empty
    							// template sends nothing, but the spawn still goes ahead.
    							if(withnumberstring.equals("true")) {
    		    					if(!mobsummonmessagewithnumber.isEmpty()) {
    		    						// %playername% is replaced before the & colour codes are
    		    						// translated, while the mob name and number are put in
    		    						// afterwards; CAVE_SPIDER shows as "cave spider" in red,
    		    						// and %mobnumber% becomes, for example, "mobnumber3".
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
    							// Air, cave air and void air all count as empty. Under a ceiling
    							// at feet+2 the mode is 1; with feet+2 empty and a block at feet+3
    							// it is 2; with both empty it is 3.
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

// ================== END EVENT SUMMON MOBS WHEN ITEM PICK UP
}
