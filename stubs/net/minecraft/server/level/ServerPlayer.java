// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    private BlockPos respawnPosition;
    public ResourceKey<Level> respawnDimension = Level.f_46428_;
    public String language = "en_us";

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }

    public String getLanguage() {
        return language;
    }

    public BlockPos m_8961_() {
        return respawnPosition;
    }

    public void setRespawnPosition(BlockPos pos) {
        respawnPosition = pos;
    }

    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    /** Moves the player into that level, then teleports it there as the game does. */
    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        // Changes level without the respawn packet or Forge's dimension-changed event that the
        // game sends.
        if (target != level) {
            level.removeEntity(this);
            target.m_7967_(this);
        }
        f_8906_.m_9774_(x, y, z, yRot, xRot);
    }

    public void m_240418_(Component message, boolean actionBar) {
        f_8906_.m_9829_(new ClientboundSystemChatPacket(message, actionBar));
    }

    @Override
    public void m_213846_(Component message) {
        m_240418_(message, false);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        m_240418_(message, actionBar);
    }
}
