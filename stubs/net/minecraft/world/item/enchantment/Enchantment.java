// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.item.enchantment;

public record Enchantment(String id) {
}
