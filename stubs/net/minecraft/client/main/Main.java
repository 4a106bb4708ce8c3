// Stand-in for the game's launcher (Minecraft 1.20.1 with Forge 47), not the game itself.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod, opens the window and the title screen, starts a small world with one player and
 * joins it, then runs 20 ticks a second. A typed line starting with "/" is a command (permission
 * level 2), any other non-blank one is chat. What reaches the player is printed; frames go to title.png and game.png.
 */
public class Main {
    private static final String END = "\0";

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        Minecraft mc = new Minecraft();
        mc.m_91152_(new TitleScreen());
        mc.render();
        mc.saveFrame("title.png");

        MinecraftServer server = new MinecraftServer();
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-16, 63, -16), new BlockPos(16, 63, 16))) server.level.m_46597_(p, Blocks.f_50705_.m_49966_());
        ServerPlayer player = new ServerPlayer(server, server.level, "Player");
        player.setPos(0.5, 64, 0.5);
        server.m_6846_().placeNewPlayer(player);
        mc.join(player);

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();

        int printed = 0;
        for (long tick = 0; mc.running && player.f_8906_.disconnectReason == null; tick++) {
            long start = System.nanoTime();
            String line = lines.poll();
            if (line == END) break;
            if (line != null && line.startsWith("/")) server.runCommand(player, line.substring(1), 2);
            else if (line != null && !line.isBlank()) server.chat(player, line);
            server.tick();
            mc.tick();
            mc.render();
            for (; printed < mc.log.size(); printed++) System.out.println(mc.log.get(printed));
            if (tick % 20 == 0) mc.saveFrame("game.png");
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
        }
        for (; printed < mc.log.size(); printed++) System.out.println(mc.log.get(printed));
        mc.saveFrame("game.png");
        System.exit(0);
    }
}
