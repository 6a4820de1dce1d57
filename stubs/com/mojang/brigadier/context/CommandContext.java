// Stand-in for brigadier's CommandContext.
package com.mojang.brigadier.context;

import java.util.Map;

/** Who runs a command and the argument values read from the typed line. */
public class CommandContext<S> {

    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    /** Who runs the command. */
    public S getSource() {
        return source;
    }

    /** The value read for the named argument. */
    public <V> V getArgument(String name, Class<V> type) {
        return type.cast(arguments.get(name));
    }
}
