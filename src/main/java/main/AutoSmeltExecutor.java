/*
 * Handles the plugin's toggle command by reading and changing the plugin's enabledPlayers, keyed
 * by player name, and replies with the plugin's prefix and a coloured status line.
 */
package main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The "as" command. A player who types it is added to enabledPlayers, or removed if already there.
 */
public class AutoSmeltExecutor implements CommandExecutor {
	public AutoSmelt plugin;
	public AutoSmeltExecutor(AutoSmelt plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A non-player sender changes nothing but still gets true back, so the server prints no
		// usage text for it.
		if(!(sender instanceof Player)) {
			sender.sendMessage(plugin.prefix + ChatColor.RED + " This command is for players only.");
			return true;
		}
		String playerName = sender.getName();
		// Each run flips the state: a second run by the same name finds it present and turns it
		// back off.
		if(plugin.enabledPlayers.contains(playerName)) {
			plugin.enabledPlayers.remove(playerName);
			sender.sendMessage(plugin.prefix + ChatColor.RED + " AutoSmelt disabled.");
		} else {
			plugin.enabledPlayers.add(playerName);
			sender.sendMessage(plugin.prefix + ChatColor.GREEN + " AutoSmelt enabled.");
		}
		return true;
	}
}
