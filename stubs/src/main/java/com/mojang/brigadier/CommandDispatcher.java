// Stand-in for Brigadier's CommandDispatcher: walks the words of the input down the registered tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    /**
     * Returns nothing in this stub, whereas Brigadier's register returns the built literal node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        while (reader.canRead()) {
            if (node != root && reader.read() != ' ') throw unknown();
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                reader.setCursor(start);
                if (child.getRequirement().test(source) && child.parse(reader, arguments)) {
                    next = child;
                    break;
                }
            }
            if (next == null) throw unknown();
            node = next;
        }
        if (node.getCommand() == null) throw unknown();
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private static CommandSyntaxException unknown() {
        // Brigadier throws typed built-in exceptions that carry the reader position; this one
        // carries only a message.
        return new CommandSyntaxException("Unknown or incomplete command");
    }
}
