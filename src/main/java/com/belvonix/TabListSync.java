/*
 * Sends packets about one player to everyone on the server so their clients pick up a changed
 * name. Each method returns quietly when the player's world has no server.
 */
package com.belvonix;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2703;
import net.minecraft.class_2739;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_7828;
import net.minecraft.server.MinecraftServer;

/**
 * Broadcasts tab list entries and entity metadata of a player to all players.
 */
public final class TabListSync {
    private TabListSync() {}

    public static void broadcastDisplayName(class_3222 target) {
        MinecraftServer server = target.method_51469().method_8503();
        if (server == null) return;
        // A list update packet carrying a single action for just this player.
        class_2703 packet = new class_2703(class_2703.class_5893.field_29139, target);
        server.method_3760().method_14581(packet);
    }

    public static void broadcastNameTagMetadata(class_3222 target) {
        MinecraftServer server = target.method_51469().method_8503();
        if (server == null) return;
        List<class_2945.class_7834<?>> dirty = target.method_5841().method_12781();
        // Only tracked data entries marked as changed are sent, and no packet goes out when there
        // are none.
        if (dirty == null || dirty.isEmpty()) return;
        server.method_3760().method_14581(new class_2739(target.method_5628(), dirty));
    }

    /**
     * Removes and re-adds the player on the tab list so clients refresh skin + tab layout.
     */
    public static void broadcastSkinRefresh(class_3222 target) {
        MinecraftServer server = target.method_51469().method_8503();
        if (server == null) return;
        List<UUID> ids = List.of(target.method_5667());
        EnumSet<class_2703.class_5893> actions = EnumSet.of(
            class_2703.class_5893.field_29136,
            class_2703.class_5893.field_29139,
            class_2703.class_5893.field_40700,
            class_2703.class_5893.field_29137,
            class_2703.class_5893.field_40701,
            class_2703.class_5893.field_29138
        );
        // The removal packet goes out first, and the re-add with all six actions is then passed to
        // server.execute, so clients drop the old entry before they receive the new one.
        server.method_3760().method_14581(new class_7828(ids));
        server.execute(() -> {
            server.method_3760().method_14581(new class_2703(actions, List.of(target)));
        });
    }
}
