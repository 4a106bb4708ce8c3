/*
 * Restyles the player inventory screen on the client in two passes. Before the vanilla render, it
 * darkens the screen and paints a striped 176x166 panel. After the vanilla render, it adds corner
 * brackets on slot positions, an occasional red tear, a doubled status title and a column of
 * random binary digits to the right of the panel. Both passes compute the panel origin from the
 * same screen size, so the two layers line up.
 */
package net.mcreator.watcher.logic;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class DistortedInventory {
	private static final Random RANDOM = new Random();
	private static float timer = 0;

	@SubscribeEvent
	public static void onRenderInventoryPre(ScreenEvent.Render.Pre event) {
		if (event.getScreen() instanceof InventoryScreen inventory) {
			GuiGraphics graphics = event.getGuiGraphics();
			int w = inventory.f_96543_, h = inventory.f_96544_;

			// Глубокий системный фон
			graphics.m_280509_(0, 0, w, h, 0xEE000000);

			// Рамка с эффектом строк
			int x = (w - 176) / 2, y = (h - 166) / 2;
			// 176x166 matches the vanilla inventory background, centered the same way so it sits
			// under the real slots.
			graphics.m_280509_(x, y, x + 176, y + 166, 0xFF050505);
			// Every second row gets a 1-pixel faint cyan line, so 83 lines across the 166-pixel
			// height.
			for (int i = 0; i < 166; i += 2) {
				graphics.m_280509_(x, y + i, x + 176, y + i + 1, 0x0A00FFFF); // Рассеянные линии
			}
		}
	}

	@SubscribeEvent
	public static void onRenderInventoryPost(ScreenEvent.Render.Post event) {
		if (event.getScreen() instanceof InventoryScreen inventory) {
			GuiGraphics graphics = event.getGuiGraphics();
			Minecraft mc = Minecraft.m_91087_();
			int x = (inventory.f_96543_ - 176) / 2, y = (inventory.f_96544_ - 166) / 2;
			// The timer accumulates partial ticks across every inventory frame and is never reset.
			timer += mc.m_91297_();

			// Эффект периодического искажения всей панели
			boolean heavyGlitch = RANDOM.nextFloat() > 0.97f;

			// Отрисовка слотов
			drawSlotGrid(graphics, x + 7, y + 83, 9, 3);
			// Hotbar row: 83 + 3 * 18 = 137, plus a 4-pixel gap, gives y + 141; the 1x4 grid that
			// follows is the armor column at the top left.
			drawSlotGrid(graphics, x + 7, y + 141, 9, 1);
			drawSlotGrid(graphics, x + 7, y + 7, 1, 4);

			if (heavyGlitch) {
				// Полоса разрыва
				int glitchY = RANDOM.nextInt(166);
				// The strip height is 0..9, so a zero roll draws nothing.
				graphics.m_280509_(x, y + glitchY, x + 176, y + glitchY + RANDOM.nextInt(10), 0x44FF0000);
			}

			// Статус системы
			graphics.m_280168_().m_85836_();
			// Under the 0.8 scale, screen coordinates are divided by 0.8; for example x + 5 = 105
			// becomes 131, which lands at about 104.8 on screen.
			graphics.m_280168_().m_85841_(0.8f, 0.8f, 1.0f);
			String title = heavyGlitch ? "L//NK ERROR" : "LINK://CRIT//DISTORTION";
			graphics.m_280056_(mc.f_91062_, title, (int) ((x + 5) / 0.8f) + 1, (int) ((y - 12) / 0.8f), 0xAAFF0000, false);
			// The red copy is drawn one scaled unit to the right first, then the cyan copy on top,
			// leaving a red edge.
			graphics.m_280056_(mc.f_91062_, title, (int) ((x + 5) / 0.8f), (int) ((y - 12) / 0.8f), 0xFF00FFFF, false);
			graphics.m_280168_().m_85849_();

			// Бинарный шум справа
			drawBinaryNoise(graphics, x + 180, y + 20);
		}
	}

	private static void drawSlotGrid(GuiGraphics g, int startX, int startY, int cols, int rows) {
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				// Slots are on an 18-pixel pitch; each gets 4-pixel brackets at its top-left and
				// bottom-right corners.
				int sx = startX + c * 18, sy = startY + r * 18;
				g.m_280509_(sx, sy, sx + 4, sy + 1, 0x6600FFFF);
				g.m_280509_(sx, sy, sx + 1, sy + 4, 0x6600FFFF);
				g.m_280509_(sx + 14, sy + 17, sx + 18, sy + 18, 0x6600FFFF);
				g.m_280509_(sx + 17, sy + 14, sx + 18, sy + 18, 0x6600FFFF);
			}
		}
	}

	private static void drawBinaryNoise(GuiGraphics g, int x, int y) {
		for (int i = 0; i < 8; i++) {
			// Each entry is three digits, a random bit followed by "10" or "01"; eight rows spaced
			// 10 pixels apart.
			String val = RANDOM.nextBoolean() ? "1" : "0";
			val += RANDOM.nextBoolean() ? "10" : "01";
			g.m_280056_(Minecraft.m_91087_().f_91062_, val, x, y + i * 10, 0x3300AAAA, false);
		}
	}
}
