// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { WORLD_SURFACE }
}
