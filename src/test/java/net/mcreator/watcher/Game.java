package net.mcreator.watcher;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import net.mcreator.watcher.data.DistortionData;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The game's part in the tests: the mod loaded once on a client, and a fresh small world with one joined player per test. */
public class Game {
	public static final Minecraft mc;

	static {
		ModLoader.load(Dist.CLIENT);
		mc = new Minecraft();
	}

	public final MinecraftServer server = new MinecraftServer();
	public final ServerPlayer player = new ServerPlayer(server, server.level, "Steve");

	/** A joined player who has already chosen English. */
	public Game() {
		this(true);
	}

	public Game(boolean setupDone) {
		for (BlockPos p : BlockPos.m_121940_(new BlockPos(-8, 63, -8), new BlockPos(8, 63, 8)))
			server.level.m_46597_(p, Blocks.f_50705_.m_49966_());
		player.setPos(0.5, 64, 0.5);
		server.m_6846_().placeNewPlayer(player);
		mc.join(player);
		mc.f_91065_.chat.clear();
		if (setupDone)
			for (Player p : List.of(player, mc.f_91074_)) {
				p.getPersistentData().m_128359_(DistortionData.LANG_KEY, "EN");
				p.getPersistentData().m_128379_(DistortionData.SETUP_KEY, true);
			}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tick();
			mc.tick();
		}
	}

	/** Ticks once, so that the game time of that tick is the one given. */
	public void tickAt(long time) {
		server.level.setGameTime(time - 1);
		tick(1);
	}

	/** Ticks until the condition holds, at most the given number of ticks. */
	public boolean until(int maxTicks, BooleanSupplier condition) {
		for (int i = 0; i < maxTicks && !condition.getAsBoolean(); i++)
			tick(1);
		return condition.getAsBoolean();
	}

	public int panic() {
		return DistortionData.getPanic(player);
	}

	public void panic(int value) {
		DistortionData.setPanic(player, value);
	}

	public <T> List<T> packets(Class<T> type) {
		return player.f_8906_.packets.stream().filter(type::isInstance).map(type::cast).toList();
	}

	/** Chat lines (false) or action-bar lines (true) sent to the player. */
	public List<String> messages(boolean actionBar) {
		return packets(ClientboundSystemChatPacket.class).stream().filter(p -> p.overlay() == actionBar).map(p -> p.content().getString()).toList();
	}

	public List<String> sounds() {
		return packets(ClientboundSoundPacket.class).stream().map(p -> p.sound().value().getLocation().toString()).toList();
	}

	/** A drawn frame's pixel at GUI coordinates. */
	public static int pixel(BufferedImage frame, int x, int y) {
		int scale = mc.m_91268_().getGuiScale();
		return frame.getRGB(x * scale, y * scale);
	}

	/** Seeds a class's RANDOM, so that its rolls repeat. */
	public static void seed(Class<?> type, long seed) {
		try {
			Field field = type.getDeclaredField("RANDOM");
			field.setAccessible(true);
			((Random) field.get(null)).setSeed(seed);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
