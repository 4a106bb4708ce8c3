/*
 * Applies ongoing disturbances to a ServerPlayer once panic reaches 60, checked on every END-phase
 * tick. A random game event packet, a repeated effect at 80 and a rare short effect at 90 add up
 * as panic climbs. Nothing is kept between ticks.
 */
package net.mcreator.watcher.logic;

import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DistortionCameraControl {
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            ServerPlayer player = (ServerPlayer) event.player;
            int panic = DistortionData.getPanic(player);

            // Только при панике 60%+
            if (panic >= 60) {
                // Client game event with a small random value
                if (RANDOM.nextFloat() < (panic / 200f)) {
                     // Sent on this player's own connection with a value in [0, 0.05).
                     player.f_8906_.m_9829_(new net.minecraft.network.protocol.game.ClientboundGameEventPacket(
                        net.minecraft.network.protocol.game.ClientboundGameEventPacket.f_132160_, 
                        RANDOM.nextFloat() * 0.05f
                    ));
                }
                
                // Periodic effect for high panic
                if (panic >= 80 && event.player.m_9236_().m_46467_() % 40 == 0) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0, false, false));
                }

                // Brief effect flicker (small chance at 90%+ panic)
                if (panic >= 90 && RANDOM.nextFloat() < 0.02) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 5, 0, false, false));
                }
            }
        }
    }
}
