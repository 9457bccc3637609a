/*
 * Plugin entry point: on enable it writes the default config if none exists, starts an empty list
 * of enabled player names, binds the "as" command and registers the block-break listener, each
 * given this instance.
 */
package main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoSmelt extends JavaPlugin {
	public ArrayList<String> enabledPlayers;
	public String prefix = ChatColor.GOLD + "[" + ChatColor.GRAY + "Auto"
			+ ChatColor.DARK_PURPLE + "Smelt" + ChatColor.GOLD + "]";

	public void onEnable() {
		saveDefaultConfig();
		enabledPlayers = new ArrayList<String>();
		getCommand("as").setExecutor(new AutoSmeltExecutor(this));
		Bukkit.getServer().getPluginManager()
				.registerEvents(new AutoSmeltListener(this), this);
	}

	public void onDisable() {

	}
}
