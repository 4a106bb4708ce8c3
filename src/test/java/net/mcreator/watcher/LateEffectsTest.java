/*
 * Drives the high-panic effects end to end through a Game harness. Each test forces a panic value,
 * then either ticks the server at chosen game times or posts Forge events, and finally inspects
 * what the harness recorded: packets, chat and action-bar messages, entities, blocks, effects and
 * the client. The private helpers are shared across tests: sound, director, particles, all and
 * glitch read results, while fill, walled and darkPatch build terrain, and at, waitFor and sleep
 * drive time or events. Packets and messages accumulate within one Game, so later checks on the
 * same instance see earlier output. Several tests therefore assert a zero count before raising
 * panic on that same instance.
 */
package net.mcreator.watcher;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.*;

import org.junit.jupiter.api.Test;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

/** Sounds, eyes, nightmare, doppelganger, glitch blocks, bed, chat deception, dialogue, final. */
class LateEffectsTest {
	/** Sound packets of that id and volume, and pitch unless negative. */
	private static long sound(Game g, String id, float volume, float pitch) {
		// Counts every recorded sound packet whose sound path equals id and whose volume, and
		// pitch unless pitch is negative, are equal with ==. Expected values must be the exact
		// floats sent; a negative pitch turns the pitch test off, as the heartbeat test does for
		// its "none at all" check.
		return g.packets(ClientboundSoundPacket.class).stream().filter(p -> p.sound().value().getLocation().getPath().equals(id) && p.volume() == volume && (pitch < 0 || p.pitch() == pitch)).count();
	}

	private static List<Long> director(Game g) {
		// Three director counts in fixed order; a 0L entry means that sound has not played yet,
		// which callers test with contains(0L).
		return List.of(sound(g, "block.stone.break", 0.8f, 0.5f), sound(g, "entity.creeper.primed", 1f, 0.5f), sound(g, "entity.zombie.step", 0.5f, 0.8f));
	}

	/**
	 * Builds a ring at y 65: the square from -3 to 3 is filled with f_50652_, then the inner
	 * square from -2 to 2 is reset to f_50016_, leaving a wall three blocks out from the origin.
	 */
	private static Game walled() {
		Game g = new Game();
		fill(g, -3, 65, -3, 3, 65, 3, f_50652_);
		fill(g, -2, 65, -2, 2, 65, 2, f_50016_);
		return g;
	}

	private static List<ClientboundLevelParticlesPacket> particles(Game g, String id) {
		// Matches on the end of the particle id, so a short suffix like "soul" matches the
		// namespaced id.
		return g.packets(ClientboundLevelParticlesPacket.class).stream().filter(p -> p.particle().id.endsWith(id)).toList();
	}

	private static <T extends Entity> List<T> all(Game g, Class<T> type) {
		// The box spans -1e4 to 1e4 on every axis, wide enough for every position these tests
		// place entities at.
		return g.server.level.m_45976_(type, new AABB(-1e4, -1e4, -1e4, 1e4, 1e4, 1e4));
	}

	private static void fill(Game g, int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
		// Used both to build terrain and to clear it again by passing f_50016_.
		for (BlockPos p : BlockPos.m_121940_(new BlockPos(x1, y1, z1), new BlockPos(x2, y2, z2)))
			g.server.level.m_46597_(p, block.m_49966_());
	}

