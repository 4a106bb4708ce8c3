// Stand-in for Minecraft 1.20.1, not the game itself: 2D scale and translation only, from GUI units to pixels.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack(float guiScale) {
        poses.push(new float[] {guiScale, guiScale, 0, 0});
    }

    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    public void m_85849_() {
        poses.pop();
    }

    public void m_85841_(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] *= x;
        p[1] *= y;
    }

    public void m_252880_(float x, float y, float z) {
        float[] p = poses.peek();
        p[2] += p[0] * x;
        p[3] += p[1] * y;
    }

    /** The point in screen units, and the scale, as {x, y, scaleX, scaleY}. */
    public float[] apply(float x, float y) {
        float[] p = poses.peek();
        return new float[] {p[2] + p[0] * x, p[3] + p[1] * y, p[0], p[1]};
    }
}
