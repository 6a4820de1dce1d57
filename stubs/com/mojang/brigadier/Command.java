// Stand-in for brigadier's Command.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** What a command node runs when the typed line ends on it. */
@FunctionalInterface
public interface Command<S> {

    /** Runs the command; the result is handed back by {@link CommandDispatcher#execute}. */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
