/*
 * Checks the server-side effects of each panic band by driving a Game. Panic is set on the player,
 * and single ticks run at chosen game times so that interval checks fire. Results are read from
 * block states, player state, effect durations, or packets recorded on the player's connection.
 * Chance-driven events are either seeded through the player's random source or retried over many
 * intervals with every. Two checks wait on wall-clock time because fake block updates are reverted
 * after a real delay.
 */
package net.mcreator.watcher;

import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.network.protocol.game.ClientboundGameEventPacket.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** The server effects of panic bands, from horror events to visual glitches. */
class EffectsTest {
	private static final BlockState AIR = Blocks.f_50016_.m_49966_(), COBBLE = Blocks.f_50652_.m_49966_(), BARRIER = Blocks.f_50375_.m_49966_();
	/**
	 * Chat lines of the four negative effects; the index order matches the duration checks in the
	 * advanced test.
	 */
	private static final List<String> NEGATIVE = List.of("The world is melting...", "The void inside.", "Your strength fades.", "IT BURNS");

	/** One tick at each step * k, k = 1..n, panic and health set first, until done. */
	private static boolean every(Game g, long step, int n, int panic, BooleanSupplier done) {
		// Panic and full health are restored before each tick, so damage from earlier tries does
		// not add up. The loop stops as soon as done holds, so it may run fewer than n ticks.
		for (int k = 1; k <= n; k++) {
			g.panic(panic);
			g.player.setHealth(20);
			g.tickAt(step * k);
			if (done.getAsBoolean()) return true;
		}
		return false;
	}

	private static boolean said(Game g, String t) { return g.messages(false).stream().anyMatch(m -> m.contains(t)); }

	private static boolean bar(Game g, String t) { return g.messages(true).stream().anyMatch(m -> m.endsWith(t)); }

	/**
	 * Needs both the id suffix and the exact x and z, which pins where the sound was played.
	 */
	private static boolean sound(Game g, String id, double x, double z) { return g.packets(ClientboundSoundPacket.class).stream().anyMatch(p -> p.sound().value().getLocation().toString().endsWith(id) && p.x() == x && p.z() == z); }

	private static boolean particle(Game g, String id, double x, double z) { return g.packets(ClientboundLevelParticlesPacket.class).stream().anyMatch(p -> p.particle().id.equals("minecraft:" + id) && p.x() == x && p.z() == z); }

	/**
	 * True when any game event of that type carries a parameter no greater than max.
	 */
	private static boolean gameEvent(Game g, Type type, float max) { return g.packets(ClientboundGameEventPacket.class).stream().anyMatch(p -> p.event().equals(type) && p.param() <= max); }

	/**
	 * Returns 0 when the effect is absent, so an absent and an expired effect read alike.
	 */
	private static int duration(Game g, MobEffect e) { return g.player.hasEffect(e) ? g.player.getEffect(e).getDuration() : 0; }

	private static void set(Game g, int x, int y, int z, BlockState s) { g.server.level.m_46597_(new BlockPos(x, y, z), s); }

	private static BlockState at(Game g, int x, int y, int z) { return g.server.level.m_8055_(new BlockPos(x, y, z)); }

	/**
	 * Updates sent to the player for one position, in sending order; fake blocks show here without
	 * changing the server world.
	 */
	private static List<BlockState> updates(Game g, BlockPos pos) { return g.packets(ClientboundBlockUpdatePacket.class).stream().filter(p -> p.pos().equals(pos)).map(ClientboundBlockUpdatePacket::state).toList(); }

	/** The hotbar slot drawn black, or -1. */
	private static int blindSlot() {
		var frame = Game.mc.render();
		int w = Game.mc.m_91268_().m_85445_(), h = Game.mc.m_91268_().m_85446_();
		for (int s = 0; s < 9; s++)
			if (Game.pixel(frame, w / 2 - 89 + s * 20, h - 21) == 0xFF000000) return s;
		return -1;
	}

	private static Game enderman() {
		Game g = new Game();
		EnderMan e = new EnderMan(g.server.level);
		// Stands where the mid-level hiss is expected.
		e.setPos(5.5, 64, 5.5);
		g.server.level.m_7967_(e);
		return g;
	}

	/** No setup: a prison's darkness cannot raise panic. */
	private static Game armed() {
		Game g = new Game(false);
		g.tick(40);
		// Every one of the 41 slots holds 64 of one item, so items taken can be counted.
		for (int i = 0; i < 41; i++) g.player.m_150109_().m_6836_(i, new ItemStack(Items.f_42517_, 64));
		return g;
	}

