// Stand-in for brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

/** A node that matches one fixed word. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    /** A node for the given word. */
    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public Object parse(String word) {
        return literal.equals(word) ? word : null;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }
}
