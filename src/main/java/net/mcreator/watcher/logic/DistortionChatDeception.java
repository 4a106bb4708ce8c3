/*
 * On each server-side END player tick, a player whose DistortionData panic is at least 90 may get
 * one fake chat line. The line is a "<System>" phrase or a line signed with another online
 * player's name or "Unknown", in Russian or English as DistortionData.isRussian decides. One
 * shared Random drives the timing gate, the 60/40 branch and every pick.
 */
package net.mcreator.watcher.logic;

import java.util.List;
import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DistortionChatDeception {

    private static final Random RANDOM = new Random();

    /**
     * Kept parallel by position with EN_MESSAGES, but each branch indexes only the pool for the
     * player's language with its own random index, so the two arrays need not be the same length.
     */
    private static final String[] RU_MESSAGES = {
            "Оглянись.",
            "Ты не один.",
            "Оно прямо за тобой.",
            "Я тебя вижу.",
            "Беги.",
            "Кто это стоит там, в темноте?",
            "Слишком поздно."
    };

    private static final String[] EN_MESSAGES = {
            "Look behind you.",
            "You are not alone.",
            "It's right behind you.",
            "I see you.",
            "Run.",
            "Who is that standing in the dark?",
            "Too late."
    };

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            ServerPlayer player = (ServerPlayer) event.player;
            int panic = DistortionData.getPanic(player);

            // The modulus is drawn again every tick, from 1800 to 3799, and the check passes only
            // when m_46467_ is a multiple of that tick's draw. At a value of 3600, a draw of 1800
            // fires and a draw of 1801 does not, so the message comes at irregular times. A value
            // of 0 passes for any draw.
            if (panic < 90 || player.m_9236_().m_46467_() % (1800 + RANDOM.nextInt(2000)) != 0) return;

            boolean isRU = DistortionData.isRussian(player);

            // Шанс 60% на системное сообщение, 40% на "ложную" отправку
            if (RANDOM.nextFloat() < 0.6f) {
                String msg = isRU ? RU_MESSAGES[RANDOM.nextInt(RU_MESSAGES.length)] : EN_MESSAGES[RANDOM.nextInt(EN_MESSAGES.length)];
                // Используем отправку для конкретного игрока, чтобы сообщение видел только он
                player.m_213846_(Component.m_237113_("<System> " + msg).m_130940_(ChatFormatting.GRAY));
            } else {
                // Выбираем случайного игрока онлайн (даже себя) для подставы
                List<ServerPlayer> onlinePlayers = player.f_8924_.m_6846_().m_11314_();
                // Alone online, the else branch signs the line as "Unknown". With two or more
                // players, the pick can land on this player, and then nothing is sent this time.
                if (onlinePlayers.size() > 1) {
                    ServerPlayer randomFriend = onlinePlayers.get(RANDOM.nextInt(onlinePlayers.size()));
                    if (randomFriend != player) {
                        String friendMsg = isRU ? "Ты это видел?.." : "Did you see that?..";
                        player.m_213846_(Component.m_237113_("<" + randomFriend.m_6302_() + "> " + friendMsg));
                    }
                } else {
                    // Если играет один, пишем от имени "Unknown"
                    player.m_213846_(Component.m_237113_("<Unknown> " + (isRU ? "Я здесь." : "I am here.")));
                }
            }
        }
    }
}
