// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.tags;

import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/** A tag and the rule that decides its members (the game reads them from data files). */
public record TagKey<T>(ResourceLocation location, Predicate<T> members) {
}
