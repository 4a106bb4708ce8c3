// Stand-in for Minecraft 1.20.1, not the game itself: the entity types that the mod names.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ZombifiedPiglin> f_20531_ = new EntityType<>(ZombifiedPiglin::new);
    public static final EntityType<EnderMan> f_20566_ = new EntityType<>(EnderMan::new);

    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    /** A new entity of this type, not yet added to the level. */
    public T m_20615_(Level level) {
        return factory.apply(level);
    }
}
