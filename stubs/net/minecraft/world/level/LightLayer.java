// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.level;

public enum LightLayer {
    SKY, BLOCK
}
