package com.pelrotec.mqrimo.invisible_armor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class InvisibleArmorTest {
    private static final File SAVE = new File("plugins/InvisibleArmor/save.yml");
    /**
     * The key that save.yml gets for Steve.
     */
    private static final String STEVE = "5627dd98-e6be-3c21-b8a8-e92344183641";

    /** Starts the stand-in server as the README does and feeds it the lines on standard input. */
    private static String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Unlike Console.lines, this adds no newline after the last line.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            org.bukkit.craftbukkit.Main.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text = printed.toString("UTF-8");
        assertFalse(text.contains("[Server] Exception"), text);
        return text;
    }

    /**
     * Builds the four packets that seer receives for an entity id, in HEAD, CHEST, LEGS, FEET
     * order, and fills missing pieces with AIR. For example, armor("Steve", 2, "DIAMOND_HELMET")
     * gives DIAMOND_HELMET followed by three AIR lines.
     */
    private static String armor(String seer, int id, String... pieces) {
        String[] slots = {"HEAD", "CHEST", "LEGS", "FEET"};
        StringBuilder packets = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            packets.append(seer).append(" <- ENTITY_EQUIPMENT #").append(id).append(' ').append(slots[i]).append(' ')
                    .append(i < pieces.length ? pieces[i] : "AIR").append('\n');
        }
        return packets.toString();
    }

    @Test
    void invarmorTogglesTheOthersArmorAndTheSavedChoiceOutlivesARestart() throws Exception {
        // Deleting the save makes each test start with nobody hiding armor.
        SAVE.delete();
        String out = run("join Steve", "join Alex", "wear Alex DIAMOND_HELMET", "wear Alex DIAMOND_CHESTPLATE",
                "as Steve invarmor");

        assertTrue(out.contains(armor("Steve", 2) + "Steve << The armor of the other players is hidden for you."), out);
        assertEquals(STEVE + ": true\n", new String(Files.readAllBytes(SAVE.toPath()), StandardCharsets.UTF_8));

        // Alex joins first this time, so he has id 1 rather than 2.
        out = run("join Alex", "wear Alex DIAMOND_HELMET", "wear Alex DIAMOND_CHESTPLATE", "join Steve", "as Steve invarmor");

        // Right after Steve joins, the saved true hides Alex's armor. The toggle then resends the
        // real pieces and leaves an empty map in the save.
        assertTrue(out.contains("Steve joined the game\n" + armor("Steve", 1)), out);
        assertTrue(out.contains(armor("Steve", 1, "DIAMOND_HELMET", "DIAMOND_CHESTPLATE")
                + "Steve << You see the armor of the other players again."), out);
        assertEquals("{}\n", new String(Files.readAllBytes(SAVE.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    void aPlayerWhoJoinsLaterIsHiddenToo() throws Exception {
        SAVE.delete();
        String out = run("join Steve", "as Steve invarmor", "join Bob");

        assertTrue(out.contains("Bob joined the game\n" + armor("Steve", 2)), out);
    }

    @Test
    void aCombatTagByAPlayerShowsTheEnemysArmor() throws Exception {
        SAVE.delete();
        // The tag reported as by a mob keeps the armor hidden. Only the tag by Alex as a player
        // resends his helmet to Steve.
        String out = run("join Steve", "join Alex", "wear Alex DIAMOND_HELMET", "as Steve invarmor",
                "combatlogx tag Steve Alex MOB", "combatlogx tag Steve Alex");

        assertTrue(out.contains("hidden for you.\nSteve is tagged by Alex (MOB)\n"
                + armor("Steve", 2, "DIAMOND_HELMET") + "Steve is tagged by Alex (PLAYER)"), out);
    }
}