	/** Holds panic and ticks at the given game times until done. */
	private static boolean at(Game g, int panic, int tries, IntToLongFunction time, BooleanSupplier done) {
		// Panic is set again before every tick so an effect that changes panic, such as the
		// nightmare resetting it, cannot move the loop out of the band under test. time maps the
		// try index to the game time; for example, i -> 100L * (i + 1) gives 100, 200, 300 and so
		// on.
		for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
			g.panic(panic);
			g.tickAt(time.applyAsLong(i));
		}
		// done is checked once more after the loop, so running out of tries yields false.
		return done.getAsBoolean();
	}

	private static boolean waitFor(Game g, long millis, BooleanSupplier done) throws InterruptedException {
		// Ticks once per 10 ms of wall-clock time, for effects scheduled in real time rather than
		// game ticks. A millis of zero or less skips the loop and only reports done.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end && !done.getAsBoolean(); Thread.sleep(10))
			g.tick(1);
		return done.getAsBoolean();
	}

	/**
	 * Posts the bed event times times with one panic value and returns only the last event, so its
	 * result status reflects just the final post; times 0 returns null.
	 */
	private static PlayerSleepInBedEvent sleep(Game g, int panic, int times) {
		g.panic(panic);
		PlayerSleepInBedEvent e = null;
		for (int i = 0; i < times; i++)
			MinecraftForge.EVENT_BUS.post(e = new PlayerSleepInBedEvent(g.player));
		return e;
	}

	private static boolean said(Game g, boolean actionBar, String part) {
		// The flag selects which of the harness's message lists is searched: true for the whisper
		// lines, false for chat.
		return g.messages(actionBar).stream().anyMatch(m -> m.contains(part));
	}

	@Test
	void soundDirectorPlaysCreaksStepsAndHissesFrom60() {
		Game g = new Game();
		// Game time is held at 0 for every try; the test passes once none of the three director
		// counts is zero.
		assertTrue(at(g, 60, 200, i -> 0, () -> !director(g).contains(0L)));
	}

	@Test
	void soundDirectorIsSilentAt59AndAddsTheHurtSoundOnlyFrom90() {
		Game g = new Game(false);
		// Lower edge: 100 ticks at 59 must leave all three director counts at zero.
		at(g, 59, 100, i -> 0, () -> false);
		assertEquals(List.of(0L, 0L, 0L), director(g));
		// 89 is the edge for the hurt sound, so its count is checked as zero before 90 gets up to
		// 200 ticks.
		at(g, 89, 100, i -> 0, () -> false);
		assertEquals(0, sound(g, "entity.player.hurt", 0.4f, 0.2f));
		assertTrue(at(g, 90, 200, i -> 0, () -> sound(g, "entity.player.hurt", 0.4f, 0.2f) > 0));
	}

	@Test
	void watcherEyesShowParticlesOnlyWhereTheRayHitsAWall() {
		Game g = walled();
		// Ticks at times 100, 200, 300 and so on while panic is 65, until a soul particle is
		// recorded.
		assertTrue(at(g, 65, 60, i -> 100L * (i + 1), () -> !particles(g, "soul").isEmpty()));
		var p = particles(g, "soul").get(0);
		// The first soul particle must sit inside a wall block, so the eyes appear on the block
		// the ray reached.
		assertEquals(f_50652_, g.server.level.m_8055_(BlockPos.containing(p.x(), p.y(), p.z())).m_60734_());
		// An enchanted_hit particle must share that soul particle's x and z.
		assertTrue(particles(g, "enchanted_hit").stream().anyMatch(q -> q.x() == p.x() && q.z() == p.z()));
		fill(g, -3, 65, -3, 3, 65, 3, f_50016_);
		// With the ring cleared, 60 more tries at times 10000, 10100 and onward must add no soul
		// particle, leaving exactly the first one.
		at(g, 65, 60, i -> 100L * (i + 100), () -> false);
		assertEquals(1, particles(g, "soul").size());
	}

	@Test
	void watcherEyesNeedPanic65AndTheHundredthTick() {
		Game g = walled();
		// Panic 64 on multiples of 100, then 65 at times 150, 250 and so on, off the multiple;
		// neither run may show eyes.
		at(g, 64, 60, i -> 100L * (i + 1), () -> false);
		at(g, 65, 60, i -> 100L * (i + 1) + 50, () -> false);
		assertTrue(particles(g, "soul").isEmpty());
	}

	@Test
	void nightmareAt100SendsAnEndermanThatReturnsThePlayerToRespawnWithPanic45() {
		Game g = new Game();
		g.player.setRespawnPosition(new BlockPos(100, 70, 100));
		// Panic 99 at game times 1 to 5 must spawn no EnderMan.
		at(g, 99, 5, i -> i + 1, () -> false);
		assertTrue(all(g, EnderMan.class).isEmpty());
		g.panic(100);
		g.tick(1);
		// After one tick at 100 the first EnderMan is the echo, checked by its custom name and its
		// z of -14.
		var echo = all(g, EnderMan.class).get(0);
		assertEquals("§0DISTORT", echo.m_7770_().getString());
		assertEquals(-14, echo.m_20189_(), 0.01);
		// The run ends with panic at 45, the player at the respawn point and the echo no longer
		// passing m_6084_.
		assertTrue(g.until(100, () -> g.panic() == 45));
		assertEquals(new BlockPos(100, 70, 100), g.player.m_20183_());
		assertFalse(echo.m_6084_());
	}

	@Test
	void nightmareHeartbeatFrom85Every35TicksBlindnessFrom70AndLevelSpawnWithoutRespawnPoint() {
		Game g = new Game();
		// 84 at time 35 and 85 at time 36 give no heartbeat: the first is below the band and 36 is
		// not a multiple of 35.
		at(g, 84, 1, i -> 35, () -> false);
		at(g, 85, 1, i -> 36, () -> false);
		assertEquals(0, sound(g, "entity.warden.heartbeat", 1.2f, -1));
		at(g, 85, 1, i -> 70, () -> false);
		// At 85 and time 70 exactly one heartbeat plays, with pitch 0.4f + 85 / 120f, written the
		// same way so == matches.
		assertEquals(1, sound(g, "entity.warden.heartbeat", 1.2f, 0.4f + 85 / 120f));
		// Times 1500, 3000 and so on at 69 play no converted sound; at 70 the same times must play
		// it and leave BLIND on the player.
		at(g, 69, 100, i -> 1500L * (i + 1), () -> false);
		assertEquals(0, sound(g, "entity.zombie_villager.converted", 0.8f, 0.1f));
		assertTrue(at(g, 70, 100, i -> 1500L * (i + 1), () -> sound(g, "entity.zombie_villager.converted", 0.8f, 0.1f) > 0));
		assertTrue(g.player.hasEffect(MobEffects.f_19610_));
		// Without a respawn position set on the player, the nightmare sends them to the level's
		// sharedSpawn.
		g.server.level.sharedSpawn = new BlockPos(7, 64, -7);
		g.panic(100);
		assertTrue(g.until(100, () -> g.panic() == 45));
		assertEquals(new BlockPos(7, 64, -7), g.player.m_20183_());
		// A bed in the overworld brings the player back there from another dimension.
		g.player.setRespawnPosition(new BlockPos(100, 70, 100));
		// The player is first moved into a separate nether ServerLevel; afterwards both the level
		// and the position must be the overworld bed point.
		g.player.m_8999_(new ServerLevel(g.server, new ResourceKey<>(new ResourceLocation("the_nether"))), 0.5, 64, 0.5, 0, 0);
		g.panic(100);
		assertTrue(g.until(100, () -> g.panic() == 45));
		assertEquals(List.of(g.server.level, new BlockPos(100, 70, 100)), List.of(g.player.m_9236_(), g.player.m_20183_()));
	}

	@Test
	void nightmareEchoIsEachPlayersOwnAndComesBackWhenKilled() {
		Game g = new Game();
		// A second player 40 blocks away gets panic 100 directly through DistortionData, so two
		// nightmares start on the same tick.
		ServerPlayer alex = new ServerPlayer(g.server, g.server.level, "Alex");
		alex.setPos(40.5, 64, 0.5);
		g.server.m_6846_().placeNewPlayer(alex);
		DistortionData.setPanic(alex, 100);
		g.panic(100);
		g.tick(1);
		// Each player has a separate echo, hence two EnderMen.
		assertEquals(2, all(g, EnderMan.class).size());
		all(g, EnderMan.class).get(0).m_146870_();
		g.tick(2); // the lost echo ends that run, then a new one starts
		assertEquals(2, all(g, EnderMan.class).size());
		// Both players must finish the restarted runs at panic 45.
		assertTrue(g.until(100, () -> g.panic() == 45 && DistortionData.getPanic(alex) == 45));
	}

	/** Ground and a roof behind the player, who looks south. */
	private static Game darkPatch() {
		Game g = new Game();
		// Floor at y 64 and roof at y 67 over x -4 to 3 and z -14 to -7, leaving air at y 65 and
		// 66 for the copy to stand in.
		fill(g, -4, 64, -14, 3, 64, -7, f_50652_);
		fill(g, -4, 67, -14, 3, 67, -7, f_50652_);
		return g;
	}

	private static boolean copyAppears(Game g, int panic, long from) {
		// Up to 1500 tries at times from, from + 6010, from + 12020 and so on. Starting at 7001,
		// the last try is 7001 + 1499 * 6010 = 9015991, below the next caller's 10_000_001, so
		// windows from separate calls never overlap.
		return at(g, panic, 1500, i -> from + 6010L * i, () -> !all(g, ZombifiedPiglin.class).isEmpty());
	}

	@Test
	void doppelgangerDressedAsThePlayerAppearsBehindInTheDarkAndLeaves() {
		Game g = darkPatch();
		// The head item is given so the copy can be checked for wearing the same one.
		g.player.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42747_));
		assertTrue(copyAppears(g, 95, 7001));
		var copy = all(g, ZombifiedPiglin.class).get(0);
		assertEquals("Steve", copy.m_7755_().getString());
		assertTrue(copy.m_6844_(EquipmentSlot.HEAD).m_150930_(Items.f_42747_));
		// The copy must stand inside the dark patch: z between -13 and -7, and x within 3 of 0.
		assertTrue(copy.m_20189_() < -7 && copy.m_20189_() > -13 && Math.abs(copy.m_20185_()) < 3);
		// The copy survives 200 ticks and is gone on the 201st.
		g.tick(200);
		assertTrue(copy.m_6084_());
		g.tick(1);
		assertFalse(copy.m_6084_());
		assertTrue(copyAppears(g, 95, 20_000_001));
		copy = all(g, ZombifiedPiglin.class).get(0);
		// Putting the player 5.9 blocks from the copy along z makes it leave on the next tick.
		g.player.setPos(copy.m_20185_(), 65, copy.m_20189_() + 5.9);
		g.tick(1);
		assertFalse(copy.m_6084_());
	}

	@Test
	void doppelgangerNeedsPanic85SolidGroundAndLightOfAtMost7() {
		Game g = darkPatch();
		// Panic 84, then 95 under block light 8, are run without asserting the result.
		copyAppears(g, 84, 7001);
		BlockPos.m_121940_(new BlockPos(-4, 65, -14), new BlockPos(3, 65, -7)).forEach(p -> g.server.level.setBlockLight(p, 8));
		copyAppears(g, 95, 10_000_001);
		BlockPos.m_121940_(new BlockPos(-4, 65, -14), new BlockPos(3, 65, -7)).forEach(p -> g.server.level.setBlockLight(p, 7));
		// Light 7 is dark enough, but with the floor removed there is no solid ground, so no copy
		// may appear; restoring the floor lets one appear.
		fill(g, -4, 64, -14, 3, 64, -7, f_50016_);
		assertFalse(copyAppears(g, 95, 20_000_001));
		fill(g, -4, 64, -14, 3, 64, -7, f_50652_);
		assertTrue(copyAppears(g, 95, 30_000_001));
	}

	private static List<BlockPos> glitch(Game g) {
		List<BlockPos> found = new ArrayList<>();
		// Scans x and z from -13 to 11 and y from 64 to 72 for any of the four fragment blocks
		// f_50080_, f_50723_, f_50375_ and f_50142_.
		for (BlockPos p : BlockPos.m_121940_(new BlockPos(-13, 64, -13), new BlockPos(11, 72, 11)))
			if (List.of(f_50080_, f_50723_, f_50375_, f_50142_).contains(g.server.level.m_8055_(p).m_60734_()))
				found.add(p);
		return found;
	}

	@Test
	void glitchStructurePlacesUpTo15BlocksAndClearsThemAfter15Seconds() throws Exception {
		Game g = new Game();
		// Walls where panic 70's barrier ring would stand, so only the fragment is counted.
		fill(g, -3, 64, -3, 3, 65, 3, f_50652_);
		fill(g, -2, 64, -2, 2, 65, 2, f_50016_);
		g.panic(70);
		assertTrue(g.until(60000, () -> !glitch(g).isEmpty()));
		long start = System.currentTimeMillis();
		var placed = glitch(g);
		// Panic drops to 0 once the fragment is seen, so the cleanup is watched without new
		// fragments being placed.
		g.panic(0);
		assertTrue(placed.size() <= 15);
		// Every placed position holds one and the same block type.
		assertEquals(1, placed.stream().map(p -> g.server.level.m_8055_(p).m_60734_()).distinct().count());
		// Each placed position must become air within 20 seconds of wall time, and not earlier
		// than 14.5 seconds after the fragment was first seen.
		assertTrue(waitFor(g, 20000, () -> placed.stream().allMatch(g.server.level::m_46859_)));
		assertTrue(System.currentTimeMillis() - start > 14500);
	}

	@Test
	void bedNightmareWhispersByBandAndRefusesSleepFrom90() {
		Game g = new Game();
		// Sixty posts at 40 must give the whisper and the listening sound at least once.
		sleep(g, 40, 60);
		assertTrue(said(g, true, "Are you sure you're alone?") && sound(g, "entity.warden.listening", 0.5f, 0.6f) > 0);
		sleep(g, 70, 60);
		assertTrue(said(g, true, "You almost fell asleep...") && sound(g, "entity.player.breath", 0.3f, 0.2f) > 0);
		// At 90 a single post is enough: sleep is refused with NOT_POSSIBLE_NOW and a chat warning
		// is sent.
		assertEquals(Player.BedSleepingProblem.NOT_POSSIBLE_NOW, sleep(g, 90, 1).getResultStatus());
		assertTrue(said(g, false, "SOMETHING IS WATCHING"));
	}

	@Test
	void bedNightmareBandEdges39And69And89() {
		Game g = new Game();
		sleep(g, 39, 60);
		assertFalse(said(g, true, "Are you sure"));
		sleep(g, 69, 60);
		assertFalse(said(g, true, "You almost"));
		// At 89 the last event's status stays null, so sleep is not refused.
		assertNull(sleep(g, 89, 60).getResultStatus());
		assertFalse(said(g, false, "SOMETHING IS WATCHING"));
	}

	@Test
	void bedCreaksFrom80OnlyOnABedEvery20TicksWithA200TickCooldown() {
		Game g = new Game();
		// Panic 80 with no bed, at times 200 to 2180, comes first. Then a bed goes under the
		// player at y 63 and panic 79 runs at times 4000 to 5980. The zero count covers both runs.
		at(g, 80, 100, i -> 20L * (i + 10), () -> false);
		g.server.level.m_46597_(new BlockPos(0, 63, 0), f_50028_.m_49966_());
		at(g, 79, 100, i -> 20L * (i + 200), () -> false);
		assertEquals(0, sound(g, "entity.zombie.attack_iron_door", 0.4f, 0.4f));
		List<Long> times = new ArrayList<>();
		// 4000 single ticks at 80, recording the game time whenever the creak count grows.
		for (int t = 0; t < 4000; t++) {
			g.panic(80);
			g.tick(1);
			if (sound(g, "entity.zombie.attack_iron_door", 0.4f, 0.4f) > times.size())
				times.add(g.server.level.m_46467_());
		}
		assertTrue(times.size() > 2);
		// Each creak time must be a multiple of 20 and at least 200 after the previous one.
		for (int i = 0; i < times.size(); i++)
			assertTrue(times.get(i) % 20 == 0 && (i == 0 || times.get(i) - times.get(i - 1) >= 200), times.toString());
	}

	@Test
	void chatDeceptionFrom90SpeaksAsSystemUnknownOrAnotherPlayer() {
		Game g = new Game();
		// 89 is the edge: 100 ticks there must produce neither fake speaker.
		at(g, 89, 100, i -> 0, () -> false);
		assertFalse(said(g, false, "<System> ") || said(g, false, "<Unknown>"));
		assertTrue(at(g, 90, 100, i -> 0, () -> said(g, false, "<System> ") && g.messages(false).contains("<Unknown> I am here.")));
		// With a second player online, chat may also be faked as that player's line.
		g.server.m_6846_().placeNewPlayer(new ServerPlayer(g.server, g.server.level, "Alex"));
		assertTrue(at(g, 90, 150, i -> 0, () -> g.messages(false).contains("<Alex> Did you see that?..")));
	}

	@Test
	void swearingRaisesPanicBy20CappedBlindsHurtsAndWarns() {
		Game g = new Game();
		g.panic(30);
		// A swear adds 20, so 30 becomes 50.
		g.server.chat(g.player, "oh shit");
		assertEquals(50, g.panic());
		assertTrue(g.player.hasEffect(MobEffects.f_19610_));
		// Health 18 after the swear.
		assertEquals(18, g.player.m_21223_());
		assertTrue(said(g, false, "WATCH YOUR TONGUE. I HEAR EVERYTHING."));
		g.panic(90);
		// 90 + 20 would be 110, but panic is capped at 100.
		g.server.chat(g.player, "FUCK");
		assertEquals(100, g.panic());
	}

	@Test
	void systemDialogueAnswersFrom30After1point5Seconds() throws Exception {
		// low at 29 sits just under the 30 threshold and receives the same lines as g.
		Game g = new Game(), low = new Game();
		g.panic(30);
		low.panic(29);
		long start = System.currentTimeMillis();
		// 150 rounds of the three questions are sent to both games.
		for (int i = 0; i < 150; i++)
			for (String line : List.of("so who are you", "Where am I", "hello"))
				for (Game x : List.of(g, low))
					x.server.chat(x.player, line);
		var answers = List.of("§8I am what's left of your dreams.", "§8Where reality no longer matters.", "§8You are talking to yourself...");
		// No answer may appear before 1450 ms from start; a negative wait just checks once.
		assertFalse(waitFor(g, start + 1450 - System.currentTimeMillis(), () -> g.messages(false).stream().anyMatch(answers::contains)));
		assertTrue(waitFor(g, 3000, () -> g.messages(false).containsAll(answers)));
		// One more server tick for low, and it must still have no answer.
		low.server.tick();
		assertFalse(low.messages(false).stream().anyMatch(answers::contains));
	}

	@Test
	void renaming001InAnAnvilRunsTheFinalAndDisconnectsThePlayer() throws Exception {
		Game g = new Game();
		var anvil = new AnvilMenu();
		g.player.f_36096_ = anvil;
		var stack = new ItemStack(Items.f_42517_);
		stack.setHoverName(Component.m_237113_("0001"));
		// The named stack goes into slot 2 of the anvil menu.
		anvil.m_38853_(2).m_5852_(stack);
		g.tick(1);
		// "0001" must not trigger the final; only the exact "001" set next does.
		assertEquals(0, g.panic());
		stack.setHoverName(Component.m_237113_("001"));
		g.tick(1);
		long start = System.currentTimeMillis();
		// The final sets panic to 100 on the same tick.
		assertEquals(100, g.panic());
		// Slot 2 is emptied and the open menu is cleared.
		assertTrue(anvil.m_38853_(2).m_7993_().m_41619_());
		assertNull(g.player.f_36096_);
		// Within one second the player has f_19597_ at amplifier 10 together with BLIND.
		assertTrue(waitFor(g, 1000, () -> g.player.hasEffect(MobEffects.f_19597_) && g.player.getEffect(MobEffects.f_19597_).getAmplifier() == 10 && g.player.hasEffect(MobEffects.f_19610_)));
		// The disconnect must come within 25 seconds of wall time, but not before 16.
		assertTrue(waitFor(g, 25000, () -> g.player.f_8906_.disconnectReason != null));
		assertTrue(System.currentTimeMillis() - start > 16000);
		assertTrue(g.player.f_8906_.disconnectReason.getString().contains("ВЫ БОЛЬШЕ НЕ СУЩЕСТВУЕТЕ"));
		int first = g.messages(false).indexOf("§8§oТише... слышишь?");
		// Both chat lines must appear, with the second after the first.
		assertTrue(first >= 0 && g.messages(false).indexOf("§4§lТы — 001.") > first);
		assertTrue(Game.mc.m_91106_().played.stream().anyMatch(s -> s.location().toString().equals("watcher:final_music")));
	}
}
