/*
 * On each END tick at panic 60 or more, rolls a panic/1500 chance to apply a 2-tick f_19610_
 * effect and send a ClientboundGameEventPacket of type f_132160_ with value 0.5. At panic 75 or
 * more, it also applies a 100-tick f_19604_ effect every 60 ticks.
 */
package net.mcreator.watcher.logic;

import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DistortionWarpLogic {
	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
			return;
		ServerPlayer player = (ServerPlayer) event.player;
		int panic = DistortionData.getPanic(player);
		if (panic >= 60) {
			// The chance rises with panic: 60/1500 = 0.04 per tick at panic 60, or about one hit
			// in 25 ticks, and 90/1500 = 0.06 at panic 90.
			if (RANDOM.nextFloat() < panic / 1500.0f) {
				player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 2, 0, false, false));
				player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132160_, 0.5f));
			}
			if (panic >= 75 && event.player.m_9236_().m_46467_() % 60 == 0) {
				// A 100-tick effect reapplied every 60 ticks overlaps itself, so it stays on
				// without gaps while panic stays at 75 or more.
				player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, false));
			}
		}
	}
}
