// Stand-in for Minecraft 1.20.1, not the game itself: a potion's effects kept in its tag.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        List<MobEffectInstance> effects = new ArrayList<>();
        // Each effect gets duration 1 and amplifier 0; the game keeps stored durations and levels
        // and adds the potion's effects.
        if (stack.getTag() != null && stack.getTag().get("CustomPotionEffects") instanceof ListTag list)
            for (Tag t : list) effects.add(new MobEffectInstance(MobEffect.byId(((StringTag) t).value()), 1, 0));
        return effects;
    }

    public static ItemStack setCustomEffects(ItemStack stack, List<MobEffect> effects) {
        ListTag list = new ListTag();
        for (MobEffect effect : effects) list.add(StringTag.m_129297_(effect.id));
        stack.m_41784_().m_128365_("CustomPotionEffects", list);
        return stack;
    }
}
