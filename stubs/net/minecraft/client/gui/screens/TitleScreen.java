// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237113_("Minecraft"));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only the title text is drawn here, with no logo or buttons.
        renderTitle(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
