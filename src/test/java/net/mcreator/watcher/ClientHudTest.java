/*
 * Drives the client HUD through a shared Game. Each test sets panic, health or food on the server
 * player, ticks or renders the client, and then reads frame pixels at GUI coordinates or the
 * client's chat, titles and window title. The helpers any, client and blindSlotShown turn frames
 * and ticks into yes/no checks. Chance-driven effects are retried often enough that a miss is
 * negligible.
 */
package net.mcreator.watcher;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Panic HUD, bio HUD, death screen, inventory screen, whispers, window title, blind hotbar slot. */
class ClientHudTest {
	/**
	 * Exact ARGB values the HUD must draw; pixels are compared for equality, so any change in
	 * shade fails the tests.
	 */
	private static final int SKY = 0xFF6C8FBF, CYAN = 0xFF00FFFF, YELLOW = 0xFFFFFF55, RED = 0xFFFF5555;

	private static int px(BufferedImage f, int x, int y) {
		return Game.pixel(f, x, y);
	}

	/** Whether any image pixel inside the GUI rectangle matches. */
	private static boolean any(BufferedImage f, int x0, int y0, int x1, int y1, IntPredicate p) {
		// The bounds are GUI units scaled to image pixels; the right and bottom edges are
		// exclusive.
		int s = Game.mc.m_91268_().getGuiScale();
		for (int x = x0 * s; x < x1 * s; x++)
			for (int y = y0 * s; y < y1 * s; y++)
				if (p.test(f.getRGB(x, y)))
					return true;
		return false;
	}

	private static int green(int c) {
		return c >> 8 & 255;
	}

	/** Ticks only the client, at most n times, until the condition holds. */
	private static boolean client(int n, BooleanSupplier condition) {
		// The condition is checked before each tick, so one that already holds costs no ticks, and
		// the last check also counts a success caused by the final tick.
		for (int i = 0; i < n && !condition.getAsBoolean(); i++)
			Game.mc.tick();
		return condition.getAsBoolean();
	}

	private static List<String> chat() {
		return Game.mc.f_91065_.chat.stream().map(Component::getString).toList();
	}

	private static void russianClient() {
		// Only the client player's key changes, so client-drawn text switches while the server
		// player keeps English.
		Game.mc.f_91074_.getPersistentData().m_128359_(DistortionData.LANG_KEY, "RU");
	}

	@Test
	void panicHudShowsLabelBarAndPercentAfterSetup() {
		Game game = new Game();
		game.panic(50);
		BufferedImage f = Game.mc.render();
		// Panic 50 fills 40 pixels of a bar that starts at x 10, so x 49 is the last filled pixel.
		assertEquals(YELLOW, px(f, 49, 23));
		assertNotEquals(YELLOW, px(f, 50, 23));
		assertTrue(any(f, 12, 10, 90, 18, c -> c == YELLOW));
		// The percent readout sits right of the bar; in English the label ends before x 96.
		assertTrue(any(f, 95, 20, 113, 28, c -> c == YELLOW));
		assertFalse(any(f, 96, 10, 100, 18, c -> c == YELLOW));
		russianClient();
		assertTrue(any(Game.mc.render(), 96, 10, 100, 18, c -> c == YELLOW)); // a 15th glyph: "» СТАТУС_ПАНИКИ"
	}

	@Test
	void languagePromptCoversTheHudBeforeSetup() {
		Game game = new Game(false);
		game.panic(50);
		BufferedImage f = Game.mc.render();
		// Before setup, no yellow label, bar or percent shows in the top-left corner.
		assertFalse(any(f, 0, 0, 120, 30, c -> c == YELLOW));
		assertTrue(any(f, 113, 80, 313, 88, c -> c == 0xFFFF0000));
		// A blue channel below 40 at the screen centre shows the prompt darkens what lies behind
		// it.
		assertTrue((px(f, 213, 230) & 255) < 40);
	}

