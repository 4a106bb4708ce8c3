// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateProperties {
    public static final BlockState.Property<Boolean> f_61446_ = new BlockState.Property<>("open");
}
