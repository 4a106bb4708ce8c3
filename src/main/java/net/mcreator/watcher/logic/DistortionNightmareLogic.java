package net.mcreator.watcher.logic;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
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
	// Each player's run and echo, by UUID. No entry is the same as -1: no nightmare is running.
	private static final Map<UUID, Integer> nightmareTimers = new HashMap<>();
	private static final Map<UUID, EnderMan> echoEntities = new HashMap<>();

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
					// -1 means no nightmare is running. startNightmare sets the timer, and
					// endNightmare or a lost echo clears it, so the echo spawns once per run.
					if (nightmareTimers.getOrDefault(player.m_20148_(), -1) == -1) {
						startNightmare(player);
					}
					// Runs every tick while panic is 100. With no living echo it ends the run and
					// returns.
					processNightmare(player);
				}
			}
		}
	}

	private static void startNightmare(ServerPlayer player) {
		nightmareTimers.put(player.m_20148_(), 2400);
		// Эндермен появляется в 14 блоках за спиной игрока
		BlockPos spawnPos = player.m_20183_().m_5484_(player.m_6350_().m_122424_(), 14);

		// Creation can return null. In that case nothing is spawned or added.
		EnderMan echoEntity = EntityType.f_20566_.m_20615_(player.m_284548_());
		if (echoEntity != null) {
			// Block coordinates are passed as whole numbers, so the echo stands at the block's
			// corner, not its centre.
			echoEntity.m_7678_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_(), 0, 0);
			echoEntity.m_6593_(Component.m_237113_("§0DISTORT"));
			echoEntity.m_20225_(true);
			player.m_284548_().m_7967_(echoEntity);
			echoEntities.put(player.m_20148_(), echoEntity);
		}
	}

	private static void processNightmare(ServerPlayer player) {
		EnderMan echoEntity = echoEntities.get(player.m_20148_());
		// An echo that was never created, or was killed or unloaded, ends the run, so the next
		// tick at panic 100 starts a new one.
		if (echoEntity == null || !echoEntity.m_6084_()) {
			nightmareTimers.put(player.m_20148_(), -1);
			return;
		}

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
		nightmareTimers.put(player.m_20148_(), -1);
		EnderMan echoEntity = echoEntities.remove(player.m_20148_());
		if (echoEntity != null) {
			echoEntity.m_146870_();
		}
		// Сбрасываем панику до 45
		DistortionData.setPanic(player, 45);

		// Телепорт на точку спавна или респавна, в измерение этой точки
		ServerLevel level = player.m_8961_() != null ? player.f_8924_.m_129880_(player.m_8963_()) : player.m_284548_();
		BlockPos respawn = player.m_8961_() != null ? player.m_8961_() : player.m_9236_().m_220360_();
		// The teleport comes before the sound, so the sound is placed at the new position.
		player.m_8999_(level, respawn.m_123341_(), respawn.m_123342_(), respawn.m_123343_(), player.m_146908_(), player.m_146909_());

		// Звук возвращения в реальность
		player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_11871_).get(), SoundSource.AMBIENT, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.0f, 0.1f, RANDOM.nextLong()));
	}
}
