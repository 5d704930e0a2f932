// Stand-in for the dedicated server's console: lines "join <name>", "op <name> <level>", "<name>: <command>", "stop", or a console command.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_12086;
import net.minecraft.class_12094;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3327;
import net.minecraft.class_7157;

public final class Main {
    private Main() {}

    public static void run(Path worldDir, BufferedReader in, PrintStream out) throws IOException {
        MinecraftServer server = new MinecraftServer(worldDir, out);
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, class_2170.class_5364.DEDICATED);
        // Only SERVER_STARTING fires here; Fabric's SERVER_STARTED and SERVER_STOPPING never fire,
        // only the final SERVER_STOPPED.
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        Map<String, class_3222> players = new HashMap<>();
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); server.runTasks()) {
            String[] words = line.split(" ");
            int colon = line.indexOf(": ");
            class_3222 player = colon > 0 ? players.get(line.substring(0, colon)) : null;
            if (words[0].equals("join") && words.length == 2) {
                class_3222 joined = new class_3222(server.world, new GameProfile(offlineId(words[1]), words[1]));
                players.put(words[1], joined);
                server.method_3760().method_14571().add(joined);
                // JOIN fires without INIT before it, and since no player ever leaves, DISCONNECT
                // never fires.
                ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(joined), new PacketSender() {}, server);
            } else if (words[0].equals("op") && words.length == 3) {
                class_12094 level = class_12094.method_75027(Integer.parseInt(words[2]));
                server.method_3760().method_14603().put(offlineId(words[1]), new class_3327(new class_12086(level)));
            } else {
                class_2168 source = player == null ? new class_2168("Server", null, server) : new class_2168(line.substring(0, colon), player, server);
                try {
                    dispatcher.execute(player == null ? line : line.substring(colon + 2), source);
                } catch (Exception e) {
                    // Any exception becomes its bare message as feedback; Minecraft's command
                    // manager catches syntax errors itself and reports them with its own
                    // formatting.
                    source.method_9213(class_2561.method_43470(e.getMessage()));
                }
            }
        }
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }

    private static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
