// Stand-in for the game server's API: effects a world can play.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES
}
