package com.pelrotec.mqrimo.fluidtanks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandTest {
    @Test
    void giveHandsOutTanksAndReportsErrors() throws Exception {
        // Steve's first give runs before he holds fluidtanks.give, so his inventory is still
        // empty. The second give runs after the perm line and puts a Lv5 tank in slot 0.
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
    void reloadReadsTheConfigChangedOnDiskAndKeepsTheOtherRecipes() throws Exception {
        // The edit lands after the TANK lines, while the running plugin still holds the capacity
        // of 48, so the new value of 6 applies only after ft reload. One water bucket then shows 3
        // of 6, which is 50%.
        String out = Console.freshWithEdit(Console.TANK, "config.yml", "StorageMax: 48", "StorageMax: 6", "ft reload",
                "hold Steve WATER_BUCKET", "click Steve 0 65 0 UP", "perm Steve fluidtanks.craft",
                "craft Steve DIAMOND DIAMOND DIAMOND DIAMOND DIAMOND DIAMOND DIAMOND DIAMOND DIAMOND",
                "craft Steve GLASS GLASS GLASS GLASS BUCKET GLASS GLASS GLASS GLASS");

        assertTrue(out.contains("[FluidTanks] Config Reload!"), out);
        assertTrue(out.contains("Steve <- ACTIONBAR Fluid: WATER || Storage: 50%(3)"), out);
        // Both crafts must succeed, the vanilla diamond block and the tank recipe, which shows the
        // reload kept every recipe registered.
        assertTrue(out.contains("Steve crafted minecraft:diamond_block\nSteve crafted fluidtanks:simpletank\n"), out);
    }
}
