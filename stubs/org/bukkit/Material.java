// Stand-in for the game server's API: block and item types.
package org.bukkit;

public enum Material {
	AIR, IRON_ORE, GOLD_ORE, NETHERRACK, SAND, CACTUS, IRON_INGOT, GOLD_INGOT, NETHER_BRICK_ITEM, GLASS, INK_SACK,
	WOOD_PICKAXE, STONE_PICKAXE, GOLD_PICKAXE, IRON_PICKAXE, DIAMOND_PICKAXE
}
