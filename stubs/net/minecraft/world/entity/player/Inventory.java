// Stand-in for Minecraft 1.20.1, not the game itself: 36 main slots (0..8 the hotbar), 4 armour, 1 offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private final ItemStack[] slots = new ItemStack[41];
    public int selected;

    public Inventory() {
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return slots.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slots[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        slots[slot] = stack;
    }

    public ItemStack m_7407_(int slot, int count) {
        return slots[slot].split(count);
    }

    public ItemStack m_36056_() {
        return slots[selected];
    }

    public void m_36057_(ItemStack stack) {
        for (int i = 0; i < slots.length; i++) if (slots[i] == stack) slots[i] = ItemStack.f_41583_;
    }

    /** Fills matching stacks, then empty main slots; true when the whole stack went in. */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (!slots[i].m_41619_() && slots[i].sameItem(stack)) {
                // Caps every stack at 64, while the game uses the item's own maximum, such as 16
                // for eggs. The game also tries the selected and offhand slots first, which this
                // stub skips.
                int moved = Math.min(stack.getCount(), 64 - slots[i].getCount());
                slots[i].grow(moved);
                stack.split(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) if (slots[i].m_41619_()) slots[i] = stack.split(stack.getCount());
        return stack.m_41619_();
    }
}
