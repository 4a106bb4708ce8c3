// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_;
    public int f_96543_, f_96544_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    private final List<Button> renderables = new ArrayList<>();

    protected Screen(Component title) {
        f_96539_ = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        renderables.clear();
        // No ScreenEvent.Init events are posted around this call, unlike Forge, which posts Pre
        // and Post.
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends Button> T m_142416_(T widget) {
        renderables.add(widget);
        return widget;
    }

    public List<Button> children() {
        return renderables;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : renderables) button.render(graphics, f_96547_);
    }

    /** Draws the screen's title at the top, as the game's simple screens do. */
    protected void renderTitle(GuiGraphics graphics) {
        graphics.m_280137_(f_96547_, f_96539_.getString(), f_96543_ / 2, 15, 0xFFFFFF);
    }

    public boolean m_6913_() {
        return true;
    }
}
