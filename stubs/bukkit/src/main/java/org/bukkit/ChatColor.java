/* Stand-in for Bukkit's ChatColor: the colour codes the plug-ins write, and stripColor. */
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_PURPLE('5'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
    LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String stripColor(String input) {
        // Drops § with any next character; Bukkit drops only known codes.
        return input == null ? null : input.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
