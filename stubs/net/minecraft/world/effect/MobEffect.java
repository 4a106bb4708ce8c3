// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.world.effect;

import java.util.HashMap;
import java.util.Map;

public class MobEffect {
    static final Map<String, MobEffect> BY_ID = new HashMap<>();
    public final String id;
    private final boolean beneficial;

    MobEffect(String id, boolean beneficial) {
        this.id = id;
        this.beneficial = beneficial;
        BY_ID.put(id, this);
    }

    /**
     * Looks up by string id, while the game's byId takes a numeric registry id instead.
     */
    public static MobEffect byId(String id) {
        return BY_ID.get(id);
    }

    public boolean m_19486_() {
        return beneficial;
    }
}
