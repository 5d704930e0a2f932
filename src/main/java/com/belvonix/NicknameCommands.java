/*
 * Builds the nickname command tree and runs each subcommand against NicknameService, then
 * refreshes how affected players are shown through NicknameDisplayApplier. The same tree is
 * registered under two root names. Set and clear check permissions inside their handlers so they
 * can answer with a message, while reload, list and query are hidden by requires predicates.
 * Handlers return the number of players changed or entries found, and 0 when refused or when
 * nothing applies.
 */
package com.belvonix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public final class NicknameCommands {
    private NicknameCommands() {}

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 buildContext) {
        // Each root gets its own freshly built, identical tree, so /nick and /nickname behave the
        // same.
        for (String root : new String[]{"nick", "nickname"}) {
            dispatcher.register(buildRoot(root));
        }
    }

    private static LiteralArgumentBuilder<class_2168> buildRoot(String name) {
        // Under set, the literal 'me' is a branch beside the targets selector. Each nickname
        // argument is a greedy string, so it takes the rest of the input, spaces included.
        return class_2170.method_9247(name)
            .then(class_2170.method_9247("set")
                .then(class_2170.method_9247("me")
                    .then(class_2170.method_9244("nickname", StringArgumentType.greedyString())
                        .executes(NicknameCommands::setSelf)))
                .then(class_2170.method_9244("targets", class_2186.method_9308())
                    .then(class_2170.method_9244("nickname", StringArgumentType.greedyString())
                        .executes(NicknameCommands::setOther))))
            .then(class_2170.method_9247("clear")
                .executes(NicknameCommands::clearSelf)
                .then(class_2170.method_9244("targets", class_2186.method_9308())
                    .executes(NicknameCommands::clearOther)))
            .then(class_2170.method_9247("reload")
                .requires(NicknamePermissions::canReload)
                .executes(NicknameCommands::reload))
            .then(class_2170.method_9247("list")
                .requires(NicknamePermissions::canList)
                .executes(NicknameCommands::list))
            .then(class_2170.method_9247("query")
                .requires(NicknamePermissions::canQuery)
                .then(class_2170.method_9244("target", class_2186.method_9305())
                    .executes(NicknameCommands::query)));
    }

    private static int setSelf(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        // Permission is checked before the sender type, so a refused sender sees this message
        // rather than the players-only one.
        if (!NicknamePermissions.canSetSelf(source)) {
            source.method_9213(class_2561.method_43470("You cannot set your own nickname."));
            return 0;
        }
        if (source.method_9228() instanceof class_3222 self) {
            String nick = StringArgumentType.getString(ctx, "nickname");
            return applyNick(source, self, nick);
        }
        source.method_9213(class_2561.method_43470("Only players can set a nickname with this command."));
        return 0;
    }

    private static int setOther(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        if (!NicknamePermissions.canSetOther(source)) {
            source.method_9213(class_2561.method_43470("You cannot set other players' nicknames."));
            return 0;
        }
        Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
        String nick = StringArgumentType.getString(ctx, "nickname");
        // Counts the targets whose nickname was accepted. An invalid nickname fails for every
        // target, and each failure sends its own error message.
        int ok = 0;
        for (class_3222 p : targets) {
            ok += applyNick(source, p, nick);
        }
        return ok;
    }

    private static int applyNick(class_2168 source, class_3222 target, String nick) {
        // Normalizing here as well as in setNickname lets an invalid input be reported to the
        // sender. Otherwise setNickname would treat the resulting null as a clear and remove the
        // stored nickname.
        String normalized = NicknameText.validateAndNormalize(nick);
        if (normalized == null) {
            source.method_9213(class_2561.method_43470("Invalid nickname (empty, too long, or illegal characters)."));
            return 0;
        }
        // The store is updated and saved before the display refresh, because applyTo reads the
        // nickname back from NicknameService.
        NicknameService.setNickname(target.method_5667(), normalized);
        NicknameDisplayApplier.applyTo(target);
        // The message is supplied lazily and shows the target's display name after the refresh
        // above.
        source.method_9226(() -> class_2561.method_43470("Set nickname for ").method_10852(target.method_5476()), true);
        return 1;
    }

    private static int clearSelf(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        if (!NicknamePermissions.canClearSelf(source)) {
            source.method_9213(class_2561.method_43470("You cannot clear your nickname."));
            return 0;
        }
        if (source.method_9228() instanceof class_3222 self) {
            // Passing null clears the nickname, since setNickname removes the entry whenever
            // normalization yields null.
            NicknameService.setNickname(self.method_5667(), null);
            NicknameDisplayApplier.applyTo(self);
            source.method_9226(() -> class_2561.method_43470("Cleared your nickname."), true);
            return 1;
        }
        source.method_9213(class_2561.method_43470("Only players can clear their own nickname this way."));
        return 0;
    }

    private static int clearOther(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        if (!NicknamePermissions.canClearOther(source)) {
            source.method_9213(class_2561.method_43470("You cannot clear other players' nicknames."));
            return 0;
        }
        Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
        for (class_3222 p : targets) {
            NicknameService.setNickname(p.method_5667(), null);
            NicknameDisplayApplier.applyTo(p);
        }
        source.method_9226(() -> class_2561.method_43470("Cleared nickname(s)."), true);
        // Returns the number of selected players, including those that had no nickname to clear.
        return targets.size();
    }

    private static int reload(CommandContext<class_2168> ctx) {
        // If reading the file throws, reloadFromDisk restores the previous map and rethrows, so
        // the refresh loop below does not run.
        NicknameService.reloadFromDisk();
        // Every online player is refreshed because any stored nickname may have changed on disk.
        for (class_3222 p : ctx.getSource().method_9211().method_3760().method_14571()) {
            NicknameDisplayApplier.applyTo(p);
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470("Reloaded nicknames from disk and refreshed online players."), true);
        return 1;
    }

    private static int list(CommandContext<class_2168> ctx) {
        Map<UUID, String> snap = NicknameService.snapshot();
        if (snap.isEmpty()) {
            ctx.getSource().method_9226(() -> class_2561.method_43470("No nicknames stored."), false);
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        // Lines follow the snapshot's iteration order, one 'uuid -> raw' pair per line, with a
        // newline only between entries, so two entries give text with exactly one newline.
        snap.forEach((uuid, raw) -> {
            if (!sb.isEmpty()) {
                sb.append('\n');
            }
            sb.append(uuid).append(" -> ").append(raw);
        });
        String text = sb.toString();
        ctx.getSource().method_9226(() -> class_2561.method_43470(text), false);
        return snap.size();
    }

    private static int query(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // This argument accepts a single player, unlike the targets selectors used by set and
        // clear.
        class_3222 target = class_2186.method_9315(ctx, "target");
        String raw = NicknameService.getRaw(target.method_5667());
        if (raw == null) {
            ctx.getSource().method_9226(() -> class_2561.method_43470("No nickname; showing as ").method_10852(target.method_5476()), false);
            return 0;
        }
        // Shows the stored text as it is, with any & or section-sign codes left unparsed.
        ctx.getSource().method_9226(() -> class_2561.method_43470("UUID " + target.method_5667() + " raw: " + raw), false);
        return 1;
    }
}
