package com.lorvatro.embrace.util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * Centralised logging utility for the Embrace mod.
 * <p>
 * All messages go through a single Log4j logger named after the mod and carry
 * a subsystem marker, so output can be filtered per subsystem.
 * </p>
 */
public final class EmbraceLogger {

    /**
     * All output goes through one logger named "Embrace", taken from MOD_NAME.
     */
    private static final Logger LOGGER = LogManager.getLogger(Constants.MOD_NAME);

    // Subsystem markers — each can be filtered independently
    public static final Marker SETUP           = MarkerManager.getMarker("EMBRACE_SETUP");
    /**
     * Log4j returns the same marker instance for the same name, so filters must match these exact
     * strings.
     */
    public static final Marker NETWORK         = MarkerManager.getMarker("EMBRACE_NETWORK");
    public static final Marker ANIMATION       = MarkerManager.getMarker("EMBRACE_ANIMATION");
    public static final Marker PAIRING         = MarkerManager.getMarker("EMBRACE_PAIRING");
    public static final Marker CONFIG          = MarkerManager.getMarker("EMBRACE_CONFIG");
    public static final Marker MCA_INTEGRATION = MarkerManager.getMarker("EMBRACE_MCA");

    private EmbraceLogger() {}

    // --- Public facade (for when you need direct marker-based calls) ---

    /** Emit a debug message (Log4j level: DEBUG). */
    public static void debug(Marker marker, String message, Object... args) {
        // Placeholders are filled by Log4j, which skips formatting when DEBUG is disabled for this
        // logger.
        LOGGER.debug(marker, message, args);
    }

    /** Emit an info message (Log4j level: INFO). */
    public static void info(Marker marker, String message, Object... args) {
        LOGGER.info(marker, message, args);
    }

    /** Emit a warning (Log4j level: WARN). */
    public static void warn(Marker marker, String message, Object... args) {
        LOGGER.warn(marker, message, args);
    }

    /** Emit an error (Log4j level: ERROR). */
    public static void error(Marker marker, String message, Object... args) {
        LOGGER.error(marker, message, args);
    }

    /** Emit an error with an exception (Log4j level: ERROR). */
    public static void error(Marker marker, Throwable throwable, String message, Object... args) {
        // The message is formatted here so the throwable reaches Log4j as its own argument rather
        // than as a format argument. This formatting happens even when ERROR is disabled.
        LOGGER.error(marker, LOGGER.getMessageFactory().newMessage(message, args).getFormattedMessage(), throwable);
    }

    /**
     * Run a block of code and log how long it takes, at debug level.
     *
     * @param marker     the marker for the operation being timed
     * @param taskName   human-readable name included in the log
     * @param task       the runnable to time
     */
    public static void timed(Marker marker, String taskName, Runnable task) {
        // nanoTime is used for elapsed time because it does not follow wall-clock changes.
        long start = System.nanoTime();
        debug(marker, "Starting: {}", taskName);
        try {
            task.run();
            // Integer division truncates: 1,999,999 ns is logged as 1 ms.
            long elapsedMs = (System.nanoTime() - start) / 1_000_000;
            debug(marker, "Finished: {} ({} ms)", taskName, elapsedMs);
        } catch (RuntimeException e) {
            long elapsedMs = (System.nanoTime() - start) / 1_000_000;
            error(marker, e, "Failed: {} after {} ms", taskName, elapsedMs);
            throw e;
        }
    }

    /**
     * Log a startup banner with mod info at info level.
     */
    public static void logStartupBanner(String version, String minecraftVersion) {
        // Banner lines are logged at INFO under the SETUP marker, regardless of the debug level.
        LOGGER.info(SETUP, "==============================================");
        LOGGER.info(SETUP, " {} v{} initializing", Constants.MOD_NAME, version);
        LOGGER.info(SETUP, " Target Minecraft: {}", minecraftVersion);
        LOGGER.info(SETUP, "==============================================");
    }
}