	@Test
	void panicBarTurnsYellowAbove40AndRedAbove80WithFillClampedToTheBar() {
		Game game = new Game();
		// Each row holds panic, expected colour and filled width. The width is panic × 0.8 rounded
		// down: 41 gives 32.8 → 32, and 81 gives 64.8 → 64. So the colour changes just above 40
		// and 80 while the width does not.
		int[][] cases = {{0, CYAN, 0}, {40, CYAN, 32}, {41, YELLOW, 32}, {80, YELLOW, 64}, {81, RED, 64}, {100, RED, 80}};
		for (int[] c : cases) {
			game.panic(c[0]);
			BufferedImage f = Game.mc.render();
			// At panic 0 nothing is filled, so only x 10 is checked, to show it lacks the colour.
			if (c[2] > 0)
				assertEquals(c[1], px(f, 9 + c[2], 23), "panic " + c[0]);
			assertNotEquals(c[1], px(f, 10 + c[2], 23), "panic " + c[0]);
		}
	}

	@Test
	void bioPanelReplacesHealthAndFoodOverTheHotbar() {
		Game game = new Game();
		game.player.m_36324_().foodLevel = 10;
		Game.mc.tick();
		BufferedImage f = Game.mc.render();
		int panel = px(f, 193, 210);
		// Panel colour at three edge probes, with sky at x 121, at x 304 and at y 212, bounds the
		// panel over the hotbar; the cyan probe lies just above its top.
		assertEquals(List.of(panel, panel, panel, CYAN, SKY, SKY, SKY),
				List.of(px(f, 123, 205), px(f, 301, 205), px(f, 122, 188), px(f, 153, 187), px(f, 121, 200), px(f, 304, 200), px(f, 193, 212)));
		// At food 10 the sync bar ends at x 268, and at full food (next test) at x 296, so each
		// food point adds 2.8 pixels.
		assertEquals(CYAN, px(f, 268, 204));
		assertNotEquals(CYAN, px(f, 269, 204));
	}

	@Test
	void ecgTurnsRedBelowThirtyPercentHealthAndSyncBarFillsAtFullFood() {
		Game game = new Game();
		// Health 7 of 20 is 35%, above the 30% line, so the trace stays cyan; 5 is 25% and turns
		// it red.
		game.player.setHealth(7);
		Game.mc.tick();
		BufferedImage f = Game.mc.render();
		assertTrue(any(f, 127, 190, 187, 212, c -> c == CYAN) && !any(f, 127, 190, 187, 212, c -> c == 0xFFFF0000));
		assertEquals(CYAN, px(f, 296, 204));
		assertNotEquals(CYAN, px(f, 297, 204));
		game.player.setHealth(5);
		Game.mc.tick();
		f = Game.mc.render();
		assertTrue(any(f, 127, 190, 187, 212, c -> c == 0xFFFF0000) && !any(f, 127, 190, 187, 212, c -> c == CYAN));
	}

	/** Black with scanlines under vanilla's red tint, the title, the last log line, and a flicker line on 5% of frames. */
	@Test
	void deathOpensTheDistortedDeathScreen() {
		Game game = new Game();
		game.player.m_6469_(game.player.m_269291_().m_269264_(), 100);
		Game.mc.tick();
		assertInstanceOf(DeathScreen.class, Game.mc.f_91080_);
		BufferedImage f = Game.mc.render();
		// Masking with 0xFFFF keeps green and blue; every odd row from 1 to 49 at x 310 has
		// neither, which marks the scanlines.
		assertTrue(IntStream.range(0, 25).allMatch(i -> (px(f, 310, 2 * i + 1) & 0xFFFF) == 0));
		// Some even row between 80 and 118 has green, so the rows between scanlines are not all
		// black.
		assertTrue(IntStream.range(40, 60).anyMatch(i -> green(px(f, 310, 2 * i)) > 0));
		assertTrue(any(f, 0, 58, 427, 80, c -> green(c) > 100));
		assertTrue(any(f, 12, 219, 190, 227, c -> green(c) > (c >> 16 & 255)));
		// At 5% per frame, all 450 frames miss with chance 0.95^450, about 1e-10.
		assertTrue(IntStream.range(0, 450).anyMatch(i -> {
			BufferedImage g = Game.mc.render();
			return IntStream.range(120, 170).anyMatch(y -> green(px(g, 310, y)) > 100);
		}));
	}

