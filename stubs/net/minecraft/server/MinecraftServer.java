// Stand-in for Minecraft 1.20.1, not the game itself: its levels (the overworld first), players, commands and the tick.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    public final ServerLevel level = new ServerLevel(this, Level.f_46428_);
    private final PlayerList playerList = new PlayerList();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /**
     * The thread that builds the server counts as its thread, where the game runs the server on a
     * thread of its own.
     */
    private final Thread serverThread = Thread.currentThread();

    public MinecraftServer() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /** Runs the task now on the server thread, or queues it for the next tick from any other. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) task.run();
        else tasks.add(task);
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (ServerLevel l : levels.values()) l.tick();
        for (ServerPlayer player : playerList.m_11314_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    /** A line typed after "/"; a refusal goes back to the player as the game's error line. */
    public void runCommand(ServerPlayer player, String command, int permissionLevel) {
        try {
            commands.execute(command, new CommandSourceStack(player, permissionLevel));
        } catch (CommandSyntaxException e) {
            // Sends the bare message, where the game colours it red and adds the failed command's
            // context.
            player.m_213846_(Component.m_237113_(e.getMessage()));
        }
    }

    public void chat(ServerPlayer player, String text) {
        Component line = Component.m_237113_("<" + player.m_6302_() + "> " + text);
        if (!MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, text, line)))
            for (ServerPlayer p : playerList.m_11314_()) p.m_213846_(line);
    }
}
