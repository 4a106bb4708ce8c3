package net.mcreator.watcher.logic;

import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DistortionSoundDirector {

	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so a roll happens at most once per tick.
		if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
			ServerPlayer player = (ServerPlayer) event.player;
			int panic = DistortionData.getPanic(player);
			Level world = player.m_9236_();

			// Каждые 5-15 секунд, если паника высока, может прозвучать звук
			if (world.m_46467_() % (100 + RANDOM.nextInt(200)) == 0 && panic >= 60) {
				double x = player.m_20185_() + (RANDOM.nextDouble() - 0.5) * 10;
				double y = player.m_20186_() + 1;
				double z = player.m_20189_() + (RANDOM.nextDouble() - 0.5) * 10;

				// A single draw: 30%, 20% and 20% for the first three sounds. 0.7 to 0.9 (20%)
				// plays only at panic 90 or more. Otherwise nothing plays.
				float chance = RANDOM.nextFloat();

				if (chance < 0.3f) {
					// Скрип двери/трапдверки
					player.m_6330_(SoundEvents.f_12442_, SoundSource.AMBIENT, 0.8f, 0.5f);
				} else if (chance < 0.5f) {
					player.m_6330_(SoundEvents.f_11837_, SoundSource.HOSTILE, 1.0f, 0.5f);
				} else if (chance < 0.7f) {
					// Крик криперов (фейковый)
					player.m_6330_(SoundEvents.f_12614_, SoundSource.HOSTILE, 0.5f, 0.8f);
				} else if (panic >= 90 && chance < 0.9f) {
					// Очень тихий звук
					player.m_6330_(SoundEvents.f_12323_, SoundSource.PLAYERS, 0.4f, 0.2f);
				}
			}
		}
	}
}
