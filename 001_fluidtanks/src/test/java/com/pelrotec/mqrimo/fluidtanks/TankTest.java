package com.pelrotec.mqrimo.fluidtanks;

import static com.pelrotec.mqrimo.fluidtanks.Console.TANK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class TankTest {
    private static final String CLICK = "click Steve 0 65 0 UP";
    /**
     * The save.yml key for the tank at 0 65 0 in the world named world.
     */
    private static final String KEY = "w-worldx-0y-65z-0:\n";

    /**
     * Splits on part literally. The limit of -1 keeps trailing empty pieces, so a match at the
     * very end still counts: "a,b," split on "," gives 3 pieces, which counts as 2.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void craftingATankNeedsThePermission() throws Exception {
        String out = Console.fresh("join Steve", "craft Steve GLASS GLASS GLASS GLASS BUCKET GLASS GLASS GLASS GLASS",
                "inv Steve");

        assertTrue(out.contains("Steve << [FluidTanks] PermissionError!\nSteve inventory {} "), out);
    }

    @Test
    void placingStandsTheTankWithItsStandsButNotIntoWater() throws Exception {
        // Water already fills 9 65 0, so the second tank must not be placed there and stays in
        // slot 0. Only the first tank's stands and save entry exist.
        String out = Console.fresh(TANK, "look 0 65 0", "block 9 64 0 STONE", "block 9 65 0 WATER", "ft give Steve 1",
                "click Steve 9 64 0 UP", "look 9 65 0", "inv Steve");

        assertTrue(out.contains("block 0 65 0 WHITE_STAINED_GLASS\n"), out);
        assertEquals(5, count(out, "  ArmorStand#"), out);
        assertEquals(2, count(out, "\"FluidTank\" at 0.50 6"), out);
        assertTrue(out.contains("block 9 65 0 WATER\n"), out);
        assertTrue(out.contains("Steve inventory {0=WHITE_STAINED_GLASS x1"), out);
        assertEquals(KEY + "  FluidType: AIR\n  Storage: 0\n", Console.save());
    }

    @Test
    void pouringAddsUpToTheCapacityOfTheSameFluid() throws Exception {
        String out = Console.fresh(TANK, "hold Steve WATER_BUCKET 16",
                String.join("\n", Collections.nCopies(16, CLICK)), "hold Steve GLASS_BOTTLE", CLICK,
                "hold Steve LAVA_BUCKET", CLICK, "inv Steve", "hold Steve WATER_BUCKET", CLICK, "inv Steve",
                "hold Steve WATER_BUCKET", CLICK, "inv Steve");

        // Percent is storage over the Lv1 capacity of 48, truncated: 3/48 gives 6 and 47/48 gives
        // 97.
        assertTrue(out.contains("ACTIONBAR Fluid: WATER || Storage: 6%(3)"), out);
        // The 16 buckets of 3 fill the tank to 48. The bottle takes 1, leaving 47, and the refused
        // lava click shows 47 again. The next water bucket is emptied although only 1 fits, which
        // caps the tank at 48, and the last bucket is refused.
        assertEquals(2, count(out, "ACTIONBAR Fluid: WATER || Storage: 97%(47)\n"), out);
        assertTrue(out.contains("Steve inventory {0=LAVA_BUCKET x1"), out);
        assertTrue(out.contains("Steve inventory {0=BUCKET x1"), out);
        assertTrue(out.substring(out.lastIndexOf("Steve inventory")).startsWith("Steve inventory {0=WATER_BUCKET x1, "), out);
        assertEquals(KEY + "  FluidType: WATER\n  Storage: 48\n", Console.save());
    }

    @Test
    void fillingTakesAWholeContainerOrNothing() throws Exception {
        // Storage goes 3, then 0 once the bucket refills (the fluid is back to AIR), then 3 from
        // that refilled bucket, then 2 after the bottle. The final empty bucket needs 3, is
        // refused, and 2 stays saved.
        String out = Console.fresh(TANK, "hold Steve WATER_BUCKET", CLICK, "hold Steve BUCKET", CLICK, "inv Steve",
                CLICK, "hold Steve GLASS_BOTTLE", CLICK, "inv Steve", "hold Steve BUCKET", CLICK, "inv Steve");

        assertTrue(out.contains("ACTIONBAR Fluid: AIR || Storage: 0%(0)"), out);
        assertTrue(out.contains("Steve inventory {0=WATER_BUCKET x1}"), out);
        assertTrue(out.contains("Steve inventory {0=POTION x1 potion=WATER}"), out);
        assertTrue(out.contains("Steve inventory {0=BUCKET x1}"), out);
        assertEquals(KEY + "  FluidType: WATER\n  Storage: 2\n", Console.save());
    }

    @Test
    void upgradingTakesTheRightIngotAndEveryClickShowsTheTank() throws Exception {
        // Gold leaves the Lv1 glass white. Iron turns it into the Lv2 light gray glass and uses
        // one of the two ingots.
        String out = Console.fresh(TANK, "hold Steve WATER_BUCKET", CLICK, "hold Steve GOLD_INGOT 2", CLICK,
                "look 0 65 0", "hold Steve IRON_INGOT 2", CLICK, "look 0 65 0", "inv Steve", "tick 100");

        // Each click sends the action bar and then spawns a display stand for this player only.
        // Steve still receives a destroy packet after the later tick 100.
        assertTrue(out.contains("Steve <- ACTIONBAR Fluid: WATER || Storage: 6%(3)\n"
                + "Steve <- SPAWN_ENTITY_LIVING EntityArmorStand#"), out);
        assertTrue(out.contains("block 0 65 0 WHITE_STAINED_GLASS"), out);
        assertTrue(out.contains("block 0 65 0 LIGHT_GRAY_STAINED_GLASS"), out);
        assertTrue(out.contains("Steve inventory {0=IRON_INGOT x1}"), out);
        String afterward = out.substring(out.indexOf("Steve inventory {0=IRON_INGOT"));
        assertTrue(afterward.contains("Steve <- DESTROY_ENTITIES"), out);
    }

    @Test
    void breakingDropsTheTankWithItsFluidAndACreativeTankNeedsThePermission() throws Exception {
        // The Lv2 tank is broken while it holds water 3. The dropped item carries that amount, and
        // placing it at 2 65 0 restores the same fluid under the new key.
        String out = Console.fresh("join Steve", "block 0 64 0 STONE", "block 2 64 0 STONE", "ft give Steve 2",
                "click Steve 0 64 0 UP", "hold Steve WATER_BUCKET", CLICK, "hold Steve AIR", "break Steve 0 65 0",
                "look 0 65 0", "pickup Steve 0 65 0", "click Steve 2 64 0 UP");

        assertTrue(out.contains("block 0 65 0 AIR\n  Item#"), out);
        assertTrue(out.contains("LIGHT_GRAY_STAINED_GLASS x1 \"FluidTank Lv2\" [Fluid: WATER, Storage: 3]\n"), out);
        // No stand may appear anywhere in the output from the break onward.
        assertEquals(0, count(out.substring(out.indexOf("block 0 65 0 AIR")), "ArmorStand"), out);
        assertEquals("w-worldx-2y-65z-0:\n  FluidType: WATER\n  Storage: 3\n", Console.save());

        // Level 0 shows as purple glass. Steve lacks the permission to break it, so the block and
        // its save entry remain.
        out = Console.fresh("join Steve", "block 0 64 0 STONE", "ft give Steve 0", "click Steve 0 64 0 UP",
                "break Steve 0 65 0", "look 0 65 0");

        assertTrue(out.contains("Steve << [FluidTanks] PermissionError!"), out);
        assertTrue(out.contains("block 0 65 0 PURPLE_STAINED_GLASS"), out);
        assertTrue(Console.save().startsWith(KEY), out);
    }

    @Test
    void hoppersPourInAndFillFromTheTank() throws Exception {
        // The empty buckets land in the hopper below, first from pouring and then beside the
        // filled bucket. Stone, glass and obsidian then fill its other three slots, and the third
        // water bucket stays in the top hopper, so the tank keeps AIR 0.
        String out = Console.fresh(TANK, "block 0 64 0 HOPPER", "block 0 66 0 HOPPER DOWN", "hopper 0 66 0 WATER_BUCKET",
                "tick 8", "look 0 64 0", "hopper 0 66 0 BUCKET", "tick 8", "look 0 64 0", "hopper 0 64 0 STONE",
                "hopper 0 64 0 GLASS", "hopper 0 64 0 OBSIDIAN", "hopper 0 66 0 WATER_BUCKET", "tick 8", "look 0 66 0");

        assertTrue(out.contains("block 0 64 0 HOPPER facing DOWN {0=BUCKET x1}\n"), out);
        assertTrue(out.contains("block 0 64 0 HOPPER facing DOWN {0=BUCKET x1, 1=WATER_BUCKET x1}\n"), out);
        assertTrue(out.contains("block 0 66 0 HOPPER facing DOWN {0=WATER_BUCKET x1}\n"), out);
        assertEquals(KEY + "  FluidType: AIR\n  Storage: 0\n", Console.save());
    }

    @Test
    void aSavedTankInAWorldThatIsNotLoadedLeavesTheHoppersWorking() throws Exception {
        // The edit puts an entry for a nether tank with no FluidType ahead of the real key. After
        // reload, the hoppers at the real tank must still pour.
        String out = Console.freshWithEdit(TANK, "save.yml", "w-worldx", "w-netherx-0y-65z-0:\n  Storage: 3\nw-worldx",
                "ft reload", "block 0 64 0 HOPPER", "block 0 66 0 HOPPER DOWN", "hopper 0 66 0 WATER_BUCKET", "tick 8",
                "look 0 64 0");

        assertTrue(out.contains("block 0 64 0 HOPPER facing DOWN {0=BUCKET x1}\n"), out);
    }

    @Test
    void aTankWhoseSavedFluidIsUnknownIsDroppedAndPlacedAgain() throws Exception {
        // The saved fluid becomes a name that is no material. After reload the tank still drops
        // when broken, and placing it again builds glass and five stands.
        String out = Console.freshWithEdit(TANK + "\nblock 2 64 0 STONE", "save.yml", "FluidType: AIR", "FluidType: OIL",
                "ft reload", "break Steve 0 65 0", "pickup Steve 0 65 0", "click Steve 2 64 0 UP", "look 2 65 0");

        assertTrue(out.contains("block 2 65 0 WHITE_STAINED_GLASS\n"), out);
        assertEquals(5, count(out, "  ArmorStand#"), out);
    }

    @Test
    void obsidianIsNotPlacedAgainstATank() throws Exception {
        // A Lv5 tank is clicked with obsidian in hand. No block appears above it and the obsidian
        // is kept.
        String out = Console.fresh("join Steve", "block 0 64 0 STONE", "ft give Steve 5", "click Steve 0 64 0 UP",
                "hold Steve OBSIDIAN", CLICK, "look 0 66 0", "inv Steve");

        assertTrue(out.contains("block 0 66 0 AIR\n"), out);
        assertTrue(out.contains("Steve inventory {0=OBSIDIAN x1}"), out);
    }

    @Test
    void theDisplayStandsKeepTheirHelmets() throws Exception {
        // Steve tries to take a helmet from a stand. Both named stands keep their GLASS helmets
        // and his inventory stays empty.
        String out = Console.fresh(TANK, "grab Steve 0.5 63.65 0.5", "look 0 65 0", "inv Steve");

        assertEquals(2, count(out, "\"FluidTank\" at 0.50 6"), out);
        assertEquals(2, count(out, "helmet=GLASS"), out);
        assertTrue(out.contains("Steve inventory {} "), out);
    }
}
