// Stand-in for Minecraft 1.20.1, not the game itself: the key of a dimension.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
