// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class JukeboxBlockEntity extends BlockEntity {
    private boolean playing;

    public JukeboxBlockEntity(BlockPos pos) {
        super(pos);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean m_272025_() {
        return playing;
    }
}
