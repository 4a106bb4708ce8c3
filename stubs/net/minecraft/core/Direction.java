// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.core;

/** The four horizontal directions, in the game's order by yaw: 0 south, 90 west, 180 north, 270 east. */
public enum Direction {
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    private final int stepX, stepZ;

    Direction(int stepX, int stepZ) {
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    public static Direction fromYRot(double yRot) {
        return values()[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)];
    }

    public Direction m_122424_() {
        return values()[(ordinal() + 2) % 4];
    }

    public Direction m_122427_() {
        return values()[(ordinal() + 1) % 4];
    }

    public int m_122429_() {
        return stepX;
    }

    public int m_122431_() {
        return stepZ;
    }
}
