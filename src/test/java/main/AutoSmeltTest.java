/*
 * Boots the server in a temporary folder, drives it with console-style lines and checks the
 * AutoSmelt plugin's config, its toggle command and its smelting on block breaks. The checks read
 * the drops and effects the world recorded and the type of the last block broken.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AutoSmeltTest {
	@TempDir
	File root;

	/**
	 * The config, when given, is written before the Server is built because the plugin copies its
	 * default only when no config.yml exists yet. The lines then run in the order given.
	 */
	Server start(String config, String... lines) throws Exception {
		if (config != null) {
			File folder = new File(root, "plugins/AutoSmelt");
			folder.mkdirs();
			Files.writeString(new File(folder, "config.yml").toPath(), config);
		}
		Server server = new Server(root);
		for (String line : lines) server.run(line);
		return server;
	}

	/**
	 * Drops are compared as their toString text, "TYPE xAMOUNT data N", because ItemStack does not
	 * override equals.
	 */
	List<String> drops(Server server) {
		return server.world.drops.stream().map(Object::toString).toList();
	}

	@Test
	void loadWritesDefaultConfigAndGivesAsItsExecutor() throws Exception {
		// With no config written, loading must create config.yml from the default, and that
		// default must have instantsmelt set to true.
		Server server = start(null);
		assertTrue(new File(root, "plugins/AutoSmelt/config.yml").isFile());
		assertTrue(server.plugin.getConfig().getBoolean("instantsmelt"));
		assertInstanceOf(AutoSmeltExecutor.class, server.commands.get("as").executor);
	}

	@Test
	void asTurnsPlayerOnThenOffAndRefusesConsole() throws Exception {
		// The console's /as runs first and must leave enabledPlayers empty, replying only with the
		// prefixed refusal.
		Server server = start(null, "join steve", "console /as");
		AutoSmelt plugin = (AutoSmelt) server.plugin;
		assertTrue(plugin.enabledPlayers.isEmpty());
		assertTrue(server.console.messages.get(0).startsWith(plugin.prefix));
		server.run("steve /as");
		assertEquals(List.of("steve"), plugin.enabledPlayers);
		server.run("steve /as");
		assertTrue(plugin.enabledPlayers.isEmpty());
		List<String> told = server.players.get("steve").messages;
		assertEquals(2, told.size());
		assertNotEquals(told.get(0), told.get(1));
	}

	@Test
	void instantSmeltingDropsSmeltedItemsScaledByFortune() throws Exception {
		// Fortune 3 gives 4 of each smelted item. Cactus gives one INK_SACK with data 2, green's
		// dye data, whatever the Fortune level. The unenchanted stone pickaxe gives 1 ingot.
		Server server = start(null, "join steve autosmelt.smelt", "steve /as", "steve hold DIAMOND_PICKAXE 3",
				"steve break IRON_ORE", "steve break GOLD_ORE", "steve break NETHERRACK", "steve break SAND",
				"steve break CACTUS", "steve hold STONE_PICKAXE", "steve break IRON_ORE");
		assertEquals(List.of("IRON_INGOT x4 data 0", "GOLD_INGOT x4 data 0", "NETHER_BRICK_ITEM x4 data 0",
				"GLASS x4 data 0", "INK_SACK x1 data 2", "IRON_INGOT x1 data 0"), drops(server));
		// One flame effect is expected for each of the six smelted breaks.
		assertEquals(Collections.nCopies(6, Effect.MOBSPAWNER_FLAMES), server.world.effects);
		assertEquals(Material.AIR, server.lastBroken.getType());
	}

	@Test
	void nothingSmeltedWhenNotOnNotAPickaxeOrNoPermission() throws Exception {
		// Three plain ore drops are expected: steve before /as, alex without autosmelt.smelt, and
		// steve holding AIR. None of these breaks plays an effect.
		Server server = start(null, "join steve autosmelt.smelt", "join alex", "steve hold IRON_PICKAXE",
				"alex hold IRON_PICKAXE", "steve break IRON_ORE", "steve /as", "alex /as", "alex break IRON_ORE",
				"steve hold AIR", "steve break IRON_ORE");
		assertEquals(Collections.nCopies(3, "IRON_ORE x1 data 0"), drops(server));
		assertTrue(server.world.effects.isEmpty());
	}

	@Test
	void delayedSmeltingDropsAfterTimetosmelt() throws Exception {
		// A timetosmelt of 2 is expected to wait 2 × 20 = 40 ticks. At tick 39 the effect has
		// played, nothing has dropped and the block is still GOLD_ORE. Fortune 1 gives 2 ingots.
		Server server = start("instantsmelt: false\ntimetosmelt: 2\n", "join steve autosmelt.smelt", "steve /as",
				"steve hold GOLD_PICKAXE 1", "steve break GOLD_ORE", "tick 39");
		assertEquals(List.of(Effect.MOBSPAWNER_FLAMES), server.world.effects);
		assertTrue(server.world.drops.isEmpty());
		assertEquals(Material.GOLD_ORE, server.lastBroken.getType());
		server.run("tick 1");
		assertEquals(List.of("GOLD_INGOT x2 data 0"), drops(server));
		assertEquals(Material.AIR, server.lastBroken.getType());
	}

	@Test
	void delayedTaskDropsTheCountOfItsOwnBreak() throws Exception {
		// Both tasks run on the same tick after the hand has changed. The SAND break must still
		// give 1 GLASS and the IRON_ORE break 4 ingots, so each task keeps the count worked out at
		// its own break.
		Server server = start("instantsmelt: false\ntimetosmelt: 2\n", "join steve autosmelt.smelt", "steve /as",
				"steve hold DIAMOND_PICKAXE 3", "steve break IRON_ORE", "steve hold STONE_PICKAXE", "steve break SAND",
				"tick 40");
		assertEquals(List.of("IRON_INGOT x4 data 0", "GLASS x1 data 0"), drops(server));
	}
}
