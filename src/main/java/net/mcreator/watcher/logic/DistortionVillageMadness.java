/*
 * Adds a villager-naming effect and a villager-death effect for players in the DistortionData
 * panic system. On every 20th tick of m_46467_, for a player with panic 20 or more, each Villager
 * inside a box grown by 30 around the player gets a name through m_6593_ if its m_7770_ is null.
 * Half the time the name is a three-digit number, and otherwise it is "KILL ME". The number map
 * and the handled-death set are static, so every player and every handler here shares them. When a
 * "KILL ME" villager dies and the source's m_7639_ is a ServerPlayer, the handler writes the
 * Blocks.f_50016_ state into four box regions near that player.
 */
package net.mcreator.watcher.logic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DistortionVillageMadness {
	private static final Random RANDOM = new Random();
	/**
	 * Maps each villager's m_20148_ UUID to the number it was given first, so a villager keeps the
	 * same number on later passes.
	 */
	private static final Map<UUID, Integer> villagerIds = new HashMap<>();
	/**
	 * Holds the UUIDs of "KILL ME" villagers whose death was already handled, so a repeated death
	 * event for the same villager does nothing.
	 */
	private static final Set<UUID> processedKills = new HashSet<>();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;

		if (event.player.m_9236_().m_5776_()) return;
		ServerPlayer serverPlayer = (ServerPlayer) event.player;
		ServerLevel level = serverPlayer.m_284548_();
		int panic = DistortionData.getPanic(serverPlayer);

		long time = level.m_46467_();
		if (panic >= 20 && time % 20 == 0) {
			List<Villager> villagers = level.m_45976_(
					Villager.class,
					new AABB(serverPlayer.m_20183_()).m_82400_(30.0));

			for (Villager villager : villagers) {
				if (villager.m_7770_() == null) {
					float r = RANDOM.nextFloat();
					String name;

					if (r < 0.5f) {
						// A new id is the map size plus 1 at the first insert, so ids run 1, 2, 3
						// and so on. For example, the fourth villager seen gets 4, and the %03d
						// format below turns it into "004". Past 999, the format prints more
						// digits.
						int id = villagerIds.computeIfAbsent(
								villager.m_20148_(),
								k -> villagerIds.size() + 1);

						name = String.format("%03d", id);

					} else {
						name = "KILL ME";
					}

					villager.m_6593_(Component.m_237113_(name));
					villager.m_20340_(true);
				}

				// This check also runs for a villager named earlier in this same pass, so a fresh
				// "KILL ME" villager closer than 3 triggers the effect at once. The effect lasts
				// 40 ticks and the check repeats every 20 ticks, so it stays on while the player
				// stays near.
				if (villager.m_7770_() != null &&
						villager.m_7770_().getString().equals("KILL ME") &&
						serverPlayer.m_20270_(villager) < 3.0f) {
					serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 40, 0, false, false));
				}
			}
		}
	}

	@SubscribeEvent
	public static void onVillagerDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof Villager villager))
			return;
		if (villager.m_7770_() == null)
			return;
		String name = villager.m_7770_().getString();
		if (!name.equals("KILL ME"))
			return;
		UUID id = villager.m_20148_();
		if (processedKills.contains(id))
			return;
		// The UUID is recorded before the killer check, so a death whose source is not a
		// ServerPlayer still counts as handled.
		processedKills.add(id);
		if (!(event.getSource().m_7639_() instanceof ServerPlayer player))
			return;
		ServerLevel level = player.m_284548_();
		player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 0, false, false));
		player.m_5661_(Component.m_237113_("§0..."), true);
		BlockPos center = player.m_20183_();
		// Carve out several random hollow areas around the killer
		for (int i = 0; i < 4; i++) {
			// dx and dz each fall in -16..15. Each region runs from base to base+7 on x and z and
			// from -2 to 2 on y, which is 8*8*5 = 320 positions, repeated for four regions.
			int dx = RANDOM.nextInt(32) - 16;
			int dz = RANDOM.nextInt(32) - 16;

			BlockPos base = center.m_7918_(dx, 0, dz);

			for (int y = -2; y <= 2; y++) {
				for (int x = 0; x < 8; x++) {
					for (int z = 0; z < 8; z++) {
						BlockPos pos = base.m_7918_(x, y, z);
						level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
					}
				}
			}
		}
	}
}
