/*
 * Draws a glitch-styled layer over the client death screen. Before the screen renders, it lays a
 * black backdrop, pulsing cyan scanlines, a large centred message and four log lines near the
 * bottom. After it renders, it sometimes adds a one-pixel flash line. Both handlers act only when
 * the current screen is a DeathScreen, and they share one static Random.
 */
package net.mcreator.watcher.client;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class DistortedDeathScreen {

    private static final Random RANDOM = new Random();
    /**
     * Advances by 0.5 on every pre-render of a death screen and is never reset here, so the
     * scanline pulse keeps its phase across deaths.
     */
    private static float timer = 0;

    @SubscribeEvent
    public static void onRenderDeathScreenPre(ScreenEvent.Render.Pre event) {
        if (event.getScreen() instanceof DeathScreen deathScreen) {
            GuiGraphics graphics = event.getGuiGraphics();
            int w = deathScreen.f_96543_;
            int h = deathScreen.f_96544_;

            timer += 0.5f;

            // 1. ПЕРЕОПРЕДЕЛЕНИЕ ФОНА (Затемнение с помехами)
            graphics.m_280509_(0, 0, w, h, 0xFF000000); // Чистый черный

            // Рисуем цифровой шум (scanlines)
            for (int i = 0; i < h; i += 2) {
                // Пульсирующая прозрачность сканлайнов
                int alpha = (int) (10 + Math.sin(timer * 0.1 + i * 0.05) * 10);
                // The sine keeps alpha between 0 and 20, so the lines stay faint. Shifting alpha
                // into the top byte over 0x00FFFF makes them cyan, and the loop covers every
                // second row.
                graphics.m_280509_(0, i, w, i + 1, (alpha << 24) | 0x00FFFF);
            }

            // 2. ТЕКСТ СМЕРТИ
            graphics.m_280168_().m_85836_();
            float scale = 2.5f;
            graphics.m_280168_().m_85841_(scale, scale, 1.0f);

            String mainMsg = "CRITICAL_SYSTEM_FAILURE";
            int tw = Minecraft.m_91087_().f_91062_.m_92895_(mainMsg);
            // Both positions are divided by scale, the value passed just above, and w/2 and tw/2
            // are integer divisions. For example, with w = 400 and tw = 138, tx = 200 / 2.5 - 69 =
            // 11.
            int tx = (int) (w / 2 / scale - tw / 2);
            int ty = (int) (h / 4 / scale);

            // Красно-голубой сдвиг текста
            if (RANDOM.nextFloat() > 0.9f) {
                // On about one frame in ten, a red copy is offset by -2 to +1 pixels. The cyan
                // text is drawn after it, so the cyan ends up on top.
                graphics.m_280056_(Minecraft.m_91087_().f_91062_, mainMsg, tx + RANDOM.nextInt(4) - 2, ty, 0xFFFF0000, false);
            }
            graphics.m_280056_(Minecraft.m_91087_().f_91062_, mainMsg, tx, ty, 0xFF00FFFF, false);

            graphics.m_280168_().m_85849_();

            // 3. ЛОГИ СМЕРТИ (В стиле Кода)
            drawGlitchLogs(graphics, h);
        }
    }

    @SubscribeEvent
    public static void onRenderDeathScreenPost(ScreenEvent.Render.Post event) {
        if (event.getScreen() instanceof DeathScreen deathScreen) {
            GuiGraphics graphics = event.getGuiGraphics();

            // Поверх всего рисуем "Вспышки" (Flick)
            if (RANDOM.nextFloat() > 0.95f) {
                // y lands between half the height and 49 rows below it. The 0.95 test makes this
                // roughly one frame in twenty.
                int y = deathScreen.f_96544_ / 2 + RANDOM.nextInt(50);
                graphics.m_280509_(0, y, deathScreen.f_96543_, y + 1, 0xAA00FFFF);
            }
        }
    }

    private static void drawGlitchLogs(GuiGraphics g, int h) {
        String[] logs = {
            "ERROR: BIO_LINK_SEVERED",
            "CORE_DUMP: SUCCESSFUL",
            "RE-ESTABLISHING...",
            "01001000 01000101 01001100 01001100"
        };

        g.m_280168_().m_85836_();
        g.m_280168_().m_85841_(0.8f, 0.8f, 1f);
        for (int i = 0; i < logs.length; i++) {
            // Only y is divided by 0.8, so the rows sit at h-50, h-40, h-30 and h-20 once scaled.
            // For h = 240, the values passed are 237, 250, 262 and 275, while x stays at 15.
            g.m_280056_(Minecraft.m_91087_().f_91062_, logs[i], 15, (int)((h - 50 + i * 10) / 0.8f), 0x6600AAAA, false);
        }
        g.m_280168_().m_85849_();
    }
}
