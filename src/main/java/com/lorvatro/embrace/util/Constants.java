package com.lorvatro.embrace.util;

/**
 * Shared constants for Embrace.
 */
public final class Constants {

    /** The mod ID */
    public static final String MOD_ID = "embrace";

    /** Human-readable mod name */
    public static final String MOD_NAME = "Embrace";

    /**
     * A private constructor keeps this class to static members only.
     */
    private Constants() {
        // Utility class - prevent instantiation
    }

}
