// Stand-in for Forge 47, not Forge itself.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Tags {
    public static class Blocks {
        /**
         * Here any block whose path ends in _ore counts, not the data-pack tag.
         */
        public static final TagKey<net.minecraft.world.level.block.Block> ORES = new TagKey<>(new ResourceLocation("forge", "ores"), b -> b.id.getPath().endsWith("_ore"));
    }
}
