// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.network.chat;

public interface Component {
    /** The text with its § codes, as the game gives it. */
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    class Serializer {
        /** The component as the game's JSON text form. */
        public static String m_130703_(Component component) {
            StringBuilder json = new StringBuilder("{\"text\":\"");
            for (char c : component.getString().toCharArray()) {
                if (c == '"' || c == '\\') json.append('\\').append(c);
                else if (c < ' ') json.append(String.format("\\u%04x", (int) c));
                else json.append(c);
            }
            return json.append("\"}").toString();
        }
    }
}
