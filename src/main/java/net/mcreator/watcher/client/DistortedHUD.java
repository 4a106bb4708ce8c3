/*
 * Replaces the vanilla health and food displays with a cyan panel above the hotbar. The
 * pre-overlay handler cancels those two vanilla overlays. The post-overlay handler runs once the
 * hotbar overlay has drawn and paints a dark frame, a pulse line coloured by health, two
 * percentage readouts and a food-based bar. The static pulseTimer carries the animation from frame
 * to frame.
 */
package net.mcreator.watcher.client;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class DistortedHUD {

    private static final Random RANDOM = new Random();
    private static float pulseTimer = 0;

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Pre event) {
        if (event.getOverlay().id().equals(VanillaGuiOverlay.PLAYER_HEALTH.id())) event.setCanceled(true);
        if (event.getOverlay().id().equals(VanillaGuiOverlay.FOOD_LEVEL.id())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onRenderOverlayPost(RenderGuiOverlayEvent.Post event) {
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) return;
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn when f_91074_ holds no local player or when mc.f_91066_.f_92062_ is
        // set.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        GuiGraphics graphics = event.getGuiGraphics();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();

        Player player = mc.f_91074_;
        float healthPercent = player.m_21223_() / player.m_21233_();
        float foodPercent = player.m_36324_().m_38702_() / 20f;

        pulseTimer += 0.2f;

        // The panel is 182 wide and centred. For w = 400, x = 109 and it spans 109 to 291, with
        // its top 52 rows above the bottom edge.
        int x = (w / 2) - 91;
        int y = h - 52;

        // 1. РАМКА БИО-ИНТЕРФЕЙСА
        graphics.m_280509_(x, y, x + 182, y + 24, 0xAA000000); // Полупрозрачный черный фон
        graphics.m_280509_(x, y - 1, x + 182, y, 0xFF00FFFF);   // Верхняя неоновая линия

        // 2. ЖИВОЙ ЭКГ (Электрокардиограмма)
        // Цвет зависит от здоровья: Cyan (ок), Red (плохо)
        int ekgColor = healthPercent > 0.3 ? 0xFF00FFFF : 0xFFFF0000;
        for (int i = 0; i < 60; i++) {
            float wave = (float) Math.sin(pulseTimer + i * 0.4f);
            // Пик сердцебиения
            if ((int)(pulseTimer * 2 + i) % 35 == 0) wave *= 6;
            graphics.m_280509_(x + 5 + i, y + 12 + (int)wave, x + 6 + i, y + 13 + (int)wave, ekgColor);
        }

        // 3. ЦИФРОВЫЕ ПОКАЗАТЕЛИ (Глитч-текст)
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(0.8f, 0.8f, 1f);

        // Divided by 0.8 to match the scale set above. With x = 109, tx = (int)(184 / 0.8) = 230.
        int tx = (int)((x + 75) / 0.8f);
        int ty = (int)((y + 4) / 0.8f);

        graphics.m_280056_(mc.f_91062_, "VITALS: " + (int)(healthPercent * 100) + "%", tx, ty, ekgColor, false);
        graphics.m_280056_(mc.f_91062_, "SYNC: " + (int)(foodPercent * 100) + "%", tx, ty + 12, 0xFF00AAAA, false);

        graphics.m_280168_().m_85849_();

        // 4. ПОЛОСА СИНХРОНИЗАЦИИ (Food Bar Replacement)
        int syncWidth = (int)(55 * foodPercent);
        graphics.m_280509_(x + 120, y + 14, x + 175, y + 18, 0x4400FFFF); // Фон
        graphics.m_280509_(x + 120, y + 14, x + 120 + syncWidth, y + 18, 0xFF00FFFF); // Заполнение

        // Декоративные уголки
        graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, 0xFF00FFFF);
        graphics.m_280509_(x + 180, y + 1, x + 181, y + 2, 0xFF00FFFF);
    }
}
