// Stand-in for brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;

/** A node of a command tree, self-typed so that chained calls keep the concrete builder. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;

    /** Adds a child node. */
    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    /** Sets what runs when a typed line ends on this node. */
    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** The child nodes. */
    public List<ArgumentBuilder<S, ?>> getArguments() {
        return arguments;
    }

    /** The command of this node, or null. */
    public Command<S> getCommand() {
        return command;
    }

    /** The value this node reads from a typed word, or null when the word does not fit it. */
    public abstract Object parse(String word);

    protected abstract T getThis();
}
