// Stand-in for Minecraft 1.20.1, not the game itself: keeps each packet and hands it to the joined client.
package net.minecraft.server.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public final List<Packet<?>> packets = new CopyOnWriteArrayList<>();
    public Component disconnectReason;
    public Minecraft client;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void m_9829_(Packet<?> packet) {
        packets.add(packet);
        if (client != null) client.handlePacket(packet);
    }

    /** Moves the player and sends the client its new position and rotation. */
    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        player.m_7678_(x, y, z, yRot, xRot);
        m_9829_(new ClientboundPlayerPositionPacket(x, y, z, yRot, xRot));
    }

    public void m_9942_(Component reason) {
        disconnectReason = reason;
        player.f_8924_.m_6846_().remove(player);
        if (client != null) client.log("[disconnect] " + reason.getString());
    }
}
