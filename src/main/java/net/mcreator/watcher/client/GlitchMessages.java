/*
 * Sends chat messages on the client that escalate with the player's panic_value, read from the
 * WatcherModVariables capability. A countdown in timer runs once per client tick while a player
 * exists. When it reaches zero, processWatcherGlitch picks the message band for the current panic
 * level and language. The countdown then restarts with an interval that shrinks as panic rises.
 * The static Random chooses the line within each band.
 */
package net.mcreator.watcher.client;

import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.mcreator.watcher.network.WatcherModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class GlitchMessages {

    private static final Random RANDOM = new Random();
    /**
     * Ticks left until the next message. It only counts down while a player exists, so the first
     * message comes at least 100 client ticks after one appears.
     */
    private static int timer = 100;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so the countdown moves once per tick rather than once per
        // phase.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) return;

        if (timer > 0) {
            timer--;
        } else {
            processWatcherGlitch(player);
            var vars = player.getCapability(WatcherModVariables.PLAYER_VARIABLES, null)
                             .orElse(new WatcherModVariables.PlayerVariables());

            // Интервал сообщений: чем выше страх, тем чаще Наблюдатель шепчет
            timer = Math.max(100, 800 - ((int)vars.panic_value * 7));
        }
    }

    private static void processWatcherGlitch(Player player) {
        // The capability is read again here, so the band uses the same panic value the interval
        // then reuses. A fresh PlayerVariables stands in when the capability is absent.
        var vars = player.getCapability(WatcherModVariables.PLAYER_VARIABLES, null).orElse(new WatcherModVariables.PlayerVariables());
        int panic = (int) vars.panic_value;
        // Putting the literal first means a null read under LANG_KEY counts as not RU, and English
        // is used.
        boolean isRU = "RU".equals(player.getPersistentData().m_128461_(DistortionData.LANG_KEY));
        String name = player.m_7755_().getString();

        // --- УРОВЕНЬ 0-20: сообщений нет ---
        if (panic < 20) return;

        // --- УРОВЕНЬ 20-40: серые сообщения в чате ---
        if (panic >= 20 && panic < 40) {
            // The arrays are built fresh on each call, so lines that embed name always show the
            // player's current display name.
            String[] m = isRU ? new String[]{
                "§8[?] Вы чувствуете легкое головокружение...",
                "§8[?] Вдалеке что-то хрустнуло.",
                "§8[?] Система сообщает о незначительных помехах.",
                "§8[?] Вам кажется, или факелы стали светить тусклее?",
                "§8[?] Странное чувство... будто за вами наблюдают."
            } : new String[]{
                "§8[?] You feel slightly dizzy...",
                "§8[?] Something snapped in the distance.",
                "§8[?] System reports minor interference.",
                "§8[?] Is it just you, or are the torches dimmer?",
                "§8[?] A strange feeling... like you're being watched."
            };
            // The index is drawn over m.length, so lines can be added to either language array
            // without touching the pick.
            player.m_213846_(Component.m_237113_(m[RANDOM.nextInt(m.length)]));
        }

        // --- УРОВЕНЬ 40-60: светло-серые сообщения, иногда с именем игрока ---
        else if (panic >= 40 && panic < 60) {
            String[] m = isRU ? new String[]{
                "§7[!] ОШИБКА: Нейронный шум усиливается.",
                "§7Кто-то только что прошел за тем деревом.",
                "§7" + name + ", ты ведь это тоже слышал?",
                "§7Воздух становится тяжелым. Дышать трудно.",
                "§7Не останавливайся. Оно близко.",
                "§7Твои шаги звучат... двоятся.",
                "§7[SYSTEM] Внимание: обнаружен незарегистрированный объект."
            } : new String[]{
                "§7[!] ERROR: Neural noise increasing.",
                "§7Someone just walked behind that tree.",
                "§7" + name + ", you heard that too, right?",
                "§7The air is getting heavy. Hard to breathe.",
                "§7Don't stop. It's close.",
                "§7Your footsteps... they sound doubled.",
                "§7[SYSTEM] Warning: Unregistered object detected."
            };
            player.m_213846_(Component.m_237113_(m[RANDOM.nextInt(m.length)]));
        }

        // --- УРОВЕНЬ 60-80: ИСКАЖЕНИЕ РЕАЛЬНОСТИ (желтые сообщения) ---
        else if (panic >= 60 && panic < 80) {
            String[] m = isRU ? new String[]{
                "§eТы §4НЕ§e один в этом мире.",
                "§eОбернись. Обернись. Обернись.",
                "§e[!] КРИТИЧЕСКИЙ СБОЙ: Реальность повреждена.",
                "§eТвои глаза тебя обманывают.",
                "§eОНО СМОТРИТ ТЕБЕ В ЗАТЫЛОК.",
                "§eХватит бежать. Это бесполезно.",
                "§e" + name + ", ПОЧЕМУ ТЫ ЕЩЕ ЗДЕСЬ?",
                "§eМир вокруг — это просто программный код."
            } : new String[]{
                "§eYou are §4NOT§e alone in this world.",
                "§eTurn around. Turn around. Turn around.",
                "§e[!] CRITICAL FAILURE: Reality corrupted.",
                "§eYour eyes are deceiving you.",
                "§eIT IS LOOKING AT THE BACK OF YOUR HEAD.",
                "§eStop running. It's useless.",
                "§e" + name + ", WHY ARE YOU STILL HERE?",
                "§eThe world around you is just a piece of code."
            };
            player.m_213846_(Component.m_237113_(m[RANDOM.nextInt(m.length)]));
        }

        // --- УРОВЕНЬ 80-95: ПАНИЧЕСКАЯ УГРОЗА (сообщение + Title на экране) ---
        else if (panic >= 80 && panic < 95) {
            String[] m = isRU ? new String[]{
                "§c§lЯ ВИЖУ ТВОЙ СТРАХ.",
                "§c§lОНО УЖЕ В ТВОЕМ ИНВЕНТАРЕ.",
                "§c§lЭТО ТВОЙ ПОСЛЕДНИЙ ДЕНЬ.",
                "§c§l§nГЛАЗА ГЛАЗА ГЛАЗА ГЛАЗА§r",
                "§c§lМЫ ВНУТРИ ТВОЕЙ КОЖИ.",
                "§c§lОСТАНОВИСЬ. ДАЙ НАМ ВОЙТИ.",
                "§c§l" + name.toUpperCase() + ", ТЫ СЛЕДУЮЩИЙ."
            } : new String[]{
                "§c§lI SEE YOUR FEAR.",
                "§c§lIT IS ALREADY IN YOUR INVENTORY.",
                "§c§lTHIS IS YOUR LAST DAY.",
                "§c§l§nEYES EYES EYES EYES§r",
                "§c§lWE ARE UNDER YOUR SKIN.",
                "§c§lSTOP. LET US IN.",
                "§c§l" + name.toUpperCase() + ", YOU ARE NEXT."
            };

            player.m_213846_(Component.m_237113_(m[RANDOM.nextInt(m.length)]));
            // This band alone follows its chat line with two calls on f_91065_. The first gets 2,
            // 10 and 2, and the second gets the dark red text for the chosen language.
            Minecraft.m_91087_().f_91065_.m_168684_(2, 10, 2);
            Minecraft.m_91087_().f_91065_.m_168714_(Component.m_237113_("§4" + (isRU ? "ОНО ТУТ" : "IT IS HERE")));
        }

        // --- УРОВЕНЬ 95+: ЭКЗИТУМ (три сообщения в чат + надпись над хотбаром) ---
        else if (panic >= 95) {
            String glitch = isRU ? "§4§lУМРИ" : "§4§lDIE";
            for (int i = 0; i < 3; i++) {
                // Each of the three lines ends with a fresh number from 0 to 999998, so the
                // repeated lines differ.
                player.m_213846_(Component.m_237113_("§4§k||§r §l" + glitch + " §r§4§k|| §c" + RANDOM.nextInt(999999)));
            }
            // Sent once after the loop, with true as the second argument, unlike the chat lines
            // above.
            player.m_5661_(Component.m_237113_("§0§l> " + (isRU ? "КОНЕЦ СИСТЕМЫ" : "SYSTEM END")), true);
        }
    }
}
