// Stand-in for the game server's API: enchantments (Fortune is LOOT_BONUS_BLOCKS).
package org.bukkit.enchantments;

public enum Enchantment {
	LOOT_BONUS_BLOCKS
}
