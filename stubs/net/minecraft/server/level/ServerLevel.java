// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    /** A level of that dimension, which the server then holds and ticks. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false);
        this.server = server;
        server.levels.put(dimension, this);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public void m_8615_(long time) {
        dayTime = time;
    }

    /** Sends the particles to every player in the level; returns how many got them. */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (ServerPlayer p : players()) p.f_8906_.m_9829_(new ClientboundLevelParticlesPacket(type, x, y, z, count));
        return players().size();
    }

    /** Advances time and ticks every entity but the players, which the server ticks itself. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : entities) {
            if (e.isRemoved()) entities.remove(e);
            else if (!(e instanceof ServerPlayer)) e.tick();
        }
    }
}
