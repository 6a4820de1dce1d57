// Stand-in for brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** A single word taken as it is typed. */
public class StringArgumentType implements ArgumentType<String> {

    /** The single-word type. */
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    /** The word given for the named argument. */
    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) {
        return word;
    }
}
