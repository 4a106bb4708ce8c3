/*
 * Server-side helpers for the panic value in the player-variables capability and for the
 * persistent-data keys the HUD reads. Every write goes through setPanic, which clamps the value
 * and sends a sync message to that one player so the client overlay sees the change.
 */
package net.mcreator.watcher.data;

import net.mcreator.watcher.WatcherMod;
import net.mcreator.watcher.network.WatcherModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;

public class DistortionData {
	public static final String LANG_KEY = "dist_lang";
	public static final String SETUP_KEY = "dist_setup_done";

	public static void setPanic(ServerPlayer player, int value) {
		// Clamps to 0..100 before storing; for example 130 becomes 100 and -5 becomes 0.
		double capped = Math.max(0, Math.min(100, value));
		// If the player has no capability, nothing is stored and no packet is sent.
		player.getCapability(WatcherModVariables.PLAYER_VARIABLES, null).ifPresent(cap -> {
			cap.panic_value = capped;
			WatcherMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new WatcherModVariables.PlayerVariablesSyncMessage(cap));
		});
	}

	/**
	 * The cast truncates any fractional stored value, and a missing capability yields the default
	 * object's value.
	 */
	public static int getPanic(Entity entity) {
		return (int) entity.getCapability(WatcherModVariables.PLAYER_VARIABLES, null)
				.orElse(new WatcherModVariables.PlayerVariables()).panic_value;
	}

	public static void addPanic(ServerPlayer player, int amount) {
		// The sum passes through setPanic, so it is clamped there; for example 95 + 10 is stored
		// as 100.
		setPanic(player, getPanic(player) + amount);
	}

	public static boolean isRussian(Entity entity) {
		// Only the exact string "RU" counts; a missing or other value means English.
		return "RU".equals(entity.getPersistentData().m_128461_(LANG_KEY));
	}
}
