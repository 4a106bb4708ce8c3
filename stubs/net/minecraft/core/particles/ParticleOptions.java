// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.core.particles;

public class ParticleOptions {
    public final String id;

    public ParticleOptions(String id) {
        this.id = id;
    }
}
