package com.lorvatro.embrace.util;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Mod configuration values. Configurable values include interaction limits,
 * timeouts, and camera settings.
 */
public class EmbraceConfig {

    /**
     * Assigned last in the static block, after every value has been defined on the builder.
     */
    public static final ModConfigSpec SPEC;

    // ---- Interaction settings ----

    /** Maximum distance (in blocks) two players can be apart to perform an interaction. */
    public static final ModConfigSpec.DoubleValue MAX_INTERACTION_DISTANCE;

    /** Seconds a pending interaction request stays valid before it expires. */
    public static final ModConfigSpec.IntValue REQUEST_TIMEOUT_SECONDS;

    /** Distance (in blocks) players are placed from each other at the start of an interaction. */
    public static final ModConfigSpec.DoubleValue INTERACTION_CLOSE_DISTANCE;

    // ---- Camera settings ----

    /** Whether the camera automatically switches to third-person during interactions. */
    public static final ModConfigSpec.BooleanValue AUTO_THIRD_PERSON;

    /** Whether a cinematic side camera is used during interactions instead of normal third person. */
    public static final ModConfigSpec.BooleanValue CINEMATIC_CAMERA;

    /** Whether heart particles spawn above players during interactions. */
    public static final ModConfigSpec.BooleanValue SHOW_HEART_PARTICLES;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Every entry below, camera options included, sits in the single interactions section that
        // this push opens.
        builder.comment("Embrace interaction settings")
                .push("interactions");

        // Range 1.0 to 10.0 blocks, default 5.0.
        MAX_INTERACTION_DISTANCE = builder
                .comment("Maximum distance (in blocks) two players can be apart to hug/kiss")
                .defineInRange("maxInteractionDistance", 5.0, 1.0, 10.0);

        // Range 5 to 300 seconds, default 30.
        REQUEST_TIMEOUT_SECONDS = builder
                .comment("How long (in seconds) a hug/kiss request remains valid")
                .defineInRange("requestTimeoutSeconds", 30, 5, 300);

        // Range 0.5 to 3.0 blocks, default 1.0.
        INTERACTION_CLOSE_DISTANCE = builder
                .comment("How close (in blocks) players are positioned when an interaction starts")
                .defineInRange("interactionCloseDistance", 1.0, 0.5, 3.0);

        AUTO_THIRD_PERSON = builder
                .comment("Automatically switch to third-person view when an interaction plays")
                .define("autoThirdPerson", true);

        SHOW_HEART_PARTICLES = builder
                .comment("Show heart particles above players during interactions")
                .define("showHeartParticles", true);

        // Entries are written in definition order, so this one follows showHeartParticles even
        // though its field is declared earlier.
        CINEMATIC_CAMERA = builder
                .comment("Use a cinematic side camera during interactions instead of normal third person")
                .define("cinematicCamera", true);

        // This pop closes the push above; it must come before build.
        builder.pop();

        SPEC = builder.build();
    }
}
