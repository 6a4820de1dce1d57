package com.lorvatro.embrace.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

/**
 * Store of pending hug/kiss interaction requests.
 * <p>
 * When a player sends a request, an entry is stored keyed by the target player's UUID.
 * Requests are considered expired after the timeout given when they were added.
 * </p>
 */
public class InteractionRequests {

    /**
     * expiresAtMillis is an absolute wall-clock time in milliseconds.
     */
    public record PendingRequest(UUID fromPlayer, ResourceLocation animation, long expiresAtMillis) {}

    /**
     * Keyed by target, so each target holds at most one request. A newer request from anyone
     * replaces the older one.
     */
    private static final Map<UUID, PendingRequest> pending = new HashMap<>();

    /**
     * Store a pending request.
     *
     * @param from        the requesting player
     * @param to          the target player
     * @param animationId the animation resource id (e.g. hug or kiss)
     * @param timeoutSeconds total time in seconds before the request expires
     */
    public static void addRequest(UUID from, UUID to, ResourceLocation animationId, long timeoutSeconds) {
        // Example: a 30 s timeout gives an expiry of now + 30,000 ms.
        long expiry = System.currentTimeMillis() + timeoutSeconds * 1000;
        pending.put(to, new PendingRequest(from, animationId, expiry));
    }

    /**
     * Returns the pending request for the given target, or null if none.
     * Automatically removes expired entries.
     */
    public static PendingRequest getRequest(UUID to) {
        PendingRequest req = pending.get(to);
        if (req == null) return null;
        // The comparison is strict, so a request is still valid during its expiry millisecond.
        // Expired entries are removed only when looked up here.
        if (System.currentTimeMillis() > req.expiresAtMillis) {
            pending.remove(to);
            req = null;
        }
        return req;
    }

    /**
     * Remove a pending request for the given target.
     */
    public static void clearRequest(UUID to) {
        pending.remove(to);
    }

    /**
     * Check whether a request from a specific player to a specific target exists and matches the animation.
     */
    public static boolean matches(UUID from, UUID to, ResourceLocation animationId) {
        // Read through getRequest, so an expired request never matches.
        PendingRequest req = getRequest(to);
        // Both the sender and the animation id must match, so a pending hug does not match a kiss
        // from the same player.
        return req != null && req.fromPlayer.equals(from) && req.animation.equals(animationId);
    }
}
