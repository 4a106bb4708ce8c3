// Stand-in for Minecraft 1.20.1, not the game itself: chat, action bar, title and the vanilla HUD.
package net.minecraft.client.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

public class Gui {
    private final Minecraft minecraft;
    public final List<Component> chat = new CopyOnWriteArrayList<>();
    public Component actionBar, title;
    public int titleFadeIn, titleStay, titleFadeOut;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void addMessage(Component message, boolean actionBar) {
        if (actionBar) this.actionBar = message;
        else chat.add(message);
        minecraft.log((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    public void m_168684_(int fadeIn, int stay, int fadeOut) {
        // Negative times are stored as given here, whereas the game keeps the old value for any
        // negative time.
        titleFadeIn = fadeIn;
        titleStay = stay;
        titleFadeOut = fadeOut;
    }

    public void m_168714_(Component title) {
        this.title = title;
        minecraft.log("[title] " + title.getString());
    }

    public void renderOverlay(VanillaGuiOverlay overlay, GuiGraphics g) {
        int w = minecraft.m_91268_().m_85445_(), h = minecraft.m_91268_().m_85446_();
        // Any overlay other than these three, the title included, draws nothing here, unlike the
        // game.
        switch (overlay) {
            case HOTBAR -> {
                g.m_280509_(w / 2 - 91, h - 22, w / 2 + 91, h, 0xC0303030);
                int x = w / 2 - 91 + minecraft.f_91074_.m_150109_().selected * 20;
                g.m_280509_(x, h - 22, x + 22, h, 0x80FFFFFF);
                for (int i = 0; i < chat.size() && i < 6; i++)
                    g.m_280056_(minecraft.f_91062_, chat.get(chat.size() - 1 - i).getString(), 2, h - 70 - i * 9, 0xFFFFFF, true);
                if (actionBar != null) g.m_280137_(minecraft.f_91062_, actionBar.getString(), w / 2, h - 68, 0xFFFFFF);
            }
            case PLAYER_HEALTH -> {
                for (int i = 0; i < Math.ceil(minecraft.f_91074_.m_21223_() / 2); i++) g.m_280509_(w / 2 - 91 + i * 8, h - 39, w / 2 - 84 + i * 8, h - 32, 0xFFD01010);
            }
            case FOOD_LEVEL -> {
                for (int i = 0; i < Math.ceil(minecraft.f_91074_.m_36324_().m_38702_() / 2.0); i++) g.m_280509_(w / 2 + 84 - i * 8, h - 39, w / 2 + 91 - i * 8, h - 32, 0xFF8B5A2B);
            }
        }
    }
}
