// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, String name) {
        super(level, name);
        this.minecraft = minecraft;
    }

    @Override
    public void m_213846_(Component message) {
        minecraft.f_91065_.addMessage(message, false);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        minecraft.f_91065_.addMessage(message, actionBar);
    }
}
