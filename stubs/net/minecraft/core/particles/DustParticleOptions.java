// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions extends ParticleOptions {
    public final Vector3f color;
    public final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        super("minecraft:dust");
        this.color = color;
        // Unclamped, unlike the game's 0.01–4 clamp.
        this.scale = scale;
    }
}
