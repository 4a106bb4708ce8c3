// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    private final Minecraft minecraft;
    public final List<SimpleSoundInstance> played = new CopyOnWriteArrayList<>();

    public SoundManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_120367_(SimpleSoundInstance sound) {
        if (!known(sound.location())) {
            minecraft.log("Unable to play unknown soundEvent: " + sound.location());
            return;
        }
        played.add(sound);
        minecraft.log("[sound] " + sound.location());
    }

    /** The game's own sounds are known; another namespace's when its sounds.json defines the event and names a file that exists. */
    private static boolean known(ResourceLocation id) {
        // Any minecraft id counts as known, and other ids are checked against sounds.json on the
        // classpath, not against the loaded resource packs as in the game.
        if (id.getNamespace().equals("minecraft")) return true;
        ClassLoader loader = SoundManager.class.getClassLoader();
        InputStream json = loader.getResourceAsStream("assets/" + id.getNamespace() + "/sounds.json");
        if (json == null) return false;
        JsonObject event;
        try (InputStreamReader reader = new InputStreamReader(json, StandardCharsets.UTF_8)) {
            event = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject(id.getPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return event != null && event.getAsJsonArray("sounds").asList().stream().map(file -> new ResourceLocation(file.getAsString()))
                .anyMatch(file -> loader.getResource("assets/" + file.getNamespace() + "/sounds/" + file.getPath() + ".ogg") != null);
    }
}
