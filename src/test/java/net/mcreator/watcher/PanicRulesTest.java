/*
 * Checks how panic moves and what each band triggers, from the ambient checks at 5 up to the event
 * manager at 90. Each test sets panic on a Game, then ticks at chosen game times, posts Forge
 * events or opens menus, and reads back packets, effects, entities and containers. Expected totals
 * follow by arithmetic from the starting value: for example, wake -5, a SIGHT potion -5, a hit by
 * a Monster +5. Scenery comes from the helpers: roof covers the player at FEET, jukebox places a
 * block entity, villager spawns at a given x, and counted and kept detect reshuffled containers.
 */
package net.mcreator.watcher;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;

/** The panic rules, and the events of each panic band up to the event manager. */
class PanicRulesTest {
	private static final String HEART = "entity.warden.heartbeat";
	/**
	 * The player stands here; roof, the light settings and the drop search are all placed relative
	 * to it.
	 */
	private static final BlockPos FEET = new BlockPos(0, 64, 0);
	private static final MobEffect BLIND = MobEffects.f_19610_, DARK = MobEffects.f_216964_, SIGHT = MobEffects.f_19611_;

	private static boolean sound(Game g, String id, float volume, double x) {
		// Matches on the sound path, the exact volume and the x coordinate. The x tells sources
		// apart: 0.5 for sounds at the player, 3.5 for the pig and 5.5 for the cave sound.
		return g.packets(ClientboundSoundPacket.class).stream().anyMatch(p -> p.sound().value().getLocation().getPath().equals(id) && p.volume() == volume && p.x() == x);
	}

	private static boolean has(Game g, MobEffect e) {
		return g.player.hasEffect(e);
	}

	private static boolean untilAt(Game g, long step, int n, BooleanSupplier c) {
		// Ticks at step, 2*step, ..., n*step until c holds; step 0 ticks n times at game time 0.
		for (int i = 1; i <= n && !c.getAsBoolean(); i++)
			g.tickAt(step * i);
		return c.getAsBoolean();
	}

	private static boolean opens(Game g, int panic, SimpleContainer c, BooleanSupplier done) {
		g.panic(panic);
		// Opens a ChestMenu on the same container up to 150 times at one panic, stopping at the
		// first open after which done holds.
		for (int i = 0; i < 150; i++) {
			g.player.openMenu(new ChestMenu(c));
			if (done.getAsBoolean())
				return true;
		}
		return false;
	}

	private static SimpleContainer counted(int n) {
		// Slot 0 holds one f_42517_ and slot i holds i of f_42589_; for example, counted(3) gives
		// counts 1, 1 and 2.
		SimpleContainer c = new SimpleContainer(n);
		for (int i = 0; i < n; i++)
			c.m_6836_(i, new ItemStack(i == 0 ? Items.f_42517_ : Items.f_42589_, Math.max(1, i)));
		return c;
	}

	private static boolean kept(SimpleContainer c) {
		// Slot 0 is left out because some tests expect it to change; slots 1 to size-1 must still
		// hold their own index as a count.
		return IntStream.range(1, c.m_6643_()).allMatch(i -> c.m_8020_(i).getCount() == i);
	}

	private static void jukebox(ServerLevel l, BlockPos pos, boolean on) {
		// Places f_50131_ at pos, then a JukeboxBlockEntity whose playing flag is on.
		l.m_46597_(pos, Blocks.f_50131_.m_49966_());
		JukeboxBlockEntity box = new JukeboxBlockEntity(pos);
		box.setPlaying(on);
		l.setBlockEntity(box);
	}

	private static void roof(ServerLevel level) {
		// f_50705_ two blocks above FEET.
		level.m_46597_(FEET.m_7918_(0, 2, 0), Blocks.f_50705_.m_49966_());
	}

	private static Villager villager(Game g, double x) {
		Villager v = new Villager(g.server.level);
		v.setPos(x, 64, 0.5);
		g.server.level.m_7967_(v);
		return v;
	}

