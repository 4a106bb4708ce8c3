// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final StringBuilder text;
    public final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String text) {
        this.text = new StringBuilder(text);
    }

    /**
     * Extends this text, where the game adds a sibling component; getString reads the same.
     */
    public MutableComponent m_130946_(String sibling) {
        text.append(sibling);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting style) {
        styles.add(style);
        return this;
    }

    @Override
    public String getString() {
        return text.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
