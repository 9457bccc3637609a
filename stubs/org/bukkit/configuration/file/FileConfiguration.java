// Stand-in for the game server's API: a plug-in's config.yml, read with snakeyaml.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	/**
	 * A missing key gives false, with no fallback to the jar's defaults as in Bukkit.
	 */
	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(values.get(key));
	}

	public int getInt(String key) {
		return values.get(key) instanceof Number n ? n.intValue() : 0;
	}
}
