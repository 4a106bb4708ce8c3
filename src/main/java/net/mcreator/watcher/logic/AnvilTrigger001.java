/*
 * Each server tick, checks whether a player has an anvil open whose result slot holds an item
 * renamed to exactly "001". If so, it sets that player's panic to the maximum, empties the result
 * slot, closes the menu and starts the final cinematic sequence.
 */
package net.mcreator.watcher.logic;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AnvilTrigger001 {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// The END phase and the not-client-side check keep this to one server-side run per tick,
		// which is what makes the ServerPlayer cast valid.
		if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
			ServerPlayer player = (ServerPlayer) event.player;

			if (player.f_36096_ instanceof AnvilMenu anvil) {
				// Index 2 is the anvil's output slot; inputs occupy 0 and 1.
				Slot resultSlot = anvil.m_38853_(2);
				ItemStack stack = resultSlot.m_7993_();

				// Only stacks with a custom name count, so an item whose default name happens to
				// be "001" does not trigger this.
				if (!stack.m_41619_() && stack.m_41788_()) {
					String name = stack.m_41786_().getString();
					if (name.equals("001")) {
						DistortionData.setPanic(player, 100);
						// The output is cleared before the menu closes, so the renamed item cannot
						// be taken.
						resultSlot.m_5852_(ItemStack.f_41583_);
						player.m_6915_();

						// Panic has already been synced at 100 before the sequence starts.
						DistortionCinematicFinal.runFinalSequence(player);
					}
				}
			}
		}
	}
}
