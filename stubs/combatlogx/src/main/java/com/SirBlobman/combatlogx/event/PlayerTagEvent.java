/* Stand-in for CombatLogX's PlayerTagEvent: a player is tagged into combat by an enemy. */
package com.SirBlobman.combatlogx.event;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerTagEvent extends Event {
    private final Player player;
    private final LivingEntity enemy;
    private final TagType taggedBy;

    public PlayerTagEvent(Player player, LivingEntity enemy, TagType taggedBy) {
        this.player = player;
        this.enemy = enemy;
        this.taggedBy = taggedBy;
    }

    public Player getPlayer() {
        return player;
    }

    public LivingEntity getEnemy() {
        return enemy;
    }

    public TagType getTaggedBy() {
        return taggedBy;
    }

    public enum TagType {
        PLAYER, MOB, UNKNOWN
    }
}
