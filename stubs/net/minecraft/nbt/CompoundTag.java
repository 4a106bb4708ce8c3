// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Values by key; a missing key reads as "", false or 0 as in the game. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public double m_128459_(String key) {
        return values.get(key) instanceof Double d ? d : 0;
    }

    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    public Tag get(String key) {
        return values.get(key) instanceof Tag t ? t : null;
    }
}
