// Stand-in for Minecraft 1.20.1, not the game itself: blocks, light and entities kept in maps.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Level {
    public static final int MIN_Y = -64;
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("overworld"));
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Integer> blockLight = new HashMap<>();
    protected final List<Entity> entities = new CopyOnWriteArrayList<>();
    protected long gameTime, dayTime;
    private final boolean clientSide;
    private int topY = MIN_Y;
    public BlockPos sharedSpawn = new BlockPos(0, 64, 0);

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long time) {
        gameTime = time;
    }

    public long m_46468_() {
        return dayTime;
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * Flags are ignored and the result is always true, while the game returns false outside build
     * height or when the state is unchanged.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        topY = Math.max(topY, pos.m_123342_());
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity entity) {
        blockEntities.put(entity.pos, entity);
    }

    /** Light that a block such as a torch gives at this position. */
    public void setBlockLight(BlockPos pos, int light) {
        blockLight.put(pos, light);
    }

    /**
     * Light does not spread here: block light is only the value stored at this exact position and
     * sky light is 15 or 0, unlike the game.
     */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) return m_45527_(pos) ? 15 : 0;
        return blockLight.getOrDefault(pos, 0);
    }

    public int m_46803_(BlockPos pos) {
        return Math.max(m_45517_(LightLayer.SKY, pos), m_45517_(LightLayer.BLOCK, pos));
    }

    public boolean m_45527_(BlockPos pos) {
        return pos.m_123342_() >= m_5452_(Heightmap.Types.WORLD_SURFACE, pos).m_123342_();
    }

    /** The position above the highest block of that column. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        for (int y = topY; y >= MIN_Y; y--)
            if (!m_46859_(new BlockPos(pos.m_123341_(), y, pos.m_123343_()))) return new BlockPos(pos.m_123341_(), y + 1, pos.m_123343_());
        return new BlockPos(pos.m_123341_(), MIN_Y, pos.m_123343_());
    }

    /** Steps along the segment and stops in the first block that is not air. */
    public HitResult m_45547_(ClipContext context) {
        // The game traces block shapes and honours the block and fluid modes, but here any non-air
        // block is a full cube and the hit is the sample point.
        Vec3 a = context.from(), b = context.to();
        double dx = b.f_82479_ - a.f_82479_, dy = b.f_82480_ - a.f_82480_, dz = b.f_82481_ - a.f_82481_;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3 at = a.m_82520_(dx * i / steps, dy * i / steps, dz * i / steps);
            BlockPos pos = BlockPos.containing(at.f_82479_, at.f_82480_, at.f_82481_);
            if (!m_46859_(pos)) return new BlockHitResult(at, pos);
        }
        return new HitResult(b, HitResult.Type.MISS);
    }

    /**
     * An entity counts by its position, not by its bounding box as in the game.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && e.m_6084_() && box.contains(e.m_20185_(), e.m_20186_(), e.m_20189_())) found.add(type.cast(e));
        return found;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public boolean m_7967_(Entity entity) {
        entity.level = this;
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    /** Sends the sound to every player in the level but the one given. */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        for (ServerPlayer p : players())
            if (p != except) p.f_8906_.m_9829_(new ClientboundSoundPacket(ForgeRegistries.SOUND_EVENTS.getHolder(sound).get(), source, x, y, z, volume, pitch, 0));
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public BlockPos m_220360_() {
        return sharedSpawn;
    }
}
