// Stand-in for the game server's world: records and prints each effect played and item dropped.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {
	public final List<Effect> effects = new ArrayList<>();
	public final List<ItemStack> drops = new ArrayList<>();

	/**
	 * Data and radius are ignored, and nothing is shown.
	 */
	public void playEffect(Location loc, Effect effect, int data, int radius) {
		effects.add(effect);
		System.out.println("effect " + effect + " at " + loc);
	}

	public void dropItemNaturally(Location loc, ItemStack item) {
		drops.add(item);
		System.out.println("drop " + item + " at " + loc);
	}
}