	@Test
	void horrorEventsOpenDoorsSwapBlocksJitterAndRingThePlayer() {
		Game g = new Game();
		set(g, 3, 64, 3, new DoorBlock("oak_door").m_49966_());
		for (int i = 0; i < 25; i++)
			set(g, i % 5 - 2, 64, i / 5 - 2, i % 2 == 0 ? COBBLE : Blocks.f_50080_.m_49966_());
		set(g, 3, 64, 1, COBBLE);
		g.panic(70);
		g.player.m_217043_().setSeed(18); // first roll 0
		g.tickAt(40);
		assertTrue(at(g, 3, 64, 3).m_61143_(BlockStateProperties.f_61446_));
		assertTrue(IntStream.range(0, 25).anyMatch(i -> at(g, i % 5 - 2, 64, i / 5 - 2).m_60713_(Blocks.f_50652_) != (i % 2 == 0)));
		assertNotEquals(0f, g.player.m_146908_());
		assertEquals(g.player.m_146908_(), Game.mc.f_91074_.m_146908_());
		// Barriers at distance 3 and at head height form the ring, and the space inside stays air.
		// The cobblestone already at 3, 64, 1 is kept, and the floor below is untouched.
		assertEquals(List.of(BARRIER, BARRIER, AIR, COBBLE, Blocks.f_50705_.m_49966_()), List.of(at(g, 3, 64, 0), at(g, -1, 65, -3), at(g, 1, 65, 1), at(g, 3, 64, 1), at(g, 3, 63, 0)));
	}

	@Test
	void horrorEventsNestTheirBandsOnOneRollEvery40Ticks() {
		// panic, time, seed (first roll 0, 4 or 3), then door opened, yaw changed, ring built
		for (int[] c : new int[][] {{29, 40, 18, 0, 0, 0}, {30, 41, 18, 0, 0, 0}, {30, 40, 26, 1, 0, 0}, {49, 40, 18, 1, 0, 0}, {50, 40, 26, 1, 0, 0}, {50, 40, 33, 1, 1, 0}, {69, 40, 18, 1, 1, 0}, {70, 40, 33, 1, 1, 0}}) {
			Game g = new Game();
			set(g, 2, 65, 2, new DoorBlock("oak_door").m_49966_());
			g.panic(c[0]);
			g.player.m_217043_().setSeed(c[2]);
			g.tickAt(c[1]);
			// Door from 30, yaw from 50, ring from 70, each also needing the roll to fall its way.
			// At 50, seed 26 opens the door only, while seed 33 also turns the view; at 70 seed 33
			// builds no ring. Time 41 is off the 40-tick beat, so nothing fires.
			assertEquals(List.of(c[3] == 1, c[4] == 1, c[5] == 1), List.of(at(g, 2, 65, 2).m_61143_(BlockStateProperties.f_61446_), g.player.m_146908_() != 0, at(g, 3, 64, 0) == BARRIER), Arrays.toString(c));
		}
	}

	@Test
	void midLevelEventsFakeLineSoundsSlownessHissAndScrambledName() {
		Game g = enderman();
		g.panic(30);
		boolean[] slow = {false};
		assertTrue(g.until(120000, () -> {
			MobEffectInstance e = g.player.getEffect(f_19597_);
			// Amplifier 255 for at most 15 ticks is the freeze; it is latched because it expires
			// before the other events appear.
			slow[0] |= e != null && e.getAmplifier() == 255 && e.getDuration() <= 15;
			// The fake line comes in either of two forms.
			return slow[0] && g.sounds().containsAll(List.of("minecraft:ui.button.click", "minecraft:entity.enderman.stare", "minecraft:block.conduit.ambient"))
					&& (said(g, "§eSomething left the game") || said(g, "§eInternal Exception: null"))
					&& sound(g, "creeper.primed", 5.5, 5.5) && g.messages(true).contains("§kSteve");
		}));
	}

