// Stand-in for the game server's API: the running server.
package org.bukkit;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * This returns the server itself, while Bukkit returns a BukkitScheduler.
	 */
	public static Server getScheduler() {
		return server;
	}
}
