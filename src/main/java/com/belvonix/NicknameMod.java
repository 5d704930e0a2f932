/*
 * Wires the nickname feature into the server lifecycle. Stored nicknames are loaded when the
 * server starts and are saved and cleared after it stops, each joining player's display is
 * refreshed, and the nickname commands are registered whenever commands are built.
 */
package com.belvonix;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

public final class NicknameMod implements ModInitializer {
    @Override
    public void onInitialize() {
        ServerLifecycleEvents.SERVER_STARTING.register(NicknameService::onServerStarting);
        ServerLifecycleEvents.SERVER_STOPPED.register(NicknameService::onServerStopped);
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
            NicknameDisplayApplier.applyTo(handler.field_14140));

        CommandRegistrationCallback.EVENT.register((dispatcher, registry, environment) ->
            NicknameCommands.register(dispatcher, registry));
    }
}
