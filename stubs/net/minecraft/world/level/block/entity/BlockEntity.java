// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class BlockEntity {
    public final BlockPos pos;

    public BlockEntity(BlockPos pos) {
        this.pos = pos;
    }
}
