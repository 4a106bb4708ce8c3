// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.server.players;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /**
     * Only lists and adds the player; no login packets or join message.
     */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.m_284548_().m_7967_(player);
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
        player.m_146870_();
    }
}
