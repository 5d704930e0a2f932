// Stand-in for Brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    /**
     * Public in this stub; Brigadier's constructor is protected and reached through literal().
     */
    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> arguments) {
        return reader.readUnquotedString().equals(literal);
    }
}
