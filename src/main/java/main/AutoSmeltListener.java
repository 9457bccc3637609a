/*
 * Turns certain blocks broken by enabled players into their smelted products. For each break it
 * reads the held tool and checks three things: the player's name is in the plugin's enabled list,
 * the tool is one of five pickaxe types, and the player has the autosmelt.smelt permission. It
 * then picks the product by block type. A config flag chooses between clearing the block and
 * dropping the product at once, or cancelling the break and letting a scheduled task do the same
 * after a configured number of seconds. Drop counts come from the pickaxe's Fortune level.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class AutoSmeltListener implements Listener {
	/**
	 * Shared plugin instance, read for the enabled-player list and the config, and used as owner
	 * of scheduled tasks.
	 */
	public AutoSmelt plugin;
    /**
     * Reset to 0 at the start of every break and then set from the pickaxe, so it only holds the
     * level of the most recent break.
     */
    public int enchlvl;
	public AutoSmeltListener(AutoSmelt plugin) {
		this.plugin = plugin;
	}

	/**
	 * HIGHEST priority with ignoreCancelled makes this run after lower-priority listeners and skip
	 * breaks they already cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent event) {
		final Player player = event.getPlayer();
		String playerName = player.getName();
		// The held item is kept for the enchantment lookup, while its material is fetched
		// separately for the pickaxe checks.
		ItemStack tool = player.getItemInHand(); 
		final Material toolType = player.getItemInHand().getType();
		// Fortune level of the pickaxe used for this break; extra drops per level
		enchlvl = 0;
		// The level is only read for enabled players holding one of the listed pickaxes; otherwise
		// it stays 0.
		if(plugin.enabledPlayers.contains(playerName)) {
			if (toolType.equals(Material.WOOD_PICKAXE)
				       || toolType.equals(Material.STONE_PICKAXE)
				       || toolType.equals(Material.GOLD_PICKAXE)
				       || toolType.equals(Material.IRON_PICKAXE)
				       || toolType.equals(Material.DIAMOND_PICKAXE)) {
				if(tool.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
					// For example a Fortune III pickaxe sets 3 here, which later yields 3 + 1 = 4
					// items from one ore.
					enchlvl = tool.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS); 
				}
			}
		} 
		final Material blockType = event.getBlock().getType();
		// Delayed tasks drop with this copy, since enchlvl is reset by the next break.
		final int breaklvl = enchlvl;
	    // The same name and pickaxe checks gate all smelting; blocks broken by anyone else, or
	    // with any other tool, are left to normal breaking.
	    if(plugin.enabledPlayers.contains(playerName)) {
		       if (toolType.equals(Material.WOOD_PICKAXE)
				       || toolType.equals(Material.STONE_PICKAXE)
				       || toolType.equals(Material.GOLD_PICKAXE)
				       || toolType.equals(Material.IRON_PICKAXE)
				       || toolType.equals(Material.DIAMOND_PICKAXE)) {
		    	   // Block type picks the product: iron ore to iron ingots, gold ore to gold
		    	   // ingots, netherrack to nether brick, sand to glass, cactus to green dye.
		    	   if(blockType == Material.IRON_ORE) {
		    		   // Without autosmelt.smelt the break goes ahead unchanged.
		    		   if(player.hasPermission("autosmelt.smelt")) {
		    			   // A true instantsmelt value smelts on the spot; anything else takes the
		    			   // delayed path below.
		    			   if(plugin.getConfig().getBoolean("instantsmelt")) {
		    		           final Block smelted = event.getBlock();
		    		           final Location loc = smelted.getLocation();
		    		           // The block is cleared here without cancelling the event, and the
		    		           // ingots are dropped where it stood.
		    		           smelted.setType(Material.AIR);
		    		           loc.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0, 50);
		    		           // The field still holds this break's level at this point, so the
		    		           // count is Fortune level plus one.
		    		           ItemStack drop = new ItemStack(Material.IRON_INGOT, this.enchlvl+1);
		    		           smelted.getWorld().dropItemNaturally(loc, drop);
		    			   
		    			   } else {
		    				   final Block smelted = event.getBlock();
		    				   final Location loc = smelted.getLocation();
		    				   // In delayed mode the flames play at once, and the break is cancelled
		    				   // so the block stays in place until the scheduled task runs, which
		    				   // skips it if it was broken or replaced in the meantime.
		    				   loc.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0, 50);
		    				   event.setCancelled(true);
				    		   int seconds = plugin.getConfig().getInt("timetosmelt");
				    		   // Seconds become server ticks at 20 per second, e.g. a timetosmelt
				    		   // of 3 gives 60 ticks; the product is formed as an int before
				    		   // widening to long.
				    		   long ticks = seconds*20;
		    				   // The task runs on the main server thread, so it may change the
		    				   // block, and it captures the block, its location, the original type
		    				   // and the break's Fortune copy.
		    				   Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {    
				    			   public void run() {
				    				    // Only the type is compared, so a block broken and
				    				    // replaced by the same ore before the task runs is still
				    				    // smelted.
				    				    if(smelted.getType() != blockType) return;
				    				    smelted.setType(Material.AIR);
				    				    ItemStack drop = new ItemStack(Material.IRON_INGOT, breaklvl+1);
				    				    smelted.getWorld().dropItemNaturally(loc, drop);
				    			   }

				    			}, ticks);
		    			   }
		    		   }
		    	   } else if(blockType == Material.GOLD_ORE) {
		    		   // Gold ore goes through the same permission, mode and scheduling steps as
		    		   // iron ore, dropping gold ingots instead.
		    		   if(player.hasPermission("autosmelt.smelt")) {
		    			   if(plugin.getConfig().getBoolean("instantsmelt")) {
		    		           final Block smelted = event.getBlock();
		    		           final Location loc = smelted.getLocation();
		    		           smelted.setType(Material.AIR);
		    		           loc.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0, 50);
		    		           ItemStack drop = new ItemStack(Material.GOLD_INGOT, this.enchlvl+1);
		    		           smelted.getWorld().dropItemNaturally(loc, drop);
		    			   
		    			   } else {
		    				   final Block smelted = event.getBlock();
		    				   final Location loc = smelted.getLocation();
		    				   loc.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0, 50);
		    				   event.setCancelled(true);
				    		   int seconds = plugin.getConfig().getInt("timetosmelt");
				    		   long ticks = seconds*20;
		    				   Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {    
				    			   public void run() {
				    				    if(smelted.getType() != blockType) return;
				    				    smelted.setType(Material.AIR);
				    				    ItemStack drop = new ItemStack(Material.GOLD_INGOT, breaklvl+1);
				    				    smelted.getWorld().dropItemNaturally(loc, drop);
				    			   }

				    			}, ticks);
		    			   }

		    		   }
		    	   } else if(blockType == Material.NETHERRACK) {
		    		   // Netherrack follows the same steps, dropping nether brick items.
		    		   if(player.hasPermission("autosmelt.smelt")) {
		    			   if(plugin.getConfig().getBoolean("instantsmelt")) {
		    		           final Block smelted = event.getBlock();
		    		           final Location loc = smelted.getLocation();
		    		           smelted.setType(Material.AIR);
		    		           loc.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0, 50);
		    		           // Count again tracks Fortune, so a Fortune II pickaxe turns one
		    		           // netherrack into 3 bricks.
		    		           ItemStack drop = new ItemStack(Material.NETHER_BRICK_ITEM, this.enchlvl+1);
		    		           smelted.getWorld().dropItemNaturally(loc, drop);
		    			   
		    			   } else {
		    				   final Block smelted = event.getBlock();
		    				   final Location loc = smelted.getLocation();
		    				   loc.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0, 50);
		    				   event.setCancelled(true);
				    		   int seconds = plugin.getConfig().getInt("timetosmelt");
				    		   long ticks = seconds*20;
		    				   Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {    
				    			   public void run() {
				    				    if(smelted.getType() != blockType) return;
				    				    smelted.setType(Material.AIR);
				    				    ItemStack drop = new ItemStack(Material.NETHER_BRICK_ITEM, breaklvl+1);
				    				    smelted.getWorld().dropItemNaturally(loc, drop);
				    			   }

				    			}, ticks);
		    			   }
		    		   }
		    	   } else if(blockType == Material.SAND) {
		    		   // Sand follows the same steps, dropping glass.
		    		   if(player.hasPermission("autosmelt.smelt")) {
		    			   if(plugin.getConfig().getBoolean("instantsmelt")) {
		    		           final Block smelted = event.getBlock();
		    		           final Location loc = smelted.getLocation();
		    		           smelted.setType(Material.AIR);
		    		           loc.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0, 50);
		    		           // With Fortune III one sand block gives 4 glass.
		    		           ItemStack drop = new ItemStack(Material.GLASS, this.enchlvl+1);
		    		           smelted.getWorld().dropItemNaturally(loc, drop);
		    			   
		    			   } else {
		    				   final Block smelted = event.getBlock();
		    				   final Location loc = smelted.getLocation();
		    				   loc.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0, 50);
		    				   event.setCancelled(true);
				    		   int seconds = plugin.getConfig().getInt("timetosmelt");
				    		   long ticks = seconds*20;
		    				   Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {    
				    			   public void run() {
				    				    if(smelted.getType() != blockType) return;
				    				    smelted.setType(Material.AIR);
				    				    ItemStack drop = new ItemStack(Material.GLASS, breaklvl+1);
				    				    smelted.getWorld().dropItemNaturally(loc, drop);
				    			   }

				    			}, ticks);
		    			   }
		    		   }		    		   
		    	   } else {
		    		   // Cactus is checked inside the last else; a block that is none of the five
		    		   // handled types passes through with no effect.
		    		   if(blockType == Material.CACTUS) {
		    			   if(player.hasPermission("autosmelt.smelt")) {
			    			   if(plugin.getConfig().getBoolean("instantsmelt")) {
			    		           final Block smelted = event.getBlock();
			    		           final Location loc = smelted.getLocation();
			    		           smelted.setType(Material.AIR);
			    		           loc.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0, 50);
			    		           // Cactus always yields exactly one green dye, whatever the
			    		           // Fortune level. The green dye is the ink sack item with
			    		           // GREEN's dye data value.
			    		           ItemStack drop = new ItemStack(Material.INK_SACK, 1, DyeColor.GREEN.getDyeData());
			    		           smelted.getWorld().dropItemNaturally(loc, drop);
			    			   
			    			   } else {
			    				   final Block smelted = event.getBlock();
			    				   final Location loc = smelted.getLocation();
			    				   loc.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0, 50);
			    				   // Cancelling leaves the cactus in place until the task clears
			    				   // it, as in the ore branches.
			    				   event.setCancelled(true);
					    		   int seconds = plugin.getConfig().getInt("timetosmelt");
					    		   long ticks = seconds*20;
			    				   Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {    
					    			   public void run() {
					    				    if(smelted.getType() != blockType) return;
					    				    smelted.setType(Material.AIR);
					    				    // The delayed drop is also a single green dye,
					    				    // ignoring breaklvl.
					    				    ItemStack drop = new ItemStack(Material.INK_SACK, 1, DyeColor.GREEN.getDyeData());
					    				    smelted.getWorld().dropItemNaturally(loc, drop);
					    			   }

					    			}, ticks);
			    			   }
		    			   }  
		    		   }
		    	   }
		       }
	    }
	}
}
