/*
 * Prints a fixed help list of the four plugin commands to a player or the console, with no
 * permission check and no use of arguments.
 */
package me.wellatro.mobsevent.commands;

import me.wellatro.mobsevent.MobsEvent;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class HelpCommand implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if(sender instanceof Player || sender instanceof ConsoleCommandSender) {

			// trim drops the trailing space of the coloured prefix so the header sits evenly
			// between the dashes; the empty messages between entries act as blank spacer lines.
			sender.sendMessage(ChatColor.GOLD + "-------" + ChatColor.WHITE + MobsEvent.PluginName.pluginname.trim() + ChatColor.GOLD + "-------");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.GRAY + "/mobseventshelp " + ChatColor.WHITE + "- " + ChatColor.RED + "help menu for the mobsevent's plugin");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.GRAY + "/mobseventsreload " + ChatColor.WHITE + "- " + ChatColor.RED + "reload the mobsevent's configurations files.");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.GRAY + "/mobseventsblacklist " + ChatColor.WHITE + "- " + ChatColor.RED + "blacklist people that doesn't want to be encountered in some events.");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.GRAY + "/mobseventsunblacklist " + ChatColor.WHITE + "- " + ChatColor.RED + "unblacklist people that does want to be encountered in some events.");
		}
		return true;
	}
}
