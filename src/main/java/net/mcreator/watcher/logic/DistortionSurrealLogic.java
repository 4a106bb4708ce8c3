/*
 * Adds four rare scares on each server-side player tick, each gated by a panic threshold, a
 * multiple of the level time and usually a random roll. Chat and sound go only to the player's own
 * client, with text picked by the exact language check. The multiples can coincide: at time 60000
 * and panic 100, all four sections can act on the same tick.
 */
package net.mcreator.watcher.logic;

import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class DistortionSurrealLogic {

	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
			ServerPlayer player = (ServerPlayer) event.player;
			int panic = DistortionData.getPanic(player);
			long time = player.m_9236_().m_46467_();

			// Язык для подстановок
			// Only an exact "ru_ru" gets Russian text. Every other language gets English.
			boolean isRU = player.getLanguage().equals("ru_ru");

			// 1. СТУК ЗА СПИНОЙ (Crossing boundaries)
			if (panic >= 25 && player.m_20142_() && time % 12 == 0) {
				if (RANDOM.nextFloat() < 0.4) {
					// Subtracts the x and z of m_20154_() once, the same vector that the two-block
					// offset in DistortionMediumEvents scales by 2, so the knock plays about one
					// block behind the player.
					double bx = player.m_20185_() - player.m_20154_().f_82479_;
					double bz = player.m_20189_() - player.m_20154_().f_82481_;
					player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_12276_).get(), SoundSource.PLAYERS, bx, player.m_20186_(), bz, 0.5f, 0.5f, RANDOM.nextLong()));
				}
			}

			// 2. ЛОЖНОЕ ИГРОВОЕ СОБЫТИЕ
			if (panic >= 50 && time % 3000 == 0 && RANDOM.nextFloat() < 0.15) {
				// Отправляем клиенту пакет игрового события
				player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132154_, 0.0F));
				player.f_8924_.execute(() -> {
				});
			}

			// 3. СИМУЛЯЦИЯ ВЫХОДА (Ghost Presence Alarm)
			if (panic >= 90 && time % 12000 == 0 && RANDOM.nextFloat() < 0.2) {
				// Needs panic 90+, a tick that is a multiple of 12000, then a 20% roll; the fake
				// leave line uses the player's own m_6302_() name and goes only to that player.
				String leaveMsg = isRU ? "§e" + player.m_6302_() + " покинул игру" : "§e" + player.m_6302_() + " left the game";
				player.m_213846_(Component.m_237113_(leaveMsg));
				player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_11850_).get(), SoundSource.AMBIENT, player.m_20185_(), player.m_20186_(), player.m_20189_(), 0.3f, 0.1f, RANDOM.nextLong()));
			}

			// 4. СЮРРЕАЛИСТИЧЕСКИЙ ПОЛЕТ (Anti-Jump)
			if (panic == 100 && time % 15000 == 0) {
				// "Швыряем" игрока вверх без системы как будто "это не ты решил прыгнуть"
				player.m_5997_(0, 0.8, 0);
				player.f_19864_ = true;

				// Замедленное падение и краткая слепота
				player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 2, false, false));
				// The first effect runs 200 ticks at amplifier 2 and this one 40 ticks at
				// amplifier 0, both with the ambient and visible flags off. There is no roll in
				// this section, so at panic exactly 100 every 15000th tick fires, while panic 99
				// never does.
				player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false));

				String msg = isRU ? "§4§lРЕАЛЬНОСТЬ РАССЫПАЕТСЯ" : "§4§lREALITY COLLAPSING";
				player.m_5661_(Component.m_237113_(msg), true); // actionbar

				player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_11738_).get(), SoundSource.MASTER, player.m_20185_(), player.m_20186_(), player.m_20189_(), 2.0f, 0.1f, RANDOM.nextLong()));
			}
		}
	}
}