	@Test
	void midLevelEventsOnlyFrom30To50() {
		Game g = enderman();
		for (int panic : new int[] {29, 51}) {
			g.panic(panic);
			g.tick(4000);
		}
		// Neither the hiss nor a §k-prefixed action-bar line came in 4000 ticks at 29 or at 51.
		assertFalse(sound(g, "creeper.primed", 5.5, 5.5) || g.messages(true).stream().anyMatch(m -> m.startsWith("§k")));
		for (int panic : new int[] {30, 50}) {
			// Clearing recorded packets keeps a hiss from the last run from passing this one.
			g.player.f_8906_.packets.clear();
			g.panic(panic);
			assertTrue(g.until(6000, () -> sound(g, "creeper.primed", 5.5, 5.5)), "at " + panic);
		}
	}

	@Test
	void mediumEventsBedrockLogsBlindSlotStepsAndAudioError() throws Exception {
		Game g = new Game();
		g.tick(301); // a blind slot left by an earlier game runs out
		BlockPos log = new BlockPos(0, 65, 2);
		BlockState oakLog = new Block("oak_log", true).m_49966_();
		g.server.level.m_46597_(log, oakLog);
		g.panic(40);
		// Time 800 fires the log swap; one more tick sends its fake update.
		g.tickAt(800);
		g.tick(1);
		assertEquals(List.of(Blocks.f_50752_.m_49966_()), updates(g, log));
		// The real block is resent after about three seconds of wall-clock time, not ticks, hence
		// the sleep.
		Thread.sleep(3100);
		g.tick(1);
		assertEquals(List.of(Blocks.f_50752_.m_49966_(), oakLog), updates(g, log));
		assertTrue(every(g, 1200, 50, 40, () -> blindSlot() >= 0));
		int slot = blindSlot();
		g.tick(299);
		assertEquals(slot, blindSlot());
		g.tick(1);
		assertEquals(-1, blindSlot());
		g.tickAt(0);
		// Time 0 is a multiple of every interval; the hiss lands two blocks behind a player at
		// 0.5, 0.5 facing +z.
		assertTrue(sound(g, "creeper.primed", 0.5, -1.5));
		assertTrue(every(g, 3000, 80, 40, () -> said(g, "Audio Driver Error: L/R Inversion")));
	}

	@Test
	void advancedEventsBackstabFreezeEffectPrisonAndFakeRoom() {
		Game g = new Game(false);
		assertTrue(every(g, 5000, 70, 36, () -> g.sounds().contains("minecraft:entity.phantom.bite")));
		// 20 minus the 2 the backstab takes.
		assertEquals(18, g.player.m_21223_());
		Game f = new Game(false);
		ServerPlayer alex = new ServerPlayer(f.server, f.server.level, "Alex");
		f.server.m_6846_().placeNewPlayer(alex);
		assertTrue(every(f, 2400, 100, 36, () -> said(f, "STAY. STILL.")));
		for (int i = 0; i < 40; i++) {
			f.player.m_20334_(1, 0.5, 1);
			alex.m_20334_(1, 0.5, 1);
			f.tick(1);
			// The main player's x velocity is zeroed for 39 ticks and kept on the 40th; the other
			// player keeps his every tick.
			assertEquals(List.of(i < 39 ? 0.0 : 1.0, 1.0), List.of(f.player.m_20184_().f_82479_, alex.m_20184_().f_82479_));
		}
		Game r = new Game(false);
		r.panic(36);
		r.tickAt(3600);
		// Exactly one of four is picked, each with its line: 300, 400 or 600 ticks of an effect,
		// or 40 fire ticks.
		assertTrue(said(r, NEGATIVE.get(0)) && duration(r, f_19604_) == 300 || said(r, NEGATIVE.get(1)) && duration(r, f_19612_) == 400
				|| said(r, NEGATIVE.get(2)) && duration(r, f_19613_) == 600 || said(r, NEGATIVE.get(3)) && r.player.getRemainingFireTicks() == 40);
		r.panic(36);
		r.tickAt(12000);
		boolean prison = said(r, "Cozy?") && at(r, 0, 66, 0) == COBBLE && at(r, 1, 64, 0) == COBBLE && at(r, 0, 64, 0) == AIR;
		// The != makes it exactly one: a cobblestone prison with air at the feet, or the blocks
		// across a 6×6 area at y 68.
		assertTrue(prison != IntStream.range(0, 36).anyMatch(i -> at(r, i % 6 - 3, 68, i / 6 - 3).m_60713_(Blocks.f_50080_)));
		r.panic(36);
		r.tickAt(20000);
		// The fake room is a 10×10 area starting at 11, 11, with a floor beneath it.
		assertTrue(said(r, "Is this... home?") && IntStream.range(0, 100).anyMatch(i -> at(r, 11 + i % 10, 64, 11 + i / 10).m_60713_(Blocks.f_50028_) && at(r, 11 + i % 10, 63, 11 + i / 10).m_60713_(Blocks.f_50705_)));
	}

