// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.level.block;

public class BedBlock extends Block {
    public BedBlock(String path) {
        super(path, false);
    }
}
