// Stand-in for Minecraft 1.20.1, not the game itself: the enchantment that the mod names.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44963_ = new Enchantment("minecraft:vanishing_curse");
}
