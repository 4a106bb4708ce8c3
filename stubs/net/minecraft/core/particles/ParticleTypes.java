// Stand-in for Minecraft 1.20.1, not the game itself: the particles that the mod names.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123746_ = new ParticleOptions("minecraft:soul");
    public static final ParticleOptions f_123755_ = new ParticleOptions("minecraft:large_smoke");
    public static final ParticleOptions f_123765_ = new ParticleOptions("minecraft:squid_ink");
    public static final ParticleOptions f_123783_ = new ParticleOptions("minecraft:ash");
    public static final ParticleOptions f_123789_ = new ParticleOptions("minecraft:reverse_portal");
    public static final ParticleOptions f_123798_ = new ParticleOptions("minecraft:damage_indicator");
    public static final ParticleOptions f_123808_ = new ParticleOptions("minecraft:enchanted_hit");
}
