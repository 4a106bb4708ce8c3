/*
 * Draws a client HUD layer after the game GUI renders. Until the player's persistent data holds
 * the setup flag, it covers the whole screen with a language-choice prompt and draws nothing else.
 * Once the flag is set, it shows a panic label, bar and percentage. The panic value comes from the
 * player-variables capability that DistortionData updates, and the label language comes from the
 * same persistent-data string that DistortionData.isRussian checks.
 */
package net.mcreator.watcher.client;

import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.mcreator.watcher.network.WatcherModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class PanicOverlay {
	/**
	 * One shared generator for the percentage jitter; it is only used from the render event.
	 */
	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onRenderGui(RenderGuiEvent.Post event) {
		Minecraft mc = Minecraft.m_91087_();
		Player player = mc.f_91074_;
		// Skips all drawing when there is no local player yet or the HUD is hidden.
		if (player == null || mc.f_91066_.f_92062_)
			return;
		GuiGraphics graphics = event.getGuiGraphics();
		int w = mc.m_91268_().m_85445_();
		int h = mc.m_91268_().m_85446_();

		// A missing key reads as false, so a player who has never chosen a language sees the
		// prompt on every frame.
		boolean setupDone = player.getPersistentData().m_128471_(DistortionData.SETUP_KEY);
		if (!setupDone) {
			graphics.m_280509_(0, 0, w, h, 0xDD000000);
			graphics.m_280137_(mc.f_91062_, "--- СИСТЕМА DISTORTION ---", w / 2, (h / 2) - 40, 0xFF0000);
			graphics.m_280137_(mc.f_91062_, "ВЫБЕРИТЕ ЯЗЫК / SELECT LANGUAGE", w / 2, (h / 2) - 20, 0xFFFFFF);
			graphics.m_280137_(mc.f_91062_, "[ K ] - РУССКИЙ", w / 2, (h / 2) + 10, 0x55FFFF);
			graphics.m_280137_(mc.f_91062_, "[ L ] - ENGLISH", w / 2, (h / 2) + 25, 0x55FF55);
			return;
		}

		// When the capability is absent, a fresh default variables object stands in, so the bar
		// shows that default instead of failing.
		WatcherModVariables.PlayerVariables vars = player.getCapability(WatcherModVariables.PLAYER_VARIABLES, null)
				.orElse(new WatcherModVariables.PlayerVariables());
		int panic = (int) vars.panic_value;
		String lang = player.getPersistentData().m_128461_(DistortionData.LANG_KEY);
		String label = "RU".equals(lang) ? "СТАТУС_ПАНИКИ" : "PANIC_STATUS";

		int color = 0x00FFFF;
		// Thresholds compare against the truncated int: 41 to 80 is yellow and 81 or more is red;
		// for example 90 passes both checks and ends red.
		if (panic > 40)
			color = 0xFFFF55;
		if (panic > 80)
			color = 0xFF5555;

		int px = 10, py = 10;
		graphics.m_280056_(mc.f_91062_, "» " + label, px, py, color, true);
		int barWidth = 80;
		graphics.m_280509_(px, py + 12, px + barWidth, py + 15, 0x66000000);
		// Panic is capped at 100 so the fill never passes the 80-pixel track; for example panic 50
		// gives 80 * 0.5 = 40 pixels.
		int fillWidth = (int) (barWidth * (Math.min(100, panic) / 100.0));
		// The color constants carry no alpha byte, so full alpha is OR-ed in to make the fill
		// opaque.
		graphics.m_280509_(px, py + 12, px + fillWidth, py + 15, color | 0xFF000000);

		// Above 85, the percentage shifts one pixel right on roughly a quarter of frames:
		// nextBoolean must be true, then nextInt(2) must return 1.
		int shake = (panic > 85 && RANDOM.nextBoolean()) ? RANDOM.nextInt(2) : 0;
		graphics.m_280056_(mc.f_91062_, panic + "%", px + barWidth + 5 + shake, py + 10, color, true);
	}
}
