// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Takes a path; the game's Block takes Properties, its id coming from the registry.
 */
public class Block {
    public final ResourceLocation id;
    /** A full opaque cube. */
    public final boolean solid;
    private final BlockState defaultState;

    public Block(String path, boolean solid) {
        this.id = new ResourceLocation(path);
        this.solid = solid;
        this.defaultState = new BlockState(this, Map.of());
    }

    protected Block(String path, BlockState.Property<?> property, Object value) {
        this.id = new ResourceLocation(path);
        this.solid = false;
        this.defaultState = new BlockState(this, Map.of(property, value));
    }

    public BlockState m_49966_() {
        return defaultState;
    }
}
