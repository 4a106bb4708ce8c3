package net.mcreator.watcher.logic;

import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class DistortionNightmareLogic {

	private static final Random RANDOM = new Random();
	private static int nightmareTimer = -1;
	private static EnderMan echoEntity = null;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
			ServerPlayer player = (ServerPlayer) event.player;
			int panic = DistortionData.getPanic(player);
			long time = player.m_9236_().m_46467_();

			// This is the outer gate. The inner effects need 85, 70 and exactly 100.
			if (panic >= 60) {
				// --- 1. ПРОГРЕССИРУЮЩЕЕ СЕРДЦЕБИЕНИЕ ---
				if (panic >= 85 && time % 35 == 0) {
					// Высота звука сердцебиения зависит от паники (85-100%)
					// Чем выше паника, тем ВЫШЕ звук (примерно с 1.1 до 1.23)
					float heartPitch = 0.4f + (panic / 120f);
					// Sent only to this player's connection. At 85 the pitch is 0.4 + 85/120 ≈
					// 1.108.
					player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_215762_).get(), SoundSource.MASTER, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.2f, heartPitch, RANDOM.nextLong()));
				}

				// --- 2. КРАТКАЯ СЛЕПОТА СО ЗВУКОМ ---
				if (panic >= 70 && time % 1500 == 0 && RANDOM.nextFloat() < 0.25) {
					player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 45, 0, false, false));
					player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_12616_).get(), SoundSource.MASTER, player.m_20185_(), player.m_20186_(), player.m_20189_(), 0.8f, 0.1f, RANDOM.nextLong()));
				}

				// --- 3. ENDERMAN ECHO (Преследование и финал) ---
				if (panic >= 100) {
					// -1 means no nightmare is running. startNightmare sets the timer and
					// endNightmare clears it, so the echo spawns once per run.
					if (nightmareTimer == -1) {
						startNightmare(player);
					}
					// Runs every tick while panic is 100. It returns at once if there is no living
					// echo.
					processNightmare(player);
				}
			}
		}
	}

	private static void startNightmare(ServerPlayer player) {
		nightmareTimer = 2400;
		// Эндермен появляется в 14 блоках за спиной игрока
		BlockPos spawnPos = player.m_20183_().m_5484_(player.m_6350_().m_122424_(), 14);

		// Creation can return null. In that case nothing is spawned or added.
		echoEntity = EntityType.f_20566_.m_20615_(player.m_284548_());
		if (echoEntity != null) {
			// Block coordinates are passed as whole numbers, so the echo stands at the block's
			// corner, not its centre.
			echoEntity.m_7678_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_(), 0, 0);
			echoEntity.m_6593_(Component.m_237113_("§0DISTORT"));
			echoEntity.m_20225_(true);
			player.m_284548_().m_7967_(echoEntity);
		}
	}

	private static void processNightmare(ServerPlayer player) {
		if (echoEntity == null || !echoEntity.m_6084_())
			return;

		// Эндермен идёт к игроку
		echoEntity.m_21573_().m_26519_(player.m_20185_(), player.m_20186_(), player.m_20189_(), 0.24D);

		// Getting closer than 1.7 blocks ends the run.
		if (player.m_20270_(echoEntity) < 1.7) {
			// ПОРАЖЕНИЕ
			endNightmare(player);
		}
	}

	private static void endNightmare(ServerPlayer player) {
		// The state is cleared before the entity is removed, so the next run at panic 100 starts
		// fresh.
		nightmareTimer = -1;
		if (echoEntity != null) {
			echoEntity.m_146870_();
			echoEntity = null;
		}
		// Сбрасываем панику до 45
		DistortionData.setPanic(player, 45);

		// Телепорт на точку спавна или респавна
		BlockPos respawn = player.m_8961_() != null ? player.m_8961_() : player.m_9236_().m_220360_();
		// The teleport comes before the sound, so the sound is placed at the new position.
		player.m_6021_(respawn.m_123341_(), respawn.m_123342_(), respawn.m_123343_());

		// Звук возвращения в реальность
		player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_11871_).get(), SoundSource.AMBIENT, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.0f, 0.1f, RANDOM.nextLong()));
	}
}
