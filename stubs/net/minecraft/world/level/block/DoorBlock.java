// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class DoorBlock extends Block {
    public DoorBlock(String path) {
        super(path, BlockStateProperties.f_61446_, false);
    }
}
