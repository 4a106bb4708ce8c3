/*
 * Plays one fake sound, at random moments, to a player whose panic is 60 or more, placed at a
 * point scattered around them. Each pick is sent as a ClientboundSoundPacket on that player's own
 * f_8906_, so other players receive nothing.
 */
package net.mcreator.watcher.logic;

import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class DistortionSoundDirector {

	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
			ServerPlayer player = (ServerPlayer) event.player;
			int panic = DistortionData.getPanic(player);
			Level world = player.m_9236_();

			// Каждые 5-15 секунд, если паника высока, может прозвучать звук
			if (world.m_46467_() % (100 + RANDOM.nextInt(200)) == 0 && panic >= 60) {
				// The divisor check above draws from RANDOM every tick even at low panic, because
				// the panic test comes second. The offset is (r − 0.5) · 10, so x and z land
				// within 5 blocks either way; for example, r = 0.9 gives +4.
				double x = player.m_20185_() + (RANDOM.nextDouble() - 0.5) * 10;
				double y = player.m_20186_() + 1;
				double z = player.m_20189_() + (RANDOM.nextDouble() - 0.5) * 10;

				float roll = RANDOM.nextFloat();

				// A roll below 0.3, from 0.3 to 0.5, or from 0.5 to 0.7 each picks one sound; 0.7
				// to 0.9 plays only at panic 90+, and 0.9 or more plays nothing.
				if (roll < 0.3f) {
					// Скрип двери/трапдверки
					player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_12442_).get(), SoundSource.AMBIENT, x, y, z, 0.8f, 0.5f, RANDOM.nextLong()));
				} else if (roll < 0.5f) {
					player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_11837_).get(), SoundSource.HOSTILE, x, y, z, 1.0f, 0.5f, RANDOM.nextLong()));
				} else if (roll < 0.7f) {
					// Крик криперов (фейковый)
					player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_12614_).get(), SoundSource.HOSTILE, x, y, z, 0.5f, 0.8f, RANDOM.nextLong()));
				} else if (panic >= 90 && roll < 0.9f) {
					// Очень тихий звук
					player.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(SoundEvents.f_12323_).get(), SoundSource.PLAYERS, x, y, z, 0.4f, 0.2f, RANDOM.nextLong()));
				}
			}
		}
	}
}