	@Test
	void mediumAndAdvancedEventsOnlyFrom36To60() {
		for (int panic : new int[] {35, 36, 60, 61}) {
			Game g = new Game(false);
			g.player.m_217043_().setSeed(0); // no camera jitter at 50+
			g.panic(panic);
			g.tickAt(0);
			// All three fire at time 0 for 36 and 60 and none for 35 and 61, so both ends of the
			// band are inclusive.
			assertEquals(Collections.nCopies(3, panic == 36 || panic == 60), List.of(sound(g, "creeper.primed", 0.5, -1.5), NEGATIVE.stream().anyMatch(l -> said(g, l)), said(g, "Is this... home?")), "at " + panic);
		}
	}

	@Test
	void aggressionHitsCursesHeldItemAndTakesOneItem() {
		Game g = armed();
		boolean[] hit = {false};
		assertTrue(every(g, 600, 250, 79, () -> {
			// Lost health plus negative z velocity marks a hit with knockback; it is latched since
			// every resets health.
			hit[0] |= g.player.m_21223_() < 20 && g.player.m_20184_().f_82481_ < 0; // hurt and pushed back
			return hit[0] && g.player.m_21205_().getEnchantmentLevel(Enchantments.f_44963_) == 1 && said(g, "You lost something...");
		}));
		assertTrue(bar(g, "This is not your hand..."));
		// Each loss message takes exactly one item: 41 × 64 = 2624, minus the number of messages,
		// must equal what is left.
		assertEquals(41 * 64 - g.messages(false).stream().filter(m -> m.endsWith("You lost something...")).count(), IntStream.range(0, 41).map(i -> g.player.m_150109_().m_8020_(i).getCount()).sum());
	}

	@Test
	void aggressionBandsCooldownsAndTenthTickGate() {
		for (int panic : new int[] {39, 59, 74}) {
			Game g = armed();
			boolean[] hurt = {false};
			every(g, 600, 200, panic, () -> {
				hurt[0] |= g.player.m_21223_() % 2 == 1; // the backstab at 36..60 takes 2, a hit 1
				return false;
			});
			// A hit needs panic above 39 and the curse above 59; neither 39, 59 nor 74 takes an
			// item.
			assertEquals(List.of(panic > 39, panic > 59, false), List.of(hurt[0], g.player.m_21205_().m_41793_(), said(g, "You lost something...")), "at " + panic);
		}
		Game g = armed();
		for (int k = 1; k <= 100; k++) {
			g.panic(79);
			// Times 200k + 5 are never multiples of ten, so no hit can land.
			g.tickAt(200L * k + 5);
		}
		assertEquals(20, g.player.m_21223_());
		g = armed();
		boolean hit = false;
		for (long t = 10; t <= 30000; t += 10) { // the cooldown is spent even when the roll fails
			g.panic(79);
			g.tickAt(t);
			hit |= g.player.m_21223_() < 20;
			// The gate opens every ten ticks, yet damage only lands on multiples of 200.
			assertTrue(g.player.m_21223_() == 20 || t % 200 == 0);
			g.player.setHealth(20);
		}
		assertTrue(hit);
	}

	@Test
	void surrealKnocksFakeEventFakeLeaveAndLaunchAt100() {
		Game g = new Game();
		g.panic(25);
		g.player.setSprinting(true);
		// The knock sound is one block behind the player.
		assertTrue(g.until(600, () -> sound(g, "small_fall", 0.5, -0.5)));
		assertTrue(every(g, 3000, 130, 50, () -> gameEvent(g, f_132154_, 0)));
		assertTrue(every(g, 12000, 100, 90, () -> said(g, "§eSteve left the game")));
		g.player.m_20334_(0, 0, 0);
		g.panic(100);
		// Exactly 100 on tick 15000 launches the player upward at 0.8 or more, with two effects.
		g.tickAt(15000);
		assertTrue(bar(g, "REALITY COLLAPSING"));
		assertTrue(g.player.m_20184_().f_82480_ >= 0.8 && g.player.hasEffect(f_19591_) && g.player.hasEffect(f_19610_));
		g.until(600, () -> g.panic() < 100); // the nightmare that panic 100 starts ends
	}

