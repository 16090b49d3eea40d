package com.pelrotec.mqrimo.fluidtanks;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.stream.Stream;

/** Starts the stand-in server as the README does and feeds it console lines on standard input. */
final class Console {
    static final File DATA = new File("plugins/FluidTanks");
    /** A Lv1 tank placed at 0 65 0 by Steve. */
    static final String TANK = "join Steve\nblock 0 64 0 STONE\nft give Steve 1\nclick Steve 0 64 0 UP";

    private Console() {
    }

    static InputStream lines(String... lines) {
        // The trailing newline ends the last command, so a second part joined after it starts on
        // its own line.
        return new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Deletes the data folders that earlier runs made. */
    static void clear() throws Exception {
        if (new File("plugins").exists()) {
            try (Stream<Path> files = Files.walk(new File("plugins").toPath())) {
                // Reverse order deletes each file before its folder, because a folder that is not
                // empty cannot be deleted.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    /** Runs the server from a clean data folder; returns what it printed. */
    static String fresh(String... lines) throws Exception {
        clear();
        return run(lines(lines));
    }

    /**
     * Runs the server from a clean data folder on the first lines; once it has read them, replaces
     * text in one of the plug-in's data files, then goes on with the rest.
     */
    static String freshWithEdit(String first, String file, String from, String to, String... rest) throws Exception {
        clear();
        Enumeration<InputStream> parts = new Enumeration<InputStream>() {
            private int next;

            @Override
            public boolean hasMoreElements() {
                // There are exactly two parts: the first lines, then the rest after the edit.
                return next < 2;
            }

            /** The second part is asked for only once the server has read the first. */
            @Override
            public InputStream nextElement() {
                // SequenceInputStream takes the first part at once and the second only when the
                // first runs dry.
                if (next++ == 0) {
                    return lines(first);
                }
                try {
                    Path path = new File(DATA, file).toPath();
                    String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
                    // Every match is replaced. If the text is not found, the file is rewritten
                    // unchanged without any error, and a missing file throws.
                    Files.write(path, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return lines(rest);
            }
        };
        return run(new SequenceInputStream(parts));
    }

    static String run(InputStream input) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.in is not restored; each run sets its own.
        System.setIn(input);
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // This runs on this thread, and the output is read only after main returns.
            org.bukkit.craftbukkit.Main.main(new String[0]);
        } finally {
            // System.out is restored even if main throws, so the test runner's output is not lost.
            System.setOut(out);
        }
        String text = printed.toString("UTF-8");
        // Any exception the server prints fails the test, even when the caller's own checks would
        // pass.
        assertFalse(text.contains("[Server] Exception"), text);
        return text;
    }

    static String save() throws Exception {
        // The file is read as raw text, so tests compare the exact YAML layout and key order.
        return new String(Files.readAllBytes(new File(DATA, "save.yml").toPath()), StandardCharsets.UTF_8);
    }
}
