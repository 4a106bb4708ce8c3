// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Escape closes this screen here, whereas the game's death screen does not close on Escape.
 */
public class DeathScreen extends Screen {
    public DeathScreen() {
        super(Component.m_237113_("You Died!"));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0x60500000);
        renderTitle(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