	@Test
	void inventoryScreenGetsBackdropSlotBracketsTitleAndBinaryNoise() {
		new Game();
		Game.mc.m_91152_(new InventoryScreen(Game.mc.f_91074_));
		BufferedImage f = Game.mc.render();
		// Near-black backdrop: red below 0x14 and green below 20.
		assertTrue((px(f, 353, 10) & 0xFFFFFF) < 0x141414 && green(px(f, 353, 10)) < 20);
		int bracket = px(f, 132, 120);
		// Bracket colour must be green-led, with green more than 50 above red.
		assertTrue(green(bracket) > (bracket >> 16 & 255) + 50);
		assertTrue(any(f, 305, 57, 328, 137, c -> (c >> 16 & 255) < 20 && green(c) > 25));
		// The title shows only on some frames, so one cyan hit in 20 frames is enough.
		assertTrue(IntStream.range(0, 20).anyMatch(i -> any(Game.mc.render(), 193, 24, 243, 33, c -> c == CYAN)));
	}

	@Test
	void whispersReachChatWithTitleAt80AndDieLinesInRussianAt95() {
		Game game = new Game();
		// Cleared so that the checks below see only what panic 85 and 95 set.
		Game.mc.f_91065_.title = Game.mc.f_91065_.actionBar = null;
		game.panic(85);
		// Whispers are timed by client ticks; 900 exceeds the longest interval, 800 at panic 0.
		assertTrue(client(900, () -> !chat().isEmpty()));
		assertTrue(chat().get(0).startsWith("§c§l"));
		assertEquals("§4IT IS HERE", Game.mc.f_91065_.title.getString());
		Game.mc.f_91065_.chat.clear();
		russianClient();
		game.panic(95);
		assertTrue(client(900, () -> !chat().isEmpty()));
		// At 95 three lines arrive together, each with the Russian die text.
		assertEquals(3, chat().size());
		assertTrue(chat().stream().allMatch(s -> s.contains("§4§lУМРИ")));
		assertEquals("§0§l> КОНЕЦ СИСТЕМЫ", Game.mc.f_91065_.actionBar.getString());
	}

	@Test
	void whisperBandsChangeAt20_40_60_80_95() {
		Game game = new Game();
		game.panic(19);
		// At 19, a full 900 ticks pass without a whisper.
		client(900, () -> false);
		assertEquals(List.of(), chat());
		// Each band is probed at both ends (20/39, 40/59, 60/79, 80/94), plus 95; prefix[i] is the
		// expected start of the first line.
		String[] prefix = {"§8[?]", "§8[?]", "§7", "§7", "§e", "§e", "§c§l", "§c§l", "§4§k||§r §l§4§lDIE"};
		int[] panic = {20, 39, 40, 59, 60, 79, 80, 94, 95};
		for (int i = 0; i < panic.length; i++) {
			Game.mc.f_91065_.chat.clear();
			Game.mc.f_91065_.title = null;
			game.panic(panic[i]);
			assertTrue(client(900, () -> !chat().isEmpty()));
			assertEquals(panic[i] >= 95 ? 3 : 1, chat().size(), "panic " + panic[i]);
			assertTrue(chat().get(0).startsWith(prefix[i]), "panic " + panic[i]);
			// A title comes with whispers only from 80 to 94.
			assertEquals(panic[i] >= 80 && panic[i] < 95, Game.mc.f_91065_.title != null, "panic " + panic[i]);
		}
	}

