// Stand-in for Minecraft's PlayerManager: sending to all players prints the packet on the console.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final class_3326 ops = new class_3326();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    /**
     * Any object is taken here; Minecraft accepts only a packet.
     */
    public void method_14581(Object packet) {
        server.console.println("[All] " + packet);
    }

    public class_3326 method_14603() {
        return ops;
    }
}
