/*
 * Turns a server player's panic value into random scares at the end of each player tick: sounds
 * near the player, short effects and a dropped held stack. The bands 25–49, 50–79 and 80+ do not
 * overlap, so at most one band acts when the timing check passes, while the 90+ heartbeat runs on
 * its own 20-tick beat.
 */
package net.mcreator.watcher.logic;

import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DistortionEventManager {

	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
			ServerPlayer player = (ServerPlayer) event.player;
			int panic = DistortionData.getPanic(player);
			// The next check re-rolls its divisor (100–199) every tick, so it works as a per-tick
			// chance rather than a fixed period: at time 600 it passes only for rolls of 100, 120
			// or 150.
			ServerLevel world = player.m_284548_();

			// Каждые ~100-200 тиков (5-10 сек) пытаемся что-то сотворить
			if (world.m_46467_() % (100 + RANDOM.nextInt(100)) == 0) {

				// ТЬМА (25-50%)
				if (panic >= 25 && panic < 50) {
					if (RANDOM.nextFloat() < 0.3f) {
						// Звук в 5 блоках от игрока
						world.m_6263_(null, player.m_20185_() + 5, player.m_20186_(), player.m_20189_(), SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 0.5f, 0.8f);
					}
				}

				// ШЁПОТ (50-80%)
				if (panic >= 50 && panic < 80) {
					float r = RANDOM.nextFloat();
					if (r < 0.2f) {
						world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11851_, SoundSource.AMBIENT, 0.4f, 0.5f);
					} else if (r < 0.4f) {
						// An r from 0.2 up to 0.4 lands here, giving 40 ticks at amplifier 0 with
						// the ambient and visible flags off; an r of 0.4 or more does nothing.
						player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false)); // Краткий испуг
					}
				}

				// ДОМИНАЦИЯ СТРАХА (80%+): Вмешательство в реальность
				if (panic >= 80) {
					float r = RANDOM.nextFloat();
					if (r < 0.3f) {
						world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_215762_, SoundSource.AMBIENT, 1.0f, 1.0f);
						player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0));
					} else if (r < 0.5f) {
						// Выкидывание вещи из выбранного слота
						player.m_36176_(player.m_150109_().m_36056_(), false);
						player.m_150109_().m_36057_(player.m_150109_().m_36056_());
					}
				}
			}

			// ТОТАЛЬНАЯ НЕПОЛЯД (90-100%): Пугающие звуки сердцебиения
			if (panic >= 90 && world.m_46467_() % 20 == 0) {
				// Сердцебиение
				world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_215762_, SoundSource.AMBIENT, 0.8f, 1.0f);
			}
		}
	}
}