	@Test
	void whisperIntervalIs800Minus7TimesPanic() {
		Game game = new Game();
		game.panic(50);
		// At 50 the interval is 800 − 7 × 50 = 450 ticks, so after one whisper the next 450 client
		// ticks stay silent.
		assertTrue(client(900, () -> !chat().isEmpty()));
		Game.mc.f_91065_.chat.clear();
		assertFalse(client(450, () -> !chat().isEmpty()));
		game.panic(95);
		// At 95 the interval is 800 − 665 = 135; the ticks already counted exceed it, so one tick
		// brings a whisper.
		assertTrue(client(1, () -> !chat().isEmpty()));
		Game.mc.f_91065_.chat.clear();
		assertFalse(client(135, () -> !chat().isEmpty()));
		// After a fresh whisper, 135 ticks stay silent and the 136th whispers.
		assertTrue(client(1, () -> !chat().isEmpty()));
	}

	@Test
	void windowTitleSaysDoNotLeaveAtMidPanic() {
		Game game = new Game();
		game.panic(50);
		Game.mc.tick();
		assertEquals("DO NOT LEAVE", Game.mc.m_91268_().getTitle());
		game.panic(0);
		Game.mc.tick();
		// Panic 0 restores the normal title.
		assertEquals("Minecraft 1.20.1", Game.mc.m_91268_().getTitle());
	}

	@Test
	void windowTitleBandIs36To60AndRussianByLanguage() {
		Game game = new Game();
		for (int p : new int[] {35, 36, 60, 61}) {
			game.panic(p);
			Game.mc.tick();
			// 36 and 60 are the inclusive ends of the band; 35 and 61 lie just outside.
			assertEquals(p == 36 || p == 60 ? "DO NOT LEAVE" : "Minecraft 1.20.1", Game.mc.m_91268_().getTitle(), "panic " + p);
		}
		russianClient();
		game.panic(40);
		Game.mc.tick();
		// With the client key on RU the title switches to Russian.
		assertEquals("\u041d\u0415 \u0412\u042b\u0425\u041e\u0414\u0418", Game.mc.m_91268_().getTitle());
	}

	private static boolean blindSlotShown() {
		BufferedImage f = Game.mc.render();
		// Slot s is probed at x 124 + 20s; a pure black pixel marks the covered slot.
		return IntStream.range(0, 9).anyMatch(s -> px(f, 124 + 20 * s, 219) == 0xFF000000);
	}

	/** Runs server ticks on multiples of 1200 at the given panic, up to 60 tries (a miss at 40% each is below 1e-13). */
	private static boolean tryBlindSlot(Game game, int panic) {
		for (int k = 1; k <= 60 && !blindSlotShown(); k++) {
			// Panic and full health are set again before each try, so every try runs under the
			// same conditions.
			game.panic(panic);
			game.player.setHealth(20);
			game.tickAt(1200L * k);
		}
		return blindSlotShown();
	}

	/** A game with a second player, Alex, at that panic, whose ticks and rolls are his own. */
	private static Game withAlex(int panic) {
		Game game = new Game();
		ServerPlayer alex = new ServerPlayer(game.server, game.server.level, "Alex");
		// Placed in the player list, so server ticks process this player too.
		game.server.m_6846_().placeNewPlayer(alex);
		DistortionData.setPanic(alex, panic);
		return game;
	}

	@Test
	void blindHotbarSlotIsCoveredFor300TicksWhenNoScreenIsOpen() {
		Game game = withAlex(0);
		game.tick(301);
		assertFalse(blindSlotShown());
		assertTrue(tryBlindSlot(game, 36));
		game.panic(0);
		// With a screen open the cover is not drawn, even though the slot is still set.
		Game.mc.m_91152_(new InventoryScreen(Game.mc.f_91074_));
		assertFalse(blindSlotShown());
		Game.mc.m_91152_(null);
		// The cover lasts 300 ticks from the pick: still there after 299, gone after one more.
		game.tick(299);
		assertTrue(blindSlotShown());
		game.tick(1);
		assertFalse(blindSlotShown());
	}

	@Test
	void blindSlotIsOnlyPickedAtPanic36To60() {
		// The second player sits inside the band at 40, so these outcomes follow the main player's
		// own panic.
		Game game = withAlex(40);
		game.tick(301);
		assertFalse(tryBlindSlot(game, 35));
		assertFalse(tryBlindSlot(game, 61));
		assertTrue(tryBlindSlot(game, 60));
	}
}
