/*
 * Covers mod loading and the setup path: registrations visible through Forge registries and the
 * event bus, the replacement title screen, language choice by key press, the panic command and the
 * sedative. press sends a real key through java.awt.Robot, then waits until the server player's
 * persistent data holds DistortionData.SETUP_KEY; the language tests therefore need a window that
 * receives the key. Game.mc is static and shared, so a test that changes it must restore it.
 */
package net.mcreator.watcher;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.watcher.client.PanicOverlay;
import net.mcreator.watcher.data.DistortionData;
import net.mcreator.watcher.logic.DistortMenuLogic;
import net.mcreator.watcher.logic.DistortionAdvancedEvents;
import net.mcreator.watcher.logic.DistortionEngine;
import net.mcreator.watcher.logic.DistortionMediumEvents;
import net.mcreator.watcher.network.WatcherModVariables;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Loading, title menu, language choice, the /panic command and the sedative. */
class LoadingAndCommandsTest {
	@Test
	void loadingRegistersSoundsItemCapabilityMessagesAndSubscribers() throws Exception {
		Game game = new Game();
		// Exactly 27 sound ids must sit in the watcher namespace.
		assertEquals(27, ForgeRegistries.SOUND_EVENTS.getKeys().stream().filter(id -> id.getNamespace().equals("watcher")).count());
		assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("watcher", "anti_panic")));
		assertTrue(WatcherModVariables.PLAYER_VARIABLES.isRegistered());
		assertTrue(game.player.getCapability(WatcherModVariables.PLAYER_VARIABLES, null).isPresent());
		assertTrue(WatcherMod.PACKET_HANDLER.isRegistered(WatcherModVariables.PlayerVariablesSyncMessage.class));
		assertTrue(MinecraftForge.EVENT_BUS.registered.containsAll(List.of(DistortionEngine.class, PanicOverlay.class, DistortionAdvancedEvents.ClientUIEvents.class)));
		// Dedicated-server subscribers must include the engine and the medium events but none of
		// the three client-side classes.
		List<Class<?>> server = ModLoader.subscribers(Dist.DEDICATED_SERVER);
		assertTrue(server.contains(DistortionEngine.class) && server.contains(DistortionMediumEvents.class));
		assertFalse(server.contains(PanicOverlay.class) || server.contains(DistortionMediumEvents.ClientGlitchEvents.class) || server.contains(DistortMenuLogic.class));
	}

	@Test
	void titleScreenIsReplacedPlaysMusicOnceAndOpensWorldSelection() {
		Game game = new Game();
		// Opening TitleScreen twice must replace it both times but start the menu music only once.
		Game.mc.m_91152_(new TitleScreen());
		Game.mc.m_91152_(new TitleScreen());
		assertInstanceOf(DistortMenuLogic.class, Game.mc.f_91080_);
		assertEquals(1, Game.mc.m_91106_().played.stream().filter(s -> s.location().toString().equals("watcher:menu_ambient")).count());
		assertEquals(4, Game.mc.f_91080_.children().size());
		// Four children, and the pixel at (2, 2) of the render is opaque black.
		assertEquals(0xFF000000, Game.pixel(Game.mc.render(), 2, 2));
		// The first child opens world selection; the fourth, on a fresh menu, stops the client.
		Game.mc.f_91080_.children().get(0).onPress();
		assertInstanceOf(SelectWorldScreen.class, Game.mc.f_91080_);
		Game.mc.m_91152_(new TitleScreen());
		Game.mc.f_91080_.children().get(3).onPress();
		assertFalse(Game.mc.running);
		// running is restored because Game.mc is shared with later tests.
		Game.mc.running = true;
	}

	private static void press(Game game, int key) throws Exception {
		Robot robot = new Robot();
		// The mouse is moved to 50, 50 before the key goes down.
		robot.mouseMove(50, 50);
		robot.keyPress(key);
		try {
			// Polls for up to 200 with a 10 ms delay per check until the server player's SETUP_KEY
			// is set.
			assertTrue(game.until(200, () -> {
				robot.delay(10);
				return game.player.getPersistentData().m_128471_(DistortionData.SETUP_KEY);
			}));
		} finally {
			// The release and the GLFW poll run even on failure, so a held key cannot carry into
			// the next test.
			robot.keyRelease(key);
			robot.delay(100);
			org.lwjgl.glfw.GLFW.glfwPollEvents();
		}
	}

	@Test
	void pressingLInTheWindowSetsEnglishOnTheServerAndGivesTheSedative() throws Exception {
		// Built with false, so the key press is what performs setup.
		Game game = new Game(false);
		press(game, KeyEvent.VK_L);
		assertEquals("EN", game.player.getPersistentData().m_128461_(DistortionData.LANG_KEY));
		// The client player must be marked as set up too.
		assertTrue(Game.mc.f_91074_.getPersistentData().m_128471_(DistortionData.SETUP_KEY));
		assertTrue(game.player.m_150109_().m_8020_(0).m_150930_(ForgeRegistries.ITEMS.getValue(new ResourceLocation("watcher", "anti_panic"))));
		// The exact two messages, in this order.
		assertEquals(List.of("Sedative received.", "Distortion system initialized."), game.messages(false));
	}

	@Test
	void pressingKChoosesRussianForServerLines() throws Exception {
		Game game = new Game(false);
		press(game, KeyEvent.VK_K);
		// The command reply must come in the chosen language.
		game.server.runCommand(game.player, "panic 10", 2);
		assertTrue(game.messages(false).contains("Уровень паники установлен: 10%"));
	}

	@Test
	void panicCommandSetsPanicAndSyncsTheClient() {
		Game game = new Game();
		game.server.runCommand(game.player, "panic 50", 2);
		assertEquals(50, game.panic());
		assertTrue(game.messages(false).contains("Panic level set to: 50%"));
		assertEquals(50, DistortionData.getPanic(Game.mc.f_91074_));
	}

	@Test
	void panicCommandRefusesWithoutPermissionOrOutOfRange() {
		Game game = new Game();
		// Permission 0, then 101 and -1: each is refused with one message, three in all, and panic
		// stays 0.
		game.server.runCommand(game.player, "panic 50", 0);
		game.server.runCommand(game.player, "panic 101", 2);
		game.server.runCommand(game.player, "panic -1", 2);
		assertEquals(0, game.panic());
		assertEquals(3, game.messages(false).size());
	}

	@Test
	void getItemGivesTheSedativeOrDropsItWhenFull() {
		Game game = new Game();
		game.server.runCommand(game.player, "panic get_item", 2);
		assertEquals("watcher:anti_panic", ForgeRegistries.ITEMS.getKey(game.player.m_150109_().m_8020_(0).m_41720_()).toString());
		assertEquals(List.of("Sedative received."), game.messages(false));
		// All 36 slots are filled with 64 of f_42517_ so the sedative cannot fit.
		for (int i = 0; i < 36; i++)
			game.player.m_150109_().m_6836_(i, new ItemStack(Items.f_42517_, 64));
		game.server.runCommand(game.player, "panic get_item", 2);
		// The sedative is dropped instead: one ItemEntity within 3 blocks of the player.
		assertEquals(1, game.server.level.m_45976_(ItemEntity.class, new net.minecraft.world.phys.AABB(game.player.m_20183_()).m_82400_(3)).size());
	}

	@Test
	void eatingTheSedativeLowersPanicByOne() {
		Game game = new Game();
		game.panic(30);
		game.server.runCommand(game.player, "panic get_item", 2);
		// Finishing use of the stack in slot 0 takes 30 to 29 and syncs the client.
		MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(game.player, game.player.m_150109_().m_8020_(0)));
		assertEquals(29, game.panic());
		assertEquals(29, DistortionData.getPanic(Game.mc.f_91074_));
	}
}
