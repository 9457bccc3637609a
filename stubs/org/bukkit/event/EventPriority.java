// Stand-in for the game server's API: the order listeners run in.
package org.bukkit.event;

public enum EventPriority {
	HIGHEST
}
