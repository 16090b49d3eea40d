/*
 * Runs the tank plugin with WorldGuard linked and switches global region flags. It checks that
 * denying build, chest-access and block-break stops placing, pouring and breaking, and that
 * allowing break again drops the tank.
 */
package com.pelrotec.mqrimo.fluidtanks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorldGuardTest {
    @Test
    void deniedFlagsStopPlacingAndPouring() throws Exception {
        // Under build deny the first placement leaves AIR. After the flag is cleared the tank is
        // placed, but chest-access deny then keeps the water bucket from pouring, so the save
        // shows AIR 0.
        String out = Console.fresh("join Steve", "block 0 64 0 STONE", "ft give Steve 1", "rg flag __global__ build deny",
                "click Steve 0 64 0 UP", "look 0 65 0", "rg flag __global__ build none", "click Steve 0 64 0 UP",
                "rg flag __global__ chest-access deny", "hold Steve WATER_BUCKET", "click Steve 0 65 0 UP", "inv Steve");

        assertTrue(out.contains("[FluidTanks] Linked: WorldGuard"), out);
        assertTrue(out.contains("block 0 65 0 AIR\n"), out);
        assertTrue(out.contains("Steve inventory {0=WATER_BUCKET x1}"), out);
        assertEquals("w-worldx-0y-65z-0:\n  FluidType: AIR\n  Storage: 0\n", Console.save());
    }

    @Test
    void deniedBlockBreakKeepsTheTankWhole() throws Exception {
        // The break comes after block-break deny, and tick 2 advances the server before the look.
        // The look must then find the glass, five stands, no item, and the water still saved.
        String tank = String.join("\n", "join Steve", "block 0 64 0 STONE", "ft give Steve 2", "click Steve 0 64 0 UP",
                "hold Steve WATER_BUCKET", "click Steve 0 65 0 UP", "rg flag __global__ block-break deny",
                "break Steve 0 65 0", "tick 2", "look 0 65 0");
        String out = Console.fresh(tank);
        String look = out.substring(out.indexOf("block 0 65 0 "));

        assertTrue(look.startsWith("block 0 65 0 LIGHT_GRAY_STAINED_GLASS\n"), out);
        assertEquals(5, look.split("ArmorStand#", -1).length - 1, out);
        assertFalse(look.contains("Item#"), out);
        assertEquals("w-worldx-0y-65z-0:\n  FluidType: WATER\n  Storage: 3\n", Console.save());

        // The second run repeats the denied break and then allows it, so the same break now drops
        // the tank with its water.
        out = Console.fresh(tank, "rg flag __global__ block-break allow", "break Steve 0 65 0", "look 0 65 0");

        assertTrue(out.contains("block 0 65 0 AIR\n  Item#"), out);
        assertTrue(out.contains("LIGHT_GRAY_STAINED_GLASS x1 \"FluidTank Lv2\" [Fluid: WATER, Storage: 3]\n"), out);
    }
}
