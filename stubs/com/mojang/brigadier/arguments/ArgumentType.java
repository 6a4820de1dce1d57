// Stand-in for brigadier's ArgumentType.
package com.mojang.brigadier.arguments;

/** Reads an argument's value from one typed word. */
public interface ArgumentType<T> {

    /** The value of the word, or null when the word is not of this type. */
    T parse(String word);
}
