// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** The 176x166 inventory panel, centred, with its 18 px slots. */
public class InventoryScreen extends Screen {
    public final Player player;

    public InventoryScreen(Player player) {
        super(Component.m_237113_("Inventory"));
        this.player = player;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = (f_96543_ - 176) / 2, y = (f_96544_ - 166) / 2;
        // Fills flat grey rectangles for the panel and slots, where the game draws its inventory
        // texture and the player model.
        graphics.m_280509_(x, y, x + 176, y + 166, 0xFFC6C6C6);
        for (int i = 0; i < 36; i++) {
            int sx = x + 8 + i % 9 * 18, sy = i < 9 ? y + 142 : y + 66 + i / 9 * 18;
            graphics.m_280509_(sx, sy, sx + 16, sy + 16, 0xFF8B8B8B);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