	@Test
	void surrealNeedsSprintFrom25And50And90AndExactly100() {
		Game g = new Game(false);
		g.panic(24);
		g.player.setSprinting(true);
		g.tick(300);
		g.panic(25);
		g.player.setSprinting(false);
		g.tick(300);
		// Neither sprinting at 24 nor walking at 25 gives the knock.
		assertFalse(g.sounds().contains("minecraft:entity.player.small_fall"));
		every(g, 3000, 130, 49, () -> false);
		assertFalse(gameEvent(g, f_132154_, 1));
		every(g, 12000, 100, 89, () -> false);
		assertFalse(said(g, "Steve left the game"));
		g.player.m_20334_(0, 0, 0);
		g.panic(99);
		g.tickAt(15000);
		// 49, 89 and 99 each sit just below their thresholds, and none of the three triggers.
		assertFalse(bar(g, "REALITY COLLAPSING") || g.player.m_20184_().f_82480_ >= 0.8);
	}

	@Test
	void cameraControlGameEventsNauseaAt80AndFlickerAt90() {
		Game g = new Game();
		g.panic(80);
		g.tickAt(40);
		// At 80 on tick 40 the effect lasts 60 ticks.
		assertEquals(60, duration(g, f_19604_));
		g.panic(90);
		assertTrue(g.until(1400, () -> duration(g, f_19610_) == 5));
		assertTrue(gameEvent(g, f_132160_, 0.05f));
	}

	@Test
	void warpBlindsWithAGameEventAndKeepsNauseaFrom75() {
		Game g = new Game();
		g.panic(80);
		assertTrue(g.until(600, () -> g.player.hasEffect(f_19610_)));
		// The warp sends a game event with parameter 0.5.
		assertTrue(g.packets(ClientboundGameEventPacket.class).stream().anyMatch(p -> p.param() == 0.5f));
		g.panic(75);
		g.tickAt(60);
		// At 75 on tick 60 the effect lasts 100 ticks.
		assertEquals(100, duration(g, f_19604_));
	}

	@Test
	void visualGlitchesFakeBarrierThenRealBlockAndParticles() throws Exception {
		Game g = new Game();
		BlockPos ahead = new BlockPos(0, 64, 2);
		g.server.level.m_46597_(ahead, COBBLE);
		// At 60 on 120-tick steps, the first fake update for the block ahead ends the loop.
		assertTrue(every(g, 120, 60, 60, () -> !updates(g, ahead).isEmpty()));
		g.tick(1);
		// The fake is a barrier; the real cobblestone comes back after about 700 ms of wall-clock
		// time.
		assertEquals(List.of(BARRIER), updates(g, ahead));
		Thread.sleep(700);
		g.tick(1);
		assertEquals(List.of(BARRIER, COBBLE), updates(g, ahead));
		g.panic(75);
		g.tickAt(200);
		// At 75 on tick 200 two particle kinds appear at fixed spots, one beside and one ahead of
		// the player.
		assertTrue(particle(g, "squid_ink", -1.5, 0.5) && particle(g, "enchanted_hit", 0.5, 4.5));
	}

	@Test
	void cameraWarpAndVisualEffectsKeepTheirBandsAndIntervals() {
		Game g = new Game(false);
		BlockPos ahead = new BlockPos(0, 64, 2);
		g.panic(89);
		assertFalse(g.until(1400, () -> duration(g, f_19610_) == 5)); // before 1500, no 45-tick blindness
		g.player.f_8906_.packets.clear();
		g.panic(59);
		g.tick(500);
		every(g, 120, 29, 59, () -> false); // before 3600, where nausea comes from the 36..60 band
		// At 59, no game event and no fake update for the block ahead.
		assertFalse(gameEvent(g, f_132160_, 1) || !updates(g, ahead).isEmpty());
		g.panic(64);
		g.tick(1);
		assertFalse(particle(g, "squid_ink", -1.5, 0.5));
		g.panic(74);
		g.tickAt(600);
		// 64 gives no ink particles; 74 on tick 600 gives neither the hit particles nor the
		// effect.
		assertFalse(particle(g, "enchanted_hit", 0.5, 4.5) || g.player.hasEffect(f_19604_));
		g.panic(79);
		g.tickAt(40);
		assertFalse(g.player.hasEffect(f_19604_));
		g.panic(80);
		g.tickAt(41);
		assertFalse(g.player.hasEffect(f_19604_));
	}
}
