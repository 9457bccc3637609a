// Stand-in for the game server's API: a player with an item in hand and the permissions granted to it.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	public ItemStack hand = new ItemStack(Material.AIR, 1);
	private final List<String> permissions;

	public Player(String name, List<String> permissions) {
		super(name);
		this.permissions = permissions;
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	/**
	 * Only permissions given at join count, and plugin.yml defaults are ignored, unlike Bukkit.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
