// Stand-in for Minecraft 1.20.1, not the game itself: every glyph 6 units wide, § codes take no room.
package net.minecraft.client.gui;

public class Font {
    public final java.awt.Font awt = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);

    public static String strip(String text) {
        return text.replaceAll("§.", "");
    }

    public int m_92895_(String text) {
        return strip(text).length() * 6;
    }
}
