// Stand-in for Minecraft 1.20.1, not the game itself: the client, its window, HUD, screens and tick.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final Gui f_91065_ = new Gui(this);
    private final Window window = new Window(854, 480, 2);
    private final SoundManager soundManager = new SoundManager(this);
    /** The joined server's connection for the local player. */
    public ServerGamePacketListenerImpl connection;
    public volatile boolean running = true;
    /** What reached the player, a line each, in order. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private final boolean[] keysDown = new boolean[GLFW.GLFW_KEY_LAST + 1];
    private long lastFrame = System.nanoTime();
    private float deltaFrameTime = 1;
    public BufferedImage frame;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public float m_91297_() {
        return deltaFrameTime;
    }

    public void m_91395_() {
        running = false;
    }

    public void log(String line) {
        log.add(line);
    }

    /** Posts ScreenEvent.Opening, which may replace the screen, then initialises the one that opens. */
    public void m_91152_(Screen screen) {
        if (screen != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(screen);
            if (MinecraftForge.EVENT_BUS.post(opening)) return;
            screen = opening.getNewScreen();
        }
        // A null screen simply closes here, whereas the game opens the title screen with no level
        // or the death screen while the player is dead.
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.m_85445_(), window.m_85446_());
    }

    /** Joins the integrated server as that player, and closes the open screen. */
    public void join(ServerPlayer player) {
        connection = player.f_8906_;
        connection.client = this;
        f_91074_ = new LocalPlayer(this, new ClientLevel(), player.m_6302_());
        f_91074_.setUUID(player.m_20148_());
        m_91152_(null);
    }

    public void handlePacket(Packet<?> packet) {
        if (packet instanceof ClientboundSystemChatPacket chat) f_91065_.addMessage(chat.content(), chat.overlay());
        else if (packet instanceof ClientboundPlayerPositionPacket pos) f_91074_.m_7678_(pos.x(), pos.y(), pos.z(), pos.yRot(), pos.xRot());
        else if (packet instanceof ClientboundSoundPacket sound) soundManager.m_120367_(new SimpleSoundInstance(sound.sound().value().getLocation(), sound.volume(), sound.pitch()));
    }

    private boolean pressed(int key) {
        boolean down = GLFW.glfwGetKey(window.m_85439_(), key) == GLFW.GLFW_PRESS;
        boolean pressed = down && !keysDown[key];
        keysDown[key] = down;
        return pressed;
    }

    public void tick() {
        GLFW.glfwPollEvents();
        if (pressed(GLFW.GLFW_KEY_ESCAPE) && f_91080_ != null && f_91080_.m_6913_()) m_91152_(null);
        if (pressed(GLFW.GLFW_KEY_E) && f_91080_ == null && f_91074_ != null) m_91152_(new InventoryScreen(f_91074_));
        if (f_91074_ != null && connection != null) {
            // Health and food are copied straight from the server player on each tick, whereas the
            // game receives them in a set-health packet.
            f_91074_.setHealth(connection.player.m_21223_());
            f_91074_.m_36324_().foodLevel = connection.player.m_36324_().foodLevel;
            if (f_91074_.m_21223_() <= 0 && !(f_91080_ instanceof DeathScreen)) m_91152_(new DeathScreen());
        }
        // Both phases are posted back to back after this stub's own work, whereas the game posts
        // START before its tick logic and END after it.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: the HUD between the overlay and GUI events, then the open screen between its render events. */
    public BufferedImage render() {
        long now = System.nanoTime();
        deltaFrameTime = (now - lastFrame) / 50_000_000f;
        lastFrame = now;
        int w = window.m_85445_(), h = window.m_85446_();
        int scale = window.getGuiScale();
        BufferedImage image = new BufferedImage(w * scale, h * scale, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image, scale);
        graphics.m_280509_(0, 0, w, h, 0xFF000000);
        if (f_91074_ != null) {
            graphics.m_280509_(0, 0, w, h, 0xFF6C8FBF);
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics));
            if (!f_91066_.f_92062_) for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(graphics, overlay.type()))) f_91065_.renderOverlay(overlay, graphics);
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, overlay.type()));
            }
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        }
        if (f_91080_ != null) {
            // The mouse position is always passed as 0,0 here, whereas the game passes the
            // cursor's scaled position.
            if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(f_91080_, graphics))) f_91080_.m_88315_(graphics, 0, 0, deltaFrameTime);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(f_91080_, graphics));
        }
        return frame = image;
    }

    public void saveFrame(String file) throws IOException {
        ImageIO.write(frame, "png", new File(file));
    }
}
