// Stand-in for Minecraft 1.20.1, not the game itself: position, look, names and Forge's data.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
    public Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    public boolean f_19864_;
    public int f_19797_;
    private UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final List<ICapabilityProvider> capabilities = new ArrayList<>();
    private Component customName;
    private boolean customNameVisible, silent, invulnerable, removed, sprinting;
    private int remainingFireTicks;
    private final RandomSource random = RandomSource.create();

    public Entity(Level level) {
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.addAll(event.getCapabilities().values());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        for (ICapabilityProvider provider : capabilities) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /**
     * Only counts fire ticks down. The game's entity tick also deals fire damage every 20 ticks
     * while burning, so nothing here is ever hurt by fire.
     */
    public void tick() {
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** The unit vector the entity looks along, from its pitch and yaw as in the game. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_146892_() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    /**
     * Every entity here has its eyes 1.62 above its feet, which is the player's standing height in
     * the game, where the height depends on the entity type and pose.
     */
    protected double getEyeHeight() {
        return 1.62;
    }

    public Direction m_6350_() {
        return Direction.fromYRot(yRot);
    }

    /**
     * partialTicks is ignored: the ray starts from the current eye position and look, where the
     * game interpolates both between the last two ticks.
     */
    public HitResult m_19907_(double distance, float partialTicks, boolean hitFluids) {
        Vec3 eye = m_146892_(), look = m_20154_();
        return level.m_45547_(new ClipContext(eye, eye.m_82520_(look.f_82479_ * distance, look.f_82480_ * distance, look.f_82481_ * distance),
                ClipContext.Block.OUTLINE, hitFluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public void m_5997_(double x, double y, double z) {
        deltaMovement = deltaMovement.m_82520_(x, y, z);
    }

    public float m_20270_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
        if (level != null) level.removeEntity(this);
    }

    /**
     * Without a custom name, this falls back to the Java class's simple name, such as EnderMan,
     * where the game uses the entity type's translated name.
     */
    public Component m_7755_() {
        return customName != null ? customName : Component.m_237113_(getClass().getSimpleName());
    }

    public String m_6302_() {
        return uuid.toString();
    }

    public Component m_7770_() {
        return customName;
    }

    public void m_6593_(Component name) {
        customName = name;
    }

    public void m_20340_(boolean visible) {
        customNameVisible = visible;
    }

    public void m_20225_(boolean silent) {
        this.silent = silent;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /**
     * Keeps the larger of the current fire ticks and seconds × 20, so 3 seconds gives 60. The game
     * also lowers this for living entities by their Fire Protection armour, which this stub skips.
     */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }
}
