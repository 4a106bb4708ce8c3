/*
 * Runs low-panic ambient events for players whose persistent data has the DistortionData.SETUP_KEY
 * flag, and tampers with containers when they are opened. The tick handler tests m_46467_ against
 * several periods and chances, then calls the private helpers that spawn a short-lived guest,
 * footprints or blood particles, or apply an effect and sound. The container handler works on the
 * container behind slot 0 of the menu: it may shuffle that container or swap one book for a
 * generated written book. Two helpers schedule delayed work through a new thread plus
 * f_8924_.execute.
 */
package net.mcreator.watcher.logic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber
public class DistortionWorldEvents {
	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
			return;
		ServerPlayer player = (ServerPlayer) event.player;
		// Only this tick handler checks SETUP_KEY; onContainerOpen runs without it.
		if (!player.getPersistentData().m_128471_(DistortionData.SETUP_KEY))
			return;
		int panic = DistortionData.getPanic(player);
		long time = player.m_9236_().m_46467_();

		// The panic test has no lower bound, so panic 0 or below also qualifies every 15000 ticks,
		// with a 50% chance each time.
		if (panic <= 20 && time % 15000 == 0 && RANDOM.nextFloat() < 0.5f) {
			spawnPhantomGuest(player);
		}
		if (panic >= 5 && panic <= 35) {
			// The period is redrawn on each tick from 1200..2399, so this fires when the time is a
			// multiple of that draw. For example, at time 3600 a draw of 1200 or 1800 matches and
			// any other draw does not.
			if (time % (1200 + RANDOM.nextInt(1200)) == 0) {
				player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 10, 0, false, false));
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						SoundEvents.f_12088_, SoundSource.AMBIENT, 1.0f, 0.5f);
			}
			if (time % 6000 == 0 && RANDOM.nextFloat() < 0.2f) {
				// Adds 2000 to the level's m_46468_ value through m_8615_. It can happen at most
				// once per 6000 ticks, with a 20% chance.
				player.m_284548_().m_8615_(player.m_284548_().m_46468_() + 2000L);
			}
			if (time % 300 == 0 && RANDOM.nextFloat() < 0.4f) {
				spawnFootprints(player);
			}
			if (time % 100 == 0 && RANDOM.nextFloat() < 0.3f) {
				spawnBlood(player);
			}
		}
	}

	@SubscribeEvent
	public static void onContainerOpen(PlayerContainerEvent.Open event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		int panic = DistortionData.getPanic(player);
		// Only the container behind the menu's first slot is used. The checks below skip a missing
		// container or one with fewer than 9 slots.
		Container container = event.getContainer().m_38853_(0).f_40218_;
		if (container == null || container.m_6643_() < 9)
			return;
		// The shuffle and the book swap roll separately, so at panic 5..20 both can happen on one
		// open.
		if (panic <= 20 && RANDOM.nextFloat() < 0.25f) {
			shuffleContainer(container);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2f, 0.1f);
		}
		if (panic >= 5 && panic <= 35 && RANDOM.nextFloat() < 0.2f) {
			// Replace the first book found with a glitched written book
			for (int i = 0; i < container.m_6643_(); i++) {
				ItemStack stack = container.m_8020_(i);
				if (stack.m_150930_(Items.f_42517_) || stack.m_150930_(Items.f_42614_)) {
					container.m_6836_(i, createGlitchBook(player));
					return;
				}
			}
		}
	}

	/**
	 * Copies every slot through m_41777_, shuffles the list, and writes the copies back by index.
	 * The same stacks end up in the container, empty slots included, in a new order.
	 */
	private static void shuffleContainer(Container container) {
		List<ItemStack> stacks = new ArrayList<>();
		for (int i = 0; i < container.m_6643_(); i++) {
			stacks.add(container.m_8020_(i).m_41777_());
		}
		Collections.shuffle(stacks);
		for (int i = 0; i < stacks.size(); i++) {
			container.m_6836_(i, stacks.get(i));
		}
	}

	/**
	 * Writes author, title and one pages entry into the tag from m_41784_. The page is a
	 * serialized Component whose text is chosen by a 0..2 roll and by the DistortionData.isRussian
	 * flag. Type 0 embeds the player's name and coordinates cast to int.
	 */
	private static ItemStack createGlitchBook(ServerPlayer player) {
		ItemStack book = new ItemStack(Items.f_42615_);
		boolean isRU = DistortionData.isRussian(player);
		CompoundTag nbt = book.m_41784_();
		nbt.m_128359_("author", "§4System_Internal");
		// The title number falls in 0..998.
		nbt.m_128359_("title", "§0log_#" + RANDOM.nextInt(999));
		ListTag pages = new ListTag();
		String content;
		int type = RANDOM.nextInt(3);
		if (type == 0) {
			content = isRU
					? "Объект: " + player.m_7755_().getString() + "\nСтатус: Наблюдение\nКоординаты: \nX: "
							+ (int) player.m_20185_() + "\nY: " + (int) player.m_20186_() + "\nZ: "
							+ (int) player.m_20189_()
							+ "\n\n§8Оно видит тебя."
					: "Subject: " + player.m_7755_().getString() + "\nStatus: Watching\nCoords: \nX: "
							+ (int) player.m_20185_() + "\nY: " + (int) player.m_20186_() + "\nZ: "
							+ (int) player.m_20189_()
							+ "\n\n§8It sees you.";
		} else if (type == 1) {
			content = isRU
					? "§k0000000000\n§rНЕ ОБОРАЧИВАЙСЯ\n§k0000000000\n\nТы думаешь, это игра?\nСистема нестабильна."
					: "§k0000000000\n§rDON'T LOOK BACK\n§k0000000000\n\nDo you think this is a game?\nSystem unstable.";
		} else {
			content = isRU
					? "§4ОШИБКА_ПАМЯТИ§r\n\nВчера этого дома здесь не было.\nЗавтра тебя здесь не будет.\n\n§lПОМОГИ МНЕ"
					: "§4MEMORY_ERROR§r\n\nYesterday this house wasn't here.\nTomorrow you won't be here.\n\n§lHELP ME";
		}

		pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(content))));
		nbt.m_128365_("pages", pages);
		return book;
	}

	private static void spawnPhantomGuest(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		// The angle picks a point on a 35-block circle. For example, an angle of 0 gives x equal
		// to the player's x plus 35, with z unchanged.
		double angle = RANDOM.nextDouble() * 2 * Math.PI;
		int x = (int) (player.m_20185_() + Math.cos(angle) * 35);
		int z = (int) (player.m_20189_() + Math.sin(angle) * 35);
		// The y of 0 passed in is replaced by the WORLD_SURFACE heightmap height at that x and z.
		BlockPos pos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, new BlockPos(x, 0, z));
		EnderMan guest = EntityType.f_20566_.m_20615_(level);
		// If m_20615_ returns null, nothing is spawned and no removal is scheduled.
		if (guest != null) {
			guest.m_7678_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), RANDOM.nextFloat() * 360, 0);

			guest.m_6593_(Component.m_237113_("§0Watcher"));
			guest.m_20225_(true);
			level.m_7967_(guest);
			// Remove the guest again shortly after it appears
			new Thread(() -> {
				try {
					Thread.sleep(1500);
				} catch (Exception e) {
				}
				player.f_8924_.execute(() -> {
					// The m_6084_ check skips a guest that is already gone by the time the 1500 ms
					// have passed.
					if (guest.m_6084_())
						guest.m_146870_();
				});
			}).start();
		}
	}

	private static void spawnFootprints(ServerPlayer player) {
		// Subtracts 6 times the x and z parts of m_20154_ from the player's position. For example,
		// a vector of (0, 0, 1) puts the point at z − 6.
		double x = player.m_20185_() - (player.m_20154_().f_82479_ * 6);
		double z = player.m_20189_() - (player.m_20154_().f_82481_ * 6);
		player.m_284548_().m_8767_(ParticleTypes.f_123783_, x, player.m_20186_() + 0.1, z, 3, 0.1, 0, 0.1, 0.01);
		player.m_9236_().m_6263_(null, x, player.m_20186_(), z, SoundEvents.f_12450_, SoundSource.AMBIENT, 0.5f, 0.1f);
	}

	private static void spawnBlood(ServerPlayer player) {
		BlockPos headPos = player.m_20183_().m_7494_();
		// Walks the 5x3x5 box around headPos, which is 75 positions. Dust spawns at the first
		// position that passes the m_60804_ test and the loop then stops. If no position passes,
		// nothing is shown.
		for (BlockPos p : BlockPos.m_121940_(headPos.m_7918_(-2, -1, -2), headPos.m_7918_(2, 1, 2))) {
			if (player.m_9236_().m_8055_(p).m_60804_(player.m_9236_(), p)) {
				DustParticleOptions blood = new DustParticleOptions(new Vector3f(0.6f, 0, 0), 1.5f);
				player.m_284548_().m_8767_(blood, p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5, 5, 0.3,
						0.3, 0.3, 0.02);
				break;
			}
		}
	}
}
