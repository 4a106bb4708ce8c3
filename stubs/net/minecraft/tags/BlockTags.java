// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13106_ = new TagKey<>(new ResourceLocation("logs"), b -> b.id.getPath().endsWith("_log"));
}
