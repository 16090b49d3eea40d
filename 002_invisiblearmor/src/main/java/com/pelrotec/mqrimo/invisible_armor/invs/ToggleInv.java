package com.pelrotec.mqrimo.invisible_armor.invs;

import org.bukkit.entity.Player;

public class ToggleInv {
    public static void toggleInvHub(Player player){
    }

}
