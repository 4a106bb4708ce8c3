// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.client;

public class Options {
    /** F1: the HUD is hidden. */
    public boolean f_92062_;
}
