/* Stand-in for Minecraft's chat component: the JSON text, shown without colour codes. */
package net.minecraft.server.v1_13_R2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;

public class IChatBaseComponent {
    private static final Pattern TEXT = Pattern.compile("\"text\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private final String json;

    private IChatBaseComponent(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        Matcher text = TEXT.matcher(json);
        return text.find() ? ChatColor.stripColor(text.group(1)) : json;
    }

    public static class ChatSerializer {
        /**
         * This stub parses no JSON, whereas Minecraft's serializer parses it and fails on
         * malformed text.
         */
        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(json);
        }
    }
}
