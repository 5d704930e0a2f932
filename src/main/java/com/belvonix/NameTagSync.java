/*
 * Gives each player a scoreboard team of their own, found or created under a name built from the
 * player's UUID. It sets that team's prefix to the nickname followed by a space, or to empty text
 * when null is passed, and then moves the player's entry into the team if it is not already there.
 */
package com.belvonix;

import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Puts a nickname prefix on the player's nametag through a scoreboard team per player.
 */
public final class NameTagSync {
    private static final String TEAM_PREFIX = "nick_";

    private NameTagSync() {}

    public static void applyForPlayer(class_3222 player, class_2561 nickOrNull) {
        MinecraftServer server = player.method_51469().method_8503();
        if (server == null) return;
        class_269 scoreboard = server.method_3845();
        // shortId keeps the first 12 of the 32 hex digits left after removing hyphens, so every
        // team name is 'nick_' plus 12 characters, 17 in all.
        String teamName = TEAM_PREFIX + shortId(player);
        class_268 team = scoreboard.method_1153(teamName);
        if (team == null) {
            team = scoreboard.method_1171(teamName);
        }
        if (nickOrNull != null) {
            team.method_1138(nickOrNull.method_27661().method_10852(class_2561.method_43470(" ")));
        } else {
            team.method_1138(class_2561.method_43473());
        }
        String entry = player.method_5820();
        // Skips the reassignment when the entry already sits in this team, so repeated calls leave
        // the scoreboard as it is.
        if (scoreboard.method_1164(entry) != team) {
            scoreboard.method_1172(entry, team);
        }
    }

    private static String shortId(class_3222 player) {
        String s = player.method_5667().toString().replace("-", "");
        return s.substring(0, Math.min(12, s.length()));
    }
}
