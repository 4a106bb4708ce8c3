// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity entity) {
    public Entity m_7639_() {
        return entity;
    }
}
