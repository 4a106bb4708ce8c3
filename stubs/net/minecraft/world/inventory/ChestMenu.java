// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(Container container) {
        addSlots(container);
    }
}
