// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED('4'), GRAY('7'), DARK_GRAY('8'), AQUA('b'), YELLOW('e'), ITALIC('o');

    public final char code;

    ChatFormatting(char code) {
        this.code = code;
    }
}
