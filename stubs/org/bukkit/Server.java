// Stand-in for the game server, its plugin manager and scheduler, and its console (main).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Map<String, Command> commands = new HashMap<>();
	public final Map<String, Player> players = new HashMap<>();
	public final CommandSender console = new CommandSender("console");
	public final World world = new World();
	public JavaPlugin plugin;
	public Block lastBroken;
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long tick;
	private int spot;

	/** Loads the plug-in that plugin.yml names, with its data folder plugins/<name>/ under root. */
	public Server(File root) throws Exception {
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		((Map<?, ?>) yml.get("commands")).keySet().forEach(name -> commands.put((String) name, new Command()));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(root, "plugins/" + yml.get("name"));
		plugin.onEnable();
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * Handlers are later called in registration order, ignoring priority and ignoreCancelled, and
	 * they still run after an event is cancelled. Bukkit sorts handlers by priority and skips
	 * ignoreCancelled ones for cancelled events.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
	}

	/**
	 * Returns nothing here, whereas Bukkit returns the task id.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, tick + Math.max(1, delay));
	}

	public void tick(long count) {
		for (long i = 0; i < count; i++) {
			tick++;
			for (Runnable task : List.copyOf(tasks.keySet()))
				if (tasks.get(task) <= tick) {
					tasks.remove(task);
					task.run();
				}
		}
	}

	/** One console line: "join NAME PERMISSION...", "tick N", "console /CMD ARGS", "NAME /CMD ARGS", "NAME hold MATERIAL [FORTUNE]", "NAME break MATERIAL". */
	public void run(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		if (w[0].equals("join")) players.put(w[1], new Player(w[1], List.of(w).subList(2, w.length)));
		else if (w[0].equals("tick")) tick(Long.parseLong(w[1]));
		else {
			CommandSender sender = w[0].equals("console") ? console : players.get(w[0]);
			if (w[1].startsWith("/")) {
				Command command = commands.get(w[1].substring(1));
				if (command == null) sender.sendMessage("Unknown command.");
				else command.executor.onCommand(sender, command, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
			} else if (w[1].equals("hold")) {
				ItemStack hand = new ItemStack(Material.valueOf(w[2]), 1);
				if (w.length > 3) hand.enchantments.put(Enchantment.LOOT_BONUS_BLOCKS, Integer.parseInt(w[3]));
				((Player) sender).hand = hand;
			} else if (w[1].equals("break")) {
				Block block = lastBroken = new Block(new Location(world, spot++, 64, 0), Material.valueOf(w[2]));
				BlockBreakEvent event = new BlockBreakEvent(block, (Player) sender);
				for (Map.Entry<Method, Listener> h : handlers.entrySet())
					if (h.getKey().getParameterTypes()[0].isInstance(event)) h.getKey().invoke(h.getValue(), event);
				if (!event.cancelled && block.getType() != Material.AIR) {
					world.dropItemNaturally(block.getLocation(), new ItemStack(block.getType(), 1));
					block.setType(Material.AIR);
				}
				System.out.println("block at " + block.getLocation() + " is " + block.getType());
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.isBlank()) server.run(line);
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
		}
	}
}
