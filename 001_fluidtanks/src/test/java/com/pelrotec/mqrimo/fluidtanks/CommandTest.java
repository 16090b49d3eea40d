package com.pelrotec.mqrimo.fluidtanks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;

import org.junit.jupiter.api.Test;

class CommandTest {
    @Test
    void giveHandsOutTanksAndReportsErrors() throws Exception {
        String out = Console.fresh("join Steve", "ft give", "ft give Steve x", "ft give Nobody 2", "as Steve ft give Steve 3",
                "inv Steve", "perm Steve fluidtanks.give", "as Steve ft give Steve 5", "inv Steve");

        assertTrue(out.contains("[FluidTanks] Usage: /ft give <player> <1~5(TankLevel)"), out);
        assertTrue(out.contains("[FluidTanks] *Command Error!\n[FluidTanks] The third argument is a number."), out);
        assertTrue(out.contains("[FluidTanks] *Command Error!\n[FluidTanks] Invalid player."), out);
        assertTrue(out.contains("Steve << [FluidTanks] PermissionError!\nSteve inventory {} "), out);
        assertTrue(out.contains("Steve inventory {0=BLACK_STAINED_GLASS x1 \"FluidTank Lv5\""), out);
    }

    @Test
    void getTankNeedsItsPermission() throws Exception {
        String out = Console.fresh("join Steve", "as Steve ft getTank 3", "perm Steve fluidtanks.gettank",
                "as Steve ft getTank 3", "inv Steve");

        assertTrue(out.contains("Steve << [FluidTanks] PermissionError!"), out);
        assertTrue(out.contains("Steve inventory {0=YELLOW_STAINED_GLASS x1 \"FluidTank Lv3\""), out);
    }

    @Test
    void anUnknownArgumentShowsTheHelp() throws Exception {
        String out = Console.fresh("join Steve", "as Steve ft foo");

        assertTrue(out.contains("Steve << -------------------------------------------\n"
                + "Steve << ・/ft reload\nSteve << ・/ft getTank <0~5(TankLevel)\n"
                + "Steve << ・/ft give <player> <0~5(TankLevel)\nSteve << -------------------------------------------"), out);
    }

    @Test
    void reloadReadsTheConfigChangedOnDisk() throws Exception {
        Console.clear();
        Enumeration<InputStream> parts = new Enumeration<InputStream>() {
            private int next;

            @Override
            public boolean hasMoreElements() {
                return next < 2;
            }

            /** The second part is asked for only once the server has read the first. */
            @Override
            public InputStream nextElement() {
                if (next++ == 0) {
                    return Console.lines(Console.TANK);
                }
                try {
                    Path config = Console.DATA.toPath().resolve("config.yml");
                    String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
                    Files.write(config, text.replace("StorageMax: 48", "StorageMax: 6").getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return Console.lines("ft reload", "hold Steve WATER_BUCKET", "click Steve 0 65 0 UP");
            }
        };

        String out = Console.run(new SequenceInputStream(parts));

        assertTrue(out.contains("[FluidTanks] Config Reload!"), out);
        assertTrue(out.contains("Steve <- ACTIONBAR Fluid: WATER || Storage: 50%(3)"), out);
    }
}
