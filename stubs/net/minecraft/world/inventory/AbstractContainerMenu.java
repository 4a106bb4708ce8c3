// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;

public abstract class AbstractContainerMenu {
    private final List<Slot> slots = new ArrayList<>();

    protected void addSlots(Container container) {
        for (int i = 0; i < container.m_6643_(); i++) slots.add(new Slot(container, i));
    }

    public Slot m_38853_(int index) {
        return slots.get(index);
    }
}
