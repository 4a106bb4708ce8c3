// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.client.sounds;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    private final Minecraft minecraft;
    public final List<SimpleSoundInstance> played = new CopyOnWriteArrayList<>();

    public SoundManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_120367_(SimpleSoundInstance sound) {
        played.add(sound);
        minecraft.log("[sound] " + sound.location());
    }
}
