// Stand-in for Minecraft 1.20.1, not the game itself: slots 0 and 1 the inputs, 2 the result.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class AnvilMenu extends AbstractContainerMenu {
    public AnvilMenu() {
        addSlots(new SimpleContainer(2));
        addSlots(new SimpleContainer(1));
    }
}
