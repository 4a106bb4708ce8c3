// Stand-in for Minecraft 1.20.1, not the game itself: the vanilla sounds that the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Declares only the sounds listed here, while the game's class has a constant for every vanilla
 * sound, including the five ids registered in the static block.
 */
public class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_11689_ = new Holder.Reference<>(register("ambient.cave"));
    public static final SoundEvent f_11738_ = register("block.beacon.deactivate");
    public static final SoundEvent f_11837_ = register("entity.creeper.primed");
    public static final SoundEvent f_11850_ = register("entity.enderman.scream");
    public static final SoundEvent f_11851_ = register("entity.enderman.stare");
    public static final SoundEvent f_11871_ = register("entity.experience_orb.pickup");
    public static final SoundEvent f_11887_ = register("block.enchantment_table.use");
    public static final SoundEvent f_12019_ = register("entity.item.pickup");
    public static final SoundEvent f_12055_ = register("block.iron_door.close");
    public static final SoundEvent f_12088_ = register("block.lever.click");
    public static final SoundEvent f_12228_ = register("entity.phantom.bite");
    public static final SoundEvent f_12234_ = register("entity.pig.death");
    public static final SoundEvent f_12276_ = register("entity.player.small_fall");
    public static final SoundEvent f_12320_ = register("entity.player.breath");
    public static final SoundEvent f_12323_ = register("entity.player.hurt");
    public static final SoundEvent f_12442_ = register("block.stone.break");
    public static final SoundEvent f_12450_ = register("block.stone.step");
    public static final SoundEvent f_12600_ = register("entity.zombie.attack_iron_door");
    public static final SoundEvent f_12614_ = register("entity.zombie.step");
    public static final SoundEvent f_12616_ = register("entity.zombie_villager.converted");
    public static final SoundEvent f_215762_ = register("entity.warden.heartbeat");
    public static final SoundEvent f_215764_ = register("entity.warden.listening");
    public static final SoundEvent f_215769_ = register("entity.warden.roar");

    static {
        // Named by id alone in the mod's sources.
        for (String id : new String[] {"entity.warden.listening_angry", "entity.enderman.teleport", "entity.generic.explode", "ui.button.click", "block.conduit.ambient"})
            register(id);
    }

    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation(path);
        return ForgeRegistries.SOUND_EVENTS.register(id, SoundEvent.m_262824_(id));
    }
}
