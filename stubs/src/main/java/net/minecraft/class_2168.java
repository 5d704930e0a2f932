// Stand-in for Minecraft's ServerCommandSource: feedback and errors are printed on the console with the source's name.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public record class_2168(String name, class_1297 method_9228, MinecraftServer method_9211) {
    /**
     * broadcastToOps is ignored; Minecraft also relays such feedback to other operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        method_9211.console.println("[" + name + "] " + feedback.get().getString());
    }

    public void method_9213(class_2561 error) {
        method_9211.console.println("[" + name + "] Error: " + error.getString());
    }
}
