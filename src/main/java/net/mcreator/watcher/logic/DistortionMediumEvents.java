package net.mcreator.watcher.logic;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.mcreator.watcher.data.DistortionData;
import net.mcreator.watcher.network.WatcherModVariables;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DistortionMediumEvents {

	private static final Random RANDOM = new Random();

	// Таймеры для эффектов, у каждого игрока свои (по UUID). The blind slot itself is kept with the
	// player's variables, which reach that player's client.
	private static final Map<UUID, Integer> inversionTimer = new HashMap<>();
	private static final Map<UUID, Integer> slotResetTimer = new HashMap<>();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
			ServerPlayer player = (ServerPlayer) event.player;
			UUID id = player.m_20148_();
			int panic = DistortionData.getPanic(player);
			long time = player.m_9236_().m_46467_();

			// Bounds are inclusive: panic 36 and 60 both qualify. The timers below keep counting
			// down whatever the panic is.
			if (panic >= 36 && panic <= 60) {

				// 1. ПРЕСЛЕДОВАНИЕ В ТУМАНЕ
				if (time % (2400 + RANDOM.nextInt(1200)) == 0) {
					// Звук не вплотную, а на 2 блока позади игрока
					double rx = player.m_20185_() - player.m_20154_().f_82479_ * 2.0;
					double rz = player.m_20189_() - player.m_20154_().f_82481_ * 2.0;
					// Only the x and z parts of the look vector are used, so when looking straight
					// up or down the offset shrinks to about zero and the sound lands on the
					// player.
					player.m_9236_().m_6263_(null, rx, player.m_20186_(), rz, SoundEvents.f_11837_, SoundSource.HOSTILE, 1.0f, 1.0f);
				}

				// 2. ПОДМЕНА БЛОКОВ
				if (time % 800 == 0) { // Раз в 40 секунд
					triggerBlockGlitch(player);
				}

				// 3. ЛОЖНАЯ ОШИБКА ИНВЕРСИИ ЗВУКА
				if (time % 3000 == 0 && RANDOM.nextFloat() < 0.3) {
					// Set only when time is a multiple of 3000, and then only on a 30% roll.
					inversionTimer.put(id, 400); // 20 секунд эффекта
					player.m_213846_(Component.m_237113_("§4[SYSTEM] Audio Driver Error: L/R Inversion").m_130940_(ChatFormatting.ITALIC));
				}

				// 4. СЛЕПОЕ ПЯТНО В ХОТБАРЕ
				if (time % 1200 == 0 && RANDOM.nextFloat() < 0.4) {
					// nextInt(9) gives 0 to 8, one value per hotbar slot. The renderer offsets 20
					// pixels per index.
					setBlindSlot(player, RANDOM.nextInt(9));
					slotResetTimer.put(id, 300);
				}
			}

			// Обновление таймеров
			if (inversionTimer.getOrDefault(id, 0) > 0)
				inversionTimer.merge(id, -1, Integer::sum);
			// A blind slot lasts about 300 ticks (15 s). The tick after the counter reaches 0,
			// the slot goes back to -1, which the renderer reads as "no blind spot".
			if (slotResetTimer.getOrDefault(id, 0) > 0)
				slotResetTimer.merge(id, -1, Integer::sum);
			else if (slotResetTimer.remove(id) != null)
				setBlindSlot(player, -1);
		}
	}

	private static void setBlindSlot(ServerPlayer player, int slot) {
		player.getCapability(WatcherModVariables.PLAYER_VARIABLES, null).ifPresent(variables -> variables.blind_slot = slot);
		DistortionEngine.syncPanic(player);
	}

	private static void triggerBlockGlitch(ServerPlayer player) {
		// Looks at most 5 blocks out. Anything other than a block hit does nothing.
		HitResult ray = player.m_19907_(5.0D, 0.0F, false);
		if (ray.m_6662_() == HitResult.Type.BLOCK) {
			BlockPos pos = ((BlockHitResult) ray).m_82425_();
			// The state is read here to choose the block. The restore reads it again, so a block
			// changed within the 3 seconds is shown as it is then.
			BlockState original = player.m_9236_().m_8055_(pos);

			// Глючим только определенные блоки
			if (original.m_204336_(BlockTags.f_13106_) || original.m_204336_(Tags.Blocks.ORES)) {
				// Temporarily replace the block client-side for the user
				player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(pos, Blocks.f_50752_.m_49966_()));
				player.m_9236_().m_5594_(null, pos, SoundEvents.f_12616_, SoundSource.BLOCKS, 0.5f, 0.5f);

				// Schedule return in 3 seconds
				new Thread(() -> {
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						// The interrupt flag is set again, and the restore below still runs.
						Thread.currentThread().interrupt();
					}
					// The restore is queued through f_8924_.execute instead of being sent from the
					// sleeping thread.
					player.f_8924_.execute(() -> {
						// If the connection field is null by the time the task runs, the restore
						// is skipped.
						if (player.f_8906_ != null) {
							player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(pos, player.m_9236_().m_8055_(pos)));
						}
					});
				}).start();
			}
		}
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class ClientGlitchEvents {
		@SubscribeEvent
		public static void onRenderGui(RenderGuiEvent.Post event) {
			Minecraft mc = Minecraft.m_91087_();
			// The slot the server picked for this player, or -1.
			int blindSlot = mc.f_91074_.getCapability(WatcherModVariables.PLAYER_VARIABLES, null).orElse(new WatcherModVariables.PlayerVariables()).blind_slot;
			if (blindSlot != -1) {
				if (mc.f_91080_ == null) {
					GuiGraphics graphics = event.getGuiGraphics();
					// Half of the m_85445_ value, minus 90, plus 20 per slot. If that value is
					// 320, slot 0 starts at 70 and slot 8 at 230. The square below is 18×18.
					int x = mc.m_91268_().m_85445_() / 2 - 90 + blindSlot * 20;
					int y = mc.m_91268_().m_85446_() - 22;

					graphics.m_280168_().m_85836_();
					graphics.m_280168_().m_252880_(0.0F, 0.0F, 200.0F); // Draw on top
					graphics.m_280509_(x, y, x + 18, y + 18, 0xFF000000);
					graphics.m_280056_(mc.f_91062_, "?", x + 6, y + 5, 0xAAAAAA, false);
					graphics.m_280168_().m_85849_();
				}
			}
		}
	}
}
