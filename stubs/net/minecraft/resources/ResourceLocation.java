// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

/** A namespaced id such as embrace:hug; equal when namespace and path are. */
public record ResourceLocation(String namespace, String path) {

    /** The id namespace:path; a path outside [a-z0-9/._-] throws, as the game's does. */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        if (!path.matches("[a-z0-9/._-]*")) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        }
        return new ResourceLocation(namespace, path);
    }

    /** The part before the colon. */
    public String getNamespace() {
        return namespace;
    }

    /** The part after the colon. */
    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
