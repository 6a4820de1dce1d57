// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The level as this client sees it; particles are printed. */
public class ClientLevel extends Level {

    public final Random random = new Random();
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    /** The players this client knows; the start adds those who join. */
    public List<AbstractClientPlayer> players() {
        return players;
    }

    /** The known player with this id, or null. */
    public Player getPlayerByUUID(UUID id) {
        return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }

    public void addParticle(String type, double x, double y, double z, double dx, double dy, double dz) {
        System.out.printf(Locale.ROOT, "client: %s at %.2f %.2f %.2f moving %.1f %.1f %.1f%n", type, x, y, z, dx, dy, dz);
    }
}
