/*
 * Replaces the vanilla title screen on the client: whenever a TitleScreen is about to open, the
 * opening event is redirected to a new instance of this screen. Its init adds four centered
 * buttons for world select, multiplayer, options and quitting, and starts the menu ambient sound
 * once per client run. Each frame draws a wobbling three-layer title with occasional random glitch
 * lines, then the buttons, then a status line.
 */
package net.mcreator.watcher.logic;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class DistortMenuLogic extends Screen {
	private final Random random = new Random();
	/**
	 * Grows by the partial tick every frame and is never reset; it only drives the sine wobble.
	 */
	private float glitchTimer = 0;
	/**
	 * Static so the flag outlives each new instance the redirect creates; it is never cleared, so
	 * the music is requested at most once per client run.
	 */
	private static boolean musicStarted = false;

	public DistortMenuLogic() {
		super(Component.m_237113_("DISTORT MENU"));
	}

	@SubscribeEvent
	public static void onScreenOpen(ScreenEvent.Opening event) {
		if (event.getScreen() instanceof TitleScreen && !(event.getScreen() instanceof DistortMenuLogic)) {
			// Swapping the screen inside the opening event means the vanilla title screen is never
			// shown.
			event.setNewScreen(new DistortMenuLogic());
		}
	}

	@Override
	protected void m_7856_() {
		int buttonWidth = 180;
		// Buttons are 180 wide and centered; rows start 10 below the vertical center and step by
		// 24, leaving 4 pixels between 20-high buttons.
		int x = this.f_96543_ / 2 - buttonWidth / 2;
		int y = this.f_96544_ / 2 + 10;

		// Passing this screen as the parent lets the child screens return here.
		this.m_142416_(Button
				.m_253074_(Component.m_237113_("ВОЙТИ В РЕАЛЬНОСТЬ"), b -> this.f_96541_.m_91152_(new SelectWorldScreen(this)))
				.m_252987_(x, y, buttonWidth, 20).m_253136_());

		this.m_142416_(Button
				.m_253074_(Component.m_237113_("СИНХРОНИЗАЦИЯ СИГНАЛА"), b -> this.f_96541_.m_91152_(new JoinMultiplayerScreen(this)))
				.m_252987_(x, y + 24, buttonWidth, 20).m_253136_());

		this.m_142416_(Button
				.m_253074_(Component.m_237113_("КАЛИБРОВКА"), b -> this.f_96541_.m_91152_(new OptionsScreen(this, this.f_96541_.f_91066_)))
				.m_252987_(x, y + 48, buttonWidth, 20).m_253136_());

		// Stops the client.
		this.m_142416_(Button.m_253074_(Component.m_237113_("ПРЕРВАТЬ СЕАНС"), b -> this.f_96541_.m_91395_())
				.m_252987_(x, y + 72, buttonWidth, 20).m_253136_());

		// The flag is set even when startMenuMusic finds no sound, so a missing registration is
		// never retried.
		if (!musicStarted) {
			startMenuMusic();
			musicStarted = true;
		}
	}

	private void startMenuMusic() {
		// Resolved by string id; if the event is not registered, the lookup gives null and nothing
		// plays.
		SoundEvent menuSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("watcher:menu_ambient"));
		if (menuSound != null) {
			Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(menuSound, 1.0F, 1.0F));
		}
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);

		glitchTimer += partialTick;
		// The offset swings between -1.5 and 1.5; cast to int it becomes -1, 0 or 1, giving the
		// red and cyan copies opposite vertical shifts.
		float offset = (float) Math.sin(glitchTimer * 0.8f) * 1.5f;
		// About 4% of frames are heavy glitches; glitchX then falls in -6..5.
		boolean heavyGlitch = random.nextFloat() > 0.96f;
		int glitchX = heavyGlitch ? random.nextInt(12) - 6 : 0;

		guiGraphics.m_280168_().m_85836_();
		// Translates, then scales by 4, so the title offsets are in scaled units; a glitchX of 6
		// moves the text 24 screen pixels.
		guiGraphics.m_280168_().m_252880_((float) this.f_96543_ / 2 - 90, (float) this.f_96544_ / 4 - 20, 0);
		guiGraphics.m_280168_().m_85841_(4.0f, 4.0f, 1.0f);

		guiGraphics.m_280056_(this.f_96547_, "DISTORT", glitchX - 1, (int) offset, 0xAAFF0000, false);
		guiGraphics.m_280056_(this.f_96547_, "DISTORT", glitchX + 1, (int) -offset, 0xAA00FFFF, false);
		guiGraphics.m_280056_(this.f_96547_, "DISTORT", glitchX, 0, 0xFFFFFFFF, false);
		// Popping the pose restores the unscaled transform before the glitch lines and buttons are
		// drawn.
		guiGraphics.m_280168_().m_85849_();

		if (heavyGlitch) {
			for (int i = 0; i < 3; i++) {
				int lineY = random.nextInt(this.f_96544_);
				guiGraphics.m_280509_(0, lineY, this.f_96543_, lineY + 2, 0x44FFFFFF);
			}
		}

		// Buttons are drawn after the background and title so they stay on top; the status line
		// comes last.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

		String status = heavyGlitch ? "S%ST&M ERROR" : "СТАТУС СИСТЕМЫ: НЕСТАБИЛЬНО";
		guiGraphics.m_280137_(this.f_96547_, status, this.f_96543_ / 2, this.f_96544_ - 25, 0xFF444444);
	}

	@Override
	public boolean m_6913_() {
		// Returning false means Escape does not close this menu.
		return false;
	}
}
