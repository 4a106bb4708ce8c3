// Stand-in for Minecraft 1.20.1, not the game itself: health, effects, equipment and damage.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private float health = 20;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public LivingEntity(Level level) {
        super(level);
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    public float m_21223_() {
        return health;
    }

    /**
     * Fixed at 20 for every living entity here. The game reads it from the max health attribute,
     * so it varies by type and modifiers.
     */
    public float m_21233_() {
        return 20;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(m_21233_(), health));
    }

    public DamageSources m_269291_() {
        return new DamageSources();
    }

    /** Posts LivingHurtEvent and, when the health runs out, LivingDeathEvent. */
    public boolean m_6469_(DamageSource source, float amount) {
        // Leaves out the game's LivingAttackEvent, hurt cooldown, armour and effect reductions and
        // LivingDamageEvent. The invulnerable flag blocks every source, where the game still lets
        // creative players and sources that bypass invulnerability through.
        if (isInvulnerable() || !m_6084_()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        setHealth(health - hurt.getAmount());
        if (health <= 0) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        return true;
    }

    /**
     * Knockback resistance, LivingKnockBackEvent and the on-ground check are skipped, so the
     * upward push applies even in mid-air, where the game keeps the vertical speed. For example,
     * strength 0.4 along x=1, z=0 from rest gives (-0.4, 0.4, 0).
     */
    public void m_147240_(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (length == 0) return;
        m_20334_(m_20184_().f_82479_ / 2 - x / length * strength, Math.min(0.4, m_20184_().f_82480_ / 2 + strength), m_20184_().f_82481_ / 2 - z / length * strength);
    }

    /** As in the game, an effect already active is only replaced by a stronger or, at the same level, a longer one. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.m_19544_());
        if (old != null && (effect.getAmplifier() < old.getAmplifier() || effect.getAmplifier() == old.getAmplifier() && effect.getDuration() <= old.getDuration())) return false;
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }
}
