// Stand-in for Minecraft's EntityArgumentType: one word, a player's profile name, @a or @s.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9308() {
        return new class_2186();
    }

    public static class_2186 method_9305() {
        return new class_2186();
    }

    @Override
    public String parse(StringReader reader) {
        return reader.readUnquotedString();
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        String word = ctx.getArgument(name, String.class);
        class_2168 source = ctx.getSource();
        List<class_3222> found = source.method_9211().method_3760().method_14571().stream()
            .filter(p -> word.equals("@a") || (word.equals("@s") ? p == source.method_9228() : p.method_7334().name().equalsIgnoreCase(word)))
            .toList();
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }

    public static class_3222 method_9315(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        Collection<class_3222> found = method_9312(ctx, name);
        if (found.size() > 1) throw new CommandSyntaxException("Only one player is allowed");
        return found.iterator().next();
    }
}
