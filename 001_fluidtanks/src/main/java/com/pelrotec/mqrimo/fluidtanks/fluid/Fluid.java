/*
 * Names each fluid kind a tank can store and display, plus AIR.
 */
package com.pelrotec.mqrimo.fluidtanks.fluid;

public enum Fluid{
    AIR,
    WATER,
    LAVA,
    BEETROOT_SOUP,
    RABBIT_STEW,
    MUSHROOM_STEW,
    MILK,
    POTION
}