	private static void eat(ServerPlayer p, Item i, MobEffect... e) {
		MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(p, PotionUtils.setCustomEffects(new ItemStack(i), List.of(e))));
	}

	private static EnderMan watcher(Game g) {
		// Null when the level has no EnderMan.
		return (EnderMan) g.server.level.getEntities().stream().filter(e -> e instanceof EnderMan).findFirst().orElse(null);
	}

	private static boolean dropped(Game g) {
		// True if any ItemEntity lies within 3 blocks of FEET.
		return !g.server.level.m_45976_(ItemEntity.class, new AABB(FEET).m_82400_(3)).isEmpty();
	}

	@Test
	void ambientPanicFromDarknessFishingJukeboxAndBlockLight() {
		Game game = new Game();
		ServerLevel level = game.server.level;
		roof(level);
		game.panic(10);
		// Panic 10 under a roof becomes 15 at time 600.
		game.tickAt(600);
		assertEquals(15, game.panic());
		game.player.f_36083_ = new FishingHook(level);
		game.tickAt(1200);
		assertEquals(19, game.panic());
		jukebox(level, FEET.m_7918_(10, 5, 0), true);
		game.tickAt(1800);
		assertEquals(21, game.panic());
		level.setBlockLight(FEET, 12);
		// 1900 is not a multiple of 600, so the drop from 21 to 19 there matches the -2 from
		// bright light that the next test sees at 1400.
		game.tickAt(1900);
		assertEquals(19, game.panic());
		game.tickAt(2400);
		assertEquals(14, game.panic());
		// The client copy must match after the ticks.
		assertEquals(14, DistortionData.getPanic(Game.mc.f_91074_));
	}

	@Test
	void ambientPanicLightEdgesIntervalsAndSetup() {
		Game game = new Game(), fresh = new Game(false);
		ServerLevel level = game.server.level;
		roof(level);
		// One playing jukebox 11 blocks away and one stopped jukebox 3 blocks away; neither may
		// add panic.
		jukebox(level, FEET.m_7918_(11, 0, 0), true);
		jukebox(level, FEET.m_7918_(3, 0, 0), false);
		game.panic(10);
		// Light 4 still counts as dark (10 to 15 at 600), while light 5 at 1200 adds nothing.
		level.setBlockLight(FEET, 4);
		game.tickAt(600);
		assertEquals(15, game.panic());
		level.setBlockLight(FEET, 5);
		game.tickAt(1200);
		level.setBlockLight(FEET, 10);
		// Light 10 at 1300 takes nothing; light 11 changes nothing at 1350 but takes 2 at 1400,
		// giving 15 to 13.
		game.tickAt(1300);
		level.setBlockLight(FEET, 11);
		game.tickAt(1350);
		assertEquals(15, game.panic());
		game.tickAt(1400);
		assertEquals(13, game.panic());
		roof(fresh.server.level);
		fresh.panic(10);
		// A Game made with false and roofed the same way stays at 10.
		fresh.tickAt(600);
		assertEquals(10, fresh.panic());
	}

	@Test
	void wakingEatingPotionsHitsTotemAndKillsMovePanic() {
		Game game = new Game();
		ServerPlayer p = game.player;
		game.panic(60);
		// Waking takes 5, giving 55.
		MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(p));
		assertEquals(55, game.panic());
		// Eating f_42436_ takes 21 (55 to 34), and a potion with SIGHT takes 5 more (29).
		eat(p, Items.f_42436_);
		assertEquals(34, game.panic());
		eat(p, Items.f_42589_, SIGHT);
		assertEquals(29, game.panic());
		Monster zombie = new Monster(p.level);
		// Being hit by a Monster adds 5 (34), and killing one takes 3 (31).
		p.m_6469_(new DamageSource("mob", zombie), 1);
		assertEquals(34, game.panic());
		zombie.m_6469_(new DamageSource("player", p), 20);
		assertEquals(31, game.panic());
		p.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42747_));
		// A fatal fall with f_42747_ in the offhand takes 10, from 31 to 21.
		p.m_6469_(new DamageSource("fall", null), p.m_21223_());
		assertEquals(21, game.panic());
	}

	@Test
	void eventPanicSkipsHarmfulPotionsOtherHitsAndKillsAndClamps() {
		Game game = new Game();
		ServerPlayer p = game.player;
		game.panic(50);
		// None of these changes panic: a potion with BLIND beside SIGHT, eating f_42517_, a hit by
		// an Animal even with f_42747_ in hand, a Monster hitting a Monster, and the player
		// killing an Animal.
		eat(p, Items.f_42736_, SIGHT, BLIND);
		eat(p, Items.f_42517_);
		p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42747_));
		p.m_6469_(new DamageSource("mob", new Animal(p.level)), 19);
		Monster zombie = new Monster(p.level);
		zombie.m_6469_(new DamageSource("mob", new Monster(p.level)), 20);
		new Animal(p.level).m_6469_(new DamageSource("player", p), 20);
		assertEquals(50, game.panic());
		// A potion with SIGHT alone takes 5.
		eat(p, Items.f_42736_, SIGHT);
		assertEquals(45, game.panic());
		game.panic(98);
		// 98 + 5 is clamped to 100, even though the hit does 0 damage.
		p.m_6469_(new DamageSource("mob", zombie), 0);
		assertEquals(100, game.panic());
		game.panic(3);
		// 3 - 5 is clamped to 0.
		MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(p));
		assertEquals(0, game.panic());
	}

	@Test
	void earlyEventsPlaySoundsCryAskAndBlindUnderCover() throws Exception {
		Game game = new Game();
		ServerLevel level = game.server.level;
		roof(level);
		level.setBlockLight(FEET, 8);
		Animal pig = new Animal(level);
		// The pig stands at x 3.5, which the death sound's x is checked against.
		pig.setPos(3.5, 64, 0.5);
		level.m_7967_(pig);
		game.panic(12);
		assertTrue(game.until(60000, () -> sound(game, "block.stone.break", 0.5f, 0.5) || sound(game, "entity.zombie.attack_iron_door", 0.5f, 0.5)));
		assertTrue(game.until(30000, () -> sound(game, "entity.pig.death", 1f, 3.5)));
		assertTrue(game.until(90000, () -> sound(game, "ambient.cave", 0.2f, 0.5) && game.messages(true).contains("§8§oТы это слышал?")));
		assertTrue(game.until(120000, () -> has(game, SIGHT)));
		assertFalse(has(game, BLIND) && game.player.getEffect(BLIND).getDuration() == 20); // the server ticks on while it waits
		// After a 600 ms wall-clock pause, one tick is enough for BLIND to be present with 19
		// ticks left.
		Thread.sleep(600);
		game.tick(1);
		assertEquals(19, game.player.getEffect(BLIND).getDuration());
	}

	@Test
	void earlyEventsStayBetween5And20AndNeedACover() {
		// 4 and 21 lie outside the band, so 30000 ticks must produce no whispers and neither
		// sound.
		for (int panic : new int[] { 4, 21 }) {
			Game game = new Game();
			game.panic(panic);
			game.tick(30000);
			assertTrue(game.messages(true).isEmpty());
			assertFalse(sound(game, "block.stone.break", 0.5f, 0.5) || sound(game, "ambient.cave", 0.2f, 0.5));
		}
		Game game = new Game();
		game.panic(12);
		// Without a roof, panic 12 never brings SIGHT.
		assertFalse(game.until(60000, () -> has(game, SIGHT)));
	}

	@Test
	void worldEventsPhantomWatcherFlashDayFootprintsBloodShuffleAndBook() throws Exception {
		Game game = new Game();
		ServerLevel level = game.server.level;
		game.panic(20);
		// Ticks at multiples of 15000, up to 60 times, until an EnderMan appears at panic 20.
		assertTrue(untilAt(game, 15000, 60, () -> watcher(game) != null));
		EnderMan watcher = watcher(game);
		// The watcher is named and stands about 35 blocks from the origin, within 2.
		assertTrue(watcher.m_7770_().getString().equals("§0Watcher") && Math.abs(Math.hypot(watcher.m_20185_(), watcher.m_20189_()) - 35) < 2);
		Thread.sleep(1000);
		game.tick(1);
		assertTrue(watcher.m_6084_());
		// Still alive after one second and one tick, it must then vanish while the harness waits,
		// each check parking 50 ms.
		assertTrue(game.until(200, () -> {
			LockSupport.parkNanos(50000000);
			return !watcher.m_6084_();
		}));
		game.panic(30);
		level.m_46597_(FEET.m_7918_(2, 1, 0), Blocks.f_50705_.m_49966_());
		long day = level.m_46468_();
		// 200 ticks at time 0 until m_46468_ has advanced by more than 2000 and both ash and dust
		// particles are recorded.
		assertTrue(untilAt(game, 0, 200, () -> level.m_46468_() - day > 2000 && game.packets(ClientboundLevelParticlesPacket.class).stream().map(p -> p.particle().id).toList().containsAll(List.of("minecraft:ash", "minecraft:dust"))));
		assertTrue(has(game, BLIND) && sound(game, "block.lever.click", 1f, 0.5) && sound(game, "block.stone.step", 0.5f, 0.5));
		SimpleContainer shelf = counted(9), chest = counted(27);
		shelf.m_6836_(5, new ItemStack(Items.f_42614_));
		// At 30, opening the 9-slot shelf turns slot 0 into f_42615_ while the f_42614_ in slot 5
		// stays put.
		assertTrue(opens(game, 30, shelf, () -> shelf.m_8020_(0).m_150930_(Items.f_42615_)));
		assertTrue(shelf.m_8020_(5).m_150930_(Items.f_42614_));
		// A 27-slot chest, opened with panic set to 0, must still end up reordered.
		assertTrue(opens(game, 0, chest, () -> !kept(chest)));
	}

	@Test
	void worldEventsBandsSetupAndNineSlots() {
		for (int panic : new int[] { 4, 5, 35, 36 }) {
			Game game = new Game();
			game.panic(panic);
			game.tickAt(0);
			// Blindness at time 0 only at the band edges inside, 5 and 35, not at 4 or 36.
			assertEquals(panic == 5 || panic == 35, has(game, BLIND));
		}
		Game late = new Game();
		late.panic(21);
		for (Game game : List.of(late, new Game(false))) {
			// Neither panic 21 nor a Game made with false brings the watcher within 40 steps of
			// 15000.
			untilAt(game, 15000, 40, () -> false);
			assertNull(watcher(game));
		}
		Game game = new Game();
		SimpleContainer small = counted(8), chest = counted(27), box = counted(27);
		// An 8-slot container at 10, and 27-slot ones at 36 and 21, must all stay unchanged.
		opens(game, 10, small, () -> false);
		opens(game, 36, chest, () -> false);
		opens(game, 21, box, () -> false);
		assertTrue(kept(small) && kept(chest) && kept(box) && small.m_8020_(0).m_150930_(Items.f_42517_) && chest.m_8020_(0).m_150930_(Items.f_42517_));
	}

	@Test
	void villageMadnessNamesDarkensAndKillMeDeathCarvesHollows() {
		Game game = new Game();
		ServerLevel level = game.server.level;
		game.panic(20);
		// Forty villagers at x 2.5 are near; far at 31.5 and edge at 30.5 test the reach.
		List<Villager> near = IntStream.range(0, 40).mapToObj(i -> villager(game, 2.5)).toList();
		Villager far = villager(game, 31.5), edge = villager(game, 30.5);
		game.tickAt(20);
		// Each near villager is named either with three or more digits or "KILL ME".
		assertTrue(near.stream().allMatch(v -> v.m_7770_().getString().matches("\\d{3,}|KILL ME")));
		// The villager at 30.5 gets a name and the one at 31.5 does not.
		assertTrue(edge.m_7770_() != null && far.m_7770_() == null && has(game, DARK));
		Villager victim = near.stream().filter(v -> v.m_7770_().getString().equals("KILL ME")).findFirst().orElseThrow();
		Iterable<BlockPos> area = BlockPos.m_121940_(new BlockPos(-16, 61, -16), new BlockPos(22, 67, 22));
		for (BlockPos q : area)
			level.m_46597_(q, Blocks.f_50705_.m_49966_());
		victim.m_6469_(new DamageSource("player", game.player), 20);
		int air = 0;
		for (BlockPos q : area)
			if (level.m_46859_(q)) {
				air++;
				// Every carved block lies between y 62 and 66, and its column is air at both 62
				// and 66.
				assertTrue(q.m_123342_() > 61 && q.m_123342_() < 67 && level.m_46859_(q.m_7918_(0, 62 - q.m_123342_(), 0)) && level.m_46859_(q.m_7918_(0, 66 - q.m_123342_(), 0)));
			}
		// More than 320 and at most 1280 blocks are carved.
		assertTrue(air > 320 && air <= 1280);
		assertEquals(200, game.player.getEffect(DARK).getDuration());
	}

	@Test
	void villageMadnessNeeds20Every20TicksUnder3BlocksAndAPlayerKiller() {
		Game game = new Game();
		game.panic(19);
		Villager named = villager(game, 3.5), plain = villager(game, 5.5);
		named.m_6593_(Component.m_237113_("KILL ME"));
		game.tickAt(20);
		// At 19, the unnamed villager stays unnamed at time 20.
		assertNull(plain.m_7770_());
		game.panic(20);
		// At 20, time 39 names nothing and time 40 does, without DARK, because "KILL ME" is still
		// 3 blocks away.
		game.tickAt(39);
		assertNull(plain.m_7770_());
		game.tickAt(40);
		assertTrue(plain.m_7770_() != null && !has(game, DARK));
		// Moving it to 3.4, 2.9 blocks away, brings DARK at the next multiple of 20.
		named.setPos(3.4, 64, 0.5);
		game.tickAt(60);
		assertTrue(has(game, DARK));
		named.m_6469_(new DamageSource("mob", new Monster(named.level)), 20);
		// A kill by a Monster carves nothing: the block under the player stays.
		assertFalse(game.server.level.m_46859_(new BlockPos(0, 63, 0)));
	}

	@Test
	void eventManagerWhispersBlindsCavesHeartbeatsDarkensAndDrops() {
		Game game = new Game();
		game.server.level.setBlockLight(FEET, 8);
		game.panic(50);
		// At 50, blindness and the enderman stare sound.
		assertTrue(game.until(30000, () -> has(game, BLIND)));
		assertTrue(game.until(30000, () -> sound(game, "entity.enderman.stare", 0.4f, 0.5)));
		game.panic(25);
		// At 25, the cave sound plays at x 5.5.
		assertTrue(game.until(30000, () -> sound(game, "ambient.cave", 0.5f, 5.5)));
		game.panic(80);
		game.player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42517_, 64));
		assertTrue(game.until(30000, () -> sound(game, HEART, 1f, 0.5) && has(game, DARK)));
		// At 80, the held stack is dropped, leaving the main hand empty.
		assertTrue(game.until(30000, () -> dropped(game)) && game.player.m_21205_().m_41619_());
		game.panic(90);
		game.tickAt(40020);
		// At 90 and time 40020, a heartbeat at volume 0.8.
		assertTrue(sound(game, HEART, 0.8f, 0.5));
	}

	@Test
	void eventManagerBandEdgesAndHeartbeatGate() {
		Game game = new Game();
		game.server.level.setBlockLight(FEET, 8);
		game.panic(49);
		untilAt(game, 0, 60, () -> has(game, BLIND));
		// 49 gives neither blindness nor the stare across 60 ticks at time 0.
		assertFalse(has(game, BLIND) || sound(game, "entity.enderman.stare", 0.4f, 0.5));
		// Clearing the recorded packets keeps sounds from the run at 49 out of the checks that
		// follow.
		game.player.f_8906_.packets.clear();
		game.panic(24);
		untilAt(game, 0, 60, () -> false);
		assertFalse(sound(game, "ambient.cave", 0.5f, 5.5));
		game.player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42517_, 64));
		game.panic(79);
		untilAt(game, 0, 60, () -> false);
		assertFalse(has(game, DARK) || sound(game, HEART, 1f, 0.5) || dropped(game));
		game.panic(89);
		game.tickAt(20);
		game.panic(90);
		game.tickAt(21);
		// 89 at time 20, then 90 at time 21, gives no 0.8 heartbeat, unlike 90 at 40020 in the
		// previous test.
		assertFalse(sound(game, HEART, 0.8f, 0.5));
	}
}
