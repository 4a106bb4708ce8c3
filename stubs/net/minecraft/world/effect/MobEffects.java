// Stand-in for Minecraft 1.20.1, not the game itself: the effects that the mod names.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("minecraft:slowness", false);
    public static final MobEffect f_19604_ = new MobEffect("minecraft:nausea", false);
    public static final MobEffect f_19591_ = new MobEffect("minecraft:slow_falling", true);
    public static final MobEffect f_19610_ = new MobEffect("minecraft:blindness", false);
    public static final MobEffect f_19611_ = new MobEffect("minecraft:night_vision", true);
    public static final MobEffect f_19612_ = new MobEffect("minecraft:hunger", false);
    public static final MobEffect f_19613_ = new MobEffect("minecraft:weakness", false);
    public static final MobEffect f_216964_ = new MobEffect("minecraft:darkness", false);
}
