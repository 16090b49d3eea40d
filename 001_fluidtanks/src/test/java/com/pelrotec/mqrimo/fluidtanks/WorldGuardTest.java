package com.pelrotec.mqrimo.fluidtanks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorldGuardTest {
    @Test
    void deniedFlagsStopPlacingAndPouring() throws Exception {
        String out = Console.fresh("join Steve", "block 0 64 0 STONE", "ft give Steve 1", "rg flag __global__ build deny",
                "click Steve 0 64 0 UP", "look 0 65 0", "rg flag __global__ build none", "click Steve 0 64 0 UP",
                "rg flag __global__ chest-access deny", "hold Steve WATER_BUCKET", "click Steve 0 65 0 UP", "inv Steve");

        assertTrue(out.contains("[FluidTanks] Linked: WorldGuard"), out);
        assertTrue(out.contains("block 0 65 0 AIR\n"), out);
        assertTrue(out.contains("Steve inventory {0=WATER_BUCKET x1}"), out);
        assertEquals("w-worldx-0y-65z-0:\n  FluidType: AIR\n  Storage: 0\n", Console.save());
    }
}
