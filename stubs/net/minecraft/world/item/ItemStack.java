// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private Component hoverName;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    /** A null item, as from a registry lookup that found nothing, makes an empty stack. */
    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        count -= taken;
        return part;
    }

    /**
     * Any tag, custom name or enchantment makes two stacks differ here, even when they are equal.
     * The game's isSameItem compares the item alone, and isSameItemSameTags compares tags by
     * content.
     */
    public boolean sameItem(ItemStack other) {
        return item == other.item && hoverName == null && other.hoverName == null && tag == null && other.tag == null && enchantments.isEmpty() && other.enchantments.isEmpty();
    }

    public CompoundTag getTag() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void setHoverName(Component name) {
        hoverName = name;
    }

    public boolean m_41788_() {
        return hoverName != null;
    }

    /**
     * Without a custom name, this shows the item's registry key, while the game shows the item's
     * translated name.
     */
    public Component m_41786_() {
        return hoverName != null ? hoverName : Component.m_237113_(String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
    }

    public void m_41663_(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public boolean m_41793_() {
        return !enchantments.isEmpty();
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public ItemStack m_41777_() {
        return copyWithCount(getCount());
    }

    private ItemStack copyWithCount(int amount) {
        ItemStack copy = new ItemStack(item, amount);
        // The copy shares this stack's tag object, while the game's copy gets a deep copy of the
        // tag.
        copy.tag = tag;
        copy.hoverName = hoverName;
        copy.enchantments.putAll(enchantments);
        return copy;
    }
}
