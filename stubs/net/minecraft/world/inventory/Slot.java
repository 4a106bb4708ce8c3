// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int index;

    public Slot(Container container, int index) {
        this.f_40218_ = container;
        this.index = index;
    }

    public ItemStack m_7993_() {
        return f_40218_.m_8020_(index);
    }

    /**
     * Does not call setChanged, as the game's Slot.set does.
     */
    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(index, stack);
    }
}
