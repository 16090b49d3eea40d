/*
 * Starts the plugin on an empty data folder. It checks that config.yml and save.yml are written,
 * that the tank recipe works for a permitted player, and that a given tank and a crafted tank both
 * reach the inventory.
 */
package com.pelrotec.mqrimo.fluidtanks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startWritesTheFilesRegistersTheRecipeAndGivesTanks() throws Exception {
        String out = Console.fresh("join Steve", "ft give Steve 2", "perm Steve fluidtanks.craft",
                "craft Steve GLASS GLASS GLASS GLASS BUCKET GLASS GLASS GLASS GLASS", "inv Steve");

        assertTrue(out.contains("[FluidTanks] Enabling FluidTanks"), out);
        assertTrue(new File(Console.DATA, "config.yml").isFile());
        assertTrue(new File(Console.DATA, "save.yml").isFile());
        assertTrue(out.contains("Steve crafted fluidtanks:simpletank"), out);
        // The given Lv2 tank takes slot 0, so the crafted tank lands in slot 1 as Lv1.
        assertTrue(out.contains("Steve inventory {0=LIGHT_GRAY_STAINED_GLASS x1 \"FluidTank Lv2\" [Fluid: AIR, Storage: 0], "
                + "1=WHITE_STAINED_GLASS x1 \"FluidTank Lv1\" [Fluid: AIR, Storage: 0]}"), out);
    }
}
