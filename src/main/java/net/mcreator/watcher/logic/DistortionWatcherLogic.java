/*
 * At panic 65 or more, every 100 ticks with a 40% chance, casts a 5-block level ray from m_146892_
 * that is turned 40 degrees one way or the other from m_146908_. Two particle kinds spawn at the
 * point where the ray hits a block.
 */
package net.mcreator.watcher.logic;

import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DistortionWatcherLogic {
	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
			return;
		ServerPlayer player = (ServerPlayer) event.player;
		int panic = DistortionData.getPanic(player);
		if (panic >= 65 && event.player.m_9236_().m_46467_() % 100 == 0) {
			if (RANDOM.nextFloat() < 0.4) {
				spawnWallEye(player);
			}
		}
	}

	private static void spawnWallEye(ServerPlayer player) {
		// Cast a short ray 40 degrees to either side of the player's view
		double angle = player.m_146908_() + (RANDOM.nextBoolean() ? 40 : -40);
		double rad = Math.toRadians(angle);
		// -sin and cos turn the angle into a level unit step. For example, an angle of 40 gives
		// (-0.643, 0.766), and scaled by 5 the end point is about 3.2 off on x and 3.8 off on z.
		double dx = -Math.sin(rad);
		double dz = Math.cos(rad);
		HitResult ray = player.m_9236_().m_45547_(new ClipContext(
				player.m_146892_(),
				player.m_146892_().m_82520_(dx * 5, 0, dz * 5),
				ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE,
				player));
		// Only a BLOCK hit spawns anything, so a ray that reaches its end in open space does
		// nothing.
		if (ray.m_6662_() == HitResult.Type.BLOCK) {
			ServerLevel level = player.m_284548_();
			// Both particle calls use the exact hit point from m_82450_ rather than the block
			// centre.
			level.m_8767_(ParticleTypes.f_123746_,
					ray.m_82450_().f_82479_, ray.m_82450_().f_82480_, ray.m_82450_().f_82481_,
					1, 0, 0, 0, 0.02);
			level.m_8767_(ParticleTypes.f_123808_,
					ray.m_82450_().f_82479_, ray.m_82450_().f_82480_, ray.m_82450_().f_82481_,
					2, 0.1, 0.1, 0.1, 0.0);
		}
	}
}
