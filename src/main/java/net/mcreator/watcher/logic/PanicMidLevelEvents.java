/*
 * Plays mid-level distortions for server players whose DistortionData panic is from 30 to 50. Each
 * end-phase tick runs five independent chance checks against one shared static Random. These send
 * fake chat lines, sounds, short effects and a scrambled action-bar name. All sound packets go
 * only to the affected player, even the one positioned at a nearby enderman.
 */
package net.mcreator.watcher.logic;

import java.util.List;
import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class PanicMidLevelEvents {
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            ServerPlayer player = (ServerPlayer) event.player;
            int panic = DistortionData.getPanic(player);

            if (panic >= 30 && panic <= 50) {

                // 1. Фейковые системные сообщения в чате
                if (RANDOM.nextFloat() < 0.0002f) {
                    String fakeMsg = RANDOM.nextBoolean() ? "§eSomething left the game" : "§eInternal Exception: null";
                    // Both lines are built as literal components, so they show in chat as plain
                    // yellow text rather than as real system notices.
                    player.m_213846_(Component.m_237113_(fakeMsg));
                }

                // 2. Щелчок и звук взгляда эндермена
                if (RANDOM.nextFloat() < 0.0004f) {
                    sendGlobalSound(player, "minecraft:ui.button.click", 1.5f, 0.1f);
                    sendGlobalSound(player, "minecraft:entity.enderman.stare", 0.5f, 0.5f);
                }

                // 3. Эффект "Пустоты"
                if (RANDOM.nextFloat() < 0.0003f) {
                    // Lasts 15 ticks with amplifier 255, the highest value the effect level takes,
                    // with the ambient and visible flags off.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 15, 255, false, false));
                    sendGlobalSound(player, "minecraft:block.conduit.ambient", 1.0f, 0.1f);
                }

                // 4. Звук подожжённого крипера у случайного эндермена рядом
                List<EnderMan> endermen = player.m_9236_().m_45976_(EnderMan.class, new AABB(player.m_20183_()).m_82400_(20.0));
                // A chance of 0.005 fires about once per 200 ticks while at least one enderman is
                // in the box.
                if (!endermen.isEmpty() && RANDOM.nextFloat() < 0.005f) {
                    EnderMan targetEnderman = endermen.get(RANDOM.nextInt(endermen.size()));
                    // Only this player gets the packet, placed at the chosen enderman's
                    // coordinates in the HOSTILE category.
                    player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            ForgeRegistries.SOUND_EVENTS.getHolder(new ResourceLocation("minecraft:entity.creeper.primed")).get(),
                            SoundSource.HOSTILE, targetEnderman.m_20185_(), targetEnderman.m_20186_(), targetEnderman.m_20189_(), 1.0f, 1.0f, RANDOM.nextLong()
                    ));
                }

                // 5. Искажённое имя игрока над хотбаром
                if (RANDOM.nextFloat() < 0.001f) {
                    // The §k prefix makes the client draw the name as constantly changing random
                    // characters.
                    player.m_5661_(Component.m_237113_("§k" + player.m_6302_()), true);
                }
            }
        }
    }

    /**
     * Sends the sound at the player's position in the MASTER category. An unregistered id makes
     * get() throw.
     */
    private static void sendGlobalSound(ServerPlayer player, String id, float vol, float pitch) {
        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                ForgeRegistries.SOUND_EVENTS.getHolder(new ResourceLocation(id)).get(),
                SoundSource.MASTER, player.m_20185_(), player.m_20186_(), player.m_20189_(), vol, pitch, RANDOM.nextLong()
        ));
    }
}
