// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundGameEventPacket(ClientboundGameEventPacket.Type event, float param) implements Packet<Object> {
    public record Type(int id) {
    }

    public static final Type f_132154_ = new Type(1);
    public static final Type f_132160_ = new Type(7);
}
