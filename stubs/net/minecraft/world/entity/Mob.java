// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation(this);
    private boolean noAi;

    public Mob(Level level) {
        super(level);
    }

    @Override
    public void tick() {
        super.tick();
        // Only navigation runs; the game also ticks goals and move controls.
        if (!noAi) navigation.tick();
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }
}
