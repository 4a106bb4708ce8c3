/*
 * At panic 60 or more, gives one server player timed visual effects on each END tick. Every 120
 * ticks there is a 30% chance to send a packet that shows a Blocks.f_50375_ state two steps along
 * m_6350_, and the real state is sent back about 500 ms later. At panic 75 or more, a particle
 * appears four steps ahead every 200 ticks. At panic 65 or more, particles spawn on every tick
 * beside the player.
 */
package net.mcreator.watcher.logic;

import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DistortionVisualGlitches {
	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
			return;
		ServerPlayer player = (ServerPlayer) event.player;
		int panic = DistortionData.getPanic(player);
		long time = player.m_9236_().m_46467_();
		if (panic >= 60) {
			// The 120-tick and 200-tick checks can both be true on the same tick, for example at
			// time 600, so the fake block and the wall particle can appear together.
			if (time % 120 == 0 && RANDOM.nextFloat() < 0.3f) {
				// Show the client a fake block briefly, then send the real state back
				BlockPos pos = player.m_20183_().m_5484_(player.m_6350_(), 2);
				player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(pos, Blocks.f_50375_.m_49966_()));
				// The sleep runs on a separate thread. The resend is handed back through
				// f_8924_.execute, so the world read and the packet send run on that executor. The
				// state is read when the resend happens, so any change made within the 500 ms is
				// what the client receives.
				new Thread(() -> {
					try {
						Thread.sleep(500);
					} catch (Exception e) {
					}
					player.f_8924_.execute(() -> {
						player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(pos,
								player.m_9236_().m_8055_(pos)));
					});
				}).start();
			}
			if (panic >= 75 && time % 200 == 0) {
				BlockPos wallPos = player.m_20183_().m_5484_(player.m_6350_(), 4);
				player.m_284548_().m_8767_(ParticleTypes.f_123808_,
						wallPos.m_123341_() + 0.5, wallPos.m_123342_() + 1.5, wallPos.m_123343_() + 0.5,
						1, 0, 0, 0, 0);
			}
			if (panic >= 65) {
				// The offset is 2 times the x and z steps of m_122427_ taken on m_6350_, added to
				// the player's position.
				double x = player.m_20185_() + player.m_6350_().m_122427_().m_122429_() * 2;
				double z = player.m_20189_() + player.m_6350_().m_122427_().m_122431_() * 2;
				player.m_284548_().m_8767_(ParticleTypes.f_123765_,
						x, player.m_20186_() + 1, z, 3, 0.1, 0.5, 0.1, 0.0);
			}
		}
	}
}
