/*
 * Plays a scripted ending for one player. A background thread sleeps between steps and queues each
 * step through f_8924_.execute. The steps, in order, are effects, chat lines, sounds and finally
 * passing kickReason to f_8906_.m_9942_. A static flag lets only one sequence run at a time.
 */
package net.mcreator.watcher.logic;

import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class DistortionCinematicFinal {

    private static final Random RANDOM = new Random();
    /**
     * Shared by all players, so while any sequence runs, a call for any other player returns at
     * once. The flag is cleared only by the last queued task or when the thread catches an
     * exception.
     */
    private static boolean sequenceStarted = false;

    public static void runFinalSequence(ServerPlayer player) {
        if (sequenceStarted || player.m_9236_().m_5776_()) return;
        sequenceStarted = true;

        String playerName = player.m_6302_();

        // The sleeps add up to 2000+3000+4000+3000+2000+3000 = 17000 ms before the last task is
        // queued.
        new Thread(() -> {
            try {
                // 1. Слепота и замедление
                player.f_8924_.execute(() -> {
                    // Both effects last 2000 ticks, longer than the 17-second sequence, so they
                    // remain until the last step. The second effect uses amplifier 10.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 2000, 0, false, false));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2000, 10, false, false));
                });
                Thread.sleep(2000);

                // 2. Шепот в чате и звук
                player.f_8924_.execute(() -> player.m_213846_(Component.m_237113_("§8§oТише... слышишь?")));
                // Unlike the chat lines, these sounds are sent straight from the sleeping thread
                // and not queued. They can therefore reach the player before the chat task queued
                // just above runs.
                sendPacketSound(player, "minecraft:entity.warden.listening_angry");
                Thread.sleep(3000);

                // 3. Старт основной музыки
                sendPacketSound(player, "watcher:final_music");

                player.f_8924_.execute(() -> player.m_213846_(Component.m_237113_("§8§oЭто звук того, как твоё \"Я\" рассыпается на нули и единицы.")));
                sendPacketSound(player, "minecraft:entity.enderman.teleport");
                Thread.sleep(4000);

                // 4. Монологи Entity
                player.f_8924_.execute(() -> player.m_213846_(Component.m_237113_("§8§oТы больше не §f§o" + playerName + "§8§o. Ты — номер.")));
                Thread.sleep(3000);

                player.f_8924_.execute(() -> {
                    player.m_213846_(Component.m_237113_("§4§lТы — 001."));
                    sendPacketSound(player, "minecraft:entity.generic.explode");
                });
                Thread.sleep(2000);

                player.f_8924_.execute(() -> {
                    player.m_213846_(Component.m_237113_("§4§lДобро пожаловать в пустоту."));
                });
                Thread.sleep(3000);

                // 5. Завершение и вылет
                player.f_8924_.execute(() -> {
                    String kickReason = "§0. . .\n" +
                            "§cВЫ БОЛЬШЕ НЕ СУЩЕСТВУЕТЕ.\n" +
                            "§8Entity_001";
                    player.f_8906_.m_9942_(Component.m_237113_(kickReason));

                    // Сбрасываем флаг, чтобы последовательность можно было запустить снова
                    sequenceStarted = false;
                });

            } catch (Exception ignored) {
                // An interrupted sleep or any other exception clears the flag here. Tasks that
                // were already queued still run.
                sequenceStarted = false;
            }
        }).start();
    }

    /**
     * Sends one sound packet to this player's connection only, at the player's position, with
     * volume and pitch 1 and a fresh random seed. An id absent from the registry makes
     * getHolder(...).get() throw. The error is caught and printed, so the sequence continues.
     */
    private static void sendPacketSound(ServerPlayer player, String id) {
        try {
            player.f_8906_.m_9829_(new ClientboundSoundPacket(
                    ForgeRegistries.SOUND_EVENTS.getHolder(new ResourceLocation(id)).get(),
                    SoundSource.MASTER,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    1.0F, 1.0F, RANDOM.nextLong()
            ));
        } catch (Exception e) {
            System.out.println("Ошибка проигрывания звука: " + id);
        }
    }
}
