// Stand-in for Minecraft 1.20.1, not the game itself: draws fills and text into an image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiGraphics {
    private final Graphics2D g;
    private final PoseStack pose;

    public GuiGraphics(BufferedImage image, int guiScale) {
        pose = new PoseStack(guiScale);
        g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public PoseStack m_280168_() {
        return pose;
    }

    /** A rectangle in the colour's own alpha; with alpha 0 nothing shows, as in the game. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        float[] a = pose.apply(x1, y1), b = pose.apply(x2, y2);
        int left = Math.round(Math.min(a[0], b[0])), top = Math.round(Math.min(a[1], b[1]));
        g.setColor(new Color(color, true));
        g.fillRect(left, top, Math.round(Math.max(a[0], b[0])) - left, Math.round(Math.max(a[1], b[1])) - top);
    }

    /** Text whose colour has no alpha is drawn opaque, as the game's font does. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) draw(font, text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        draw(font, text, x, y, color);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    private void draw(Font font, String text, int x, int y, int color) {
        String plain = Font.strip(text);
        float[] p = pose.apply(x, y);
        g.setColor(new Color(color, true));
        g.setFont(font.awt.deriveFont(8f * p[3]));
        for (int i = 0; i < plain.length(); i++) g.drawString(plain.substring(i, i + 1), p[0] + i * 6 * p[2], p[1] + 7 * p[3]);
    }
}
