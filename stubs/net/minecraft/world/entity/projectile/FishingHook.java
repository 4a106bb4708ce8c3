// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class FishingHook extends Entity {
    public FishingHook(Level level) {
        super(level);
    }
}
