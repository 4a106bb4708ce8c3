/*
 * At panic 70 or more, each END tick has a 0.05% chance to place one randomly chosen block state
 * at up to 15 spots near a random centre close to the player. After 15 seconds, a background
 * thread posts a task to the level's m_7654_ executor. That task sets each recorded spot that
 * still holds the same block to the Blocks.f_50016_ state. Only spots where m_46859_ was true are
 * written and recorded.
 */
package net.mcreator.watcher.logic;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GlitchStructureEvents {
	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
			return;
		ServerPlayer player = (ServerPlayer) event.player;
		ServerLevel level = player.m_284548_();
		int panic = DistortionData.getPanic(player);
		// A chance of 0.0005 per tick works out to about one fragment in 2000 ticks on average.
		if (panic >= 70 && RANDOM.nextFloat() < 0.0005f) {
			spawnGlitchFragment(player, level);
		}
	}

	private static void spawnGlitchFragment(ServerPlayer player, ServerLevel level) {
		// The centre is offset by -10..9 on x and z and by 2..6 upward on y.
		BlockPos center = player.m_20183_().m_7918_(RANDOM.nextInt(20) - 10, RANDOM.nextInt(5) + 2,
				RANDOM.nextInt(20) - 10);
		List<BlockPos> changedBlocks = new ArrayList<>();
		BlockState glitchBlock = getRandomGlitchBlock();
		for (int i = 0; i < 15; i++) {
			// Each axis offset falls in -2..1, so the spots lie in a 4x4x4 cube of 64 cells. Draws
			// can repeat, and a repeated spot is recorded again only if m_46859_ still holds
			// there.
			BlockPos p = center.m_7918_(RANDOM.nextInt(4) - 2, RANDOM.nextInt(4) - 2, RANDOM.nextInt(4) - 2);
			if (level.m_46859_(p)) {
				level.m_7731_(p, glitchBlock, 3);
				changedBlocks.add(p);
			}
		}
		// Clear the placed blocks again after a delay
		new Thread(() -> {
			try {
				Thread.sleep(15000);
			} catch (InterruptedException e) {
			}
			// The comparison uses the block of glitchBlock through m_60734_, so any state of that
			// same block counts as unchanged and gets cleared.
			level.m_7654_().execute(() -> {
				for (BlockPos changedPos : changedBlocks) {
					// Only a position that still holds the glitch block is cleared, so a block placed
					// there since stays.
					if (level.m_8055_(changedPos).m_60713_(glitchBlock.m_60734_()))
						level.m_7731_(changedPos, Blocks.f_50016_.m_49966_(), 3);
				}
			});
		}).start();
	}

	private static BlockState getRandomGlitchBlock() {
		// Each of the four cases is chosen with a 1 in 4 chance.
		return switch (RANDOM.nextInt(4)) {
			case 0 -> Blocks.f_50080_.m_49966_();
			case 1 -> Blocks.f_50723_.m_49966_();
			case 2 -> Blocks.f_50375_.m_49966_();
			default -> Blocks.f_50142_.m_49966_();
		};
	}
}
