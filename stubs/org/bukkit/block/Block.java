// Stand-in for the game server's API: a block in a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final Location loc;
	private Material type;

	public Block(Location loc, Material type) {
		this.loc = loc;
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public Location getLocation() {
		return loc;
	}

	public World getWorld() {
		return loc.getWorld();
	}
}
