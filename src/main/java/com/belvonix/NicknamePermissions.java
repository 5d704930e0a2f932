/*
 * Decides who may use each nickname subcommand by asking the permissions API about a named node,
 * with the result of level as the fallback default. For a player source, level compares the
 * ordinal of the player's op entry level against the required one. Any source that is not a player
 * passes the fallback.
 */
package com.belvonix;

import com.mojang.authlib.GameProfile;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.minecraft.class_11560;
import net.minecraft.class_12094;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.class_3326;
import net.minecraft.class_3327;
import net.minecraft.server.MinecraftServer;

public final class NicknamePermissions {
    public static final String SET_SELF = "nickname.set.self";
    public static final String SET_OTHER = "nickname.set.other";
    public static final String CLEAR_SELF = "nickname.clear.self";
    public static final String CLEAR_OTHER = "nickname.clear.other";
    public static final String RELOAD = "nickname.reload";
    public static final String LIST = "nickname.list";
    public static final String QUERY = "nickname.query";

    private NicknamePermissions() {}

    private static class_12094 opLevel(MinecraftServer server, GameProfile profile) {
        class_3326 ops = server.method_3760().method_14603();
        // A profile that is not on the ops list gets field_63196, which level then compares by
        // ordinal like any other value.
        class_3327 entry = ops.method_14640(new class_11560(profile));
        if (entry == null) {
            return class_12094.field_63196;
        }
        return entry.method_75039().method_75009();
    }

    private static boolean level(class_2168 source, int min) {
        MinecraftServer server = source.method_9211();
        // Without a server the fallback is false, so only an explicit grant from the permissions
        // API allows the action.
        if (server == null) {
            return false;
        }
        if (source.method_9228() instanceof class_3222 sp) {
            class_12094 have = opLevel(server, sp.method_7334());
            class_12094 need = class_12094.method_75027(min);
            // Required levels are 0 for set self, clear self and query, 2 for set other, clear
            // other and list, and 3 for reload. A player passes when their level's ordinal is at
            // least that of method_75027(min).
            return have.ordinal() >= need.ordinal();
        }
        return true;
    }

    public static boolean canSetSelf(class_2168 source) {
        return Permissions.check(source, SET_SELF, level(source, 0));
    }

    public static boolean canSetOther(class_2168 source) {
        return Permissions.check(source, SET_OTHER, level(source, 2));
    }

    public static boolean canClearSelf(class_2168 source) {
        return Permissions.check(source, CLEAR_SELF, level(source, 0));
    }

    public static boolean canClearOther(class_2168 source) {
        return Permissions.check(source, CLEAR_OTHER, level(source, 2));
    }

    public static boolean canReload(class_2168 source) {
        return Permissions.check(source, RELOAD, level(source, 3));
    }

    public static boolean canList(class_2168 source) {
        return Permissions.check(source, LIST, level(source, 2));
    }

    public static boolean canQuery(class_2168 source) {
        return Permissions.check(source, QUERY, level(source, 0));
    }
}
