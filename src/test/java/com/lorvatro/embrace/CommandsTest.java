/*
 * Checks the request, accept and deny commands end to end by playing short games and searching the
 * printed chat lines, player moves and client packet lines. Each game starts named players at
 * given spots, sometimes with a config file, and the tests cover refusals, expiry, face-to-face
 * placement and who receives packets.
 */
package com.lorvatro.embrace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class CommandsTest {

    /**
     * Bob is 3 blocks from Alice, inside the 5-block maximum, while Carol at x=40 is far out of
     * range.
     */
    private static final String[] PLAYERS = {"Alice@0,64,0", "Bob@3,64,0", "Carol@40,64,0"};
    /**
     * Captures name, x, z and yaw of a move; the y between x and z is skipped.
     */
    private static final Pattern MOVE = Pattern.compile("(\\w+) moves to (\\S+) \\S+ (\\S+), yaw (\\S+)");

    @Test
    void requestTellsTheTargetHowToAccept() throws Exception {
        String shown = Game.play(null, "Alice /embrace request hug Bob\n", PLAYERS);
        assertTrue(shown.contains("Bob's chat: [light_purple]Alice wants to hug you! "
                + "[gray]Type /embrace accept hug Alice to accept."), shown);
        assertTrue(shown.contains("Alice's chat: [green]Request sent to Bob. Waiting for them to accept..."), shown);
    }

    @Test
    void refusedRequestsStoreNothing() throws Exception {
        String shown = Game.play(null, """
                Alice embrace request hug Carol
                console embrace request hug Bob
                Alice embrace request hug Dave
                Carol embrace accept hug Alice
                """, PLAYERS);
        // The four lines fail at distance, a console source, an unknown name and an accept with
        // nothing pending, so no target sees a request.
        assertTrue(shown.contains("Alice's chat: [red]You are too far from Carol (max 5.0 blocks)."), shown);
        assertTrue(shown.contains("console: A player is required to run this command here"), shown);
        assertTrue(shown.contains("Alice's chat: [red]No player was found"), shown);
        assertTrue(shown.contains("Carol's chat: [red]No pending hug request from Alice."), shown);
        assertFalse(shown.contains("wants to"), shown);
    }

    @Test
    void acceptPlacesThePairFaceToFaceAndSendsBothPackets() throws Exception {
        // Alice at (0,0) and Bob at (3,4) are exactly 5 apart, which passes; with lenA 2.5 and
        // half distance 1, Alice goes to (0.9, 1.2) and Bob to (2.1, 2.8).
        String shown = Game.play("[interactions]\ninteractionCloseDistance = 2.0\n", """
                Alice embrace request hug Bob
                Bob embrace accept hug Alice
                Bob embrace accept hug Alice
                """, "Alice@0,64,0", "Bob@3,64,4");
        Map<String, double[]> placed = new HashMap<>();
        for (Matcher move = MOVE.matcher(shown); move.find(); ) {
            placed.put(move.group(1), new double[] {Double.parseDouble(move.group(2)),
                    Double.parseDouble(move.group(3)), Math.toRadians(Double.parseDouble(move.group(4)))});
        }
        double[] alice = placed.get("Alice");
        double[] bob = placed.get("Bob");
        double dx = bob[0] - alice[0];
        double dz = bob[1] - alice[1];
        assertEquals(2.0, Math.hypot(dx, dz), 0.02, shown);
        // A yaw faces (-sin, cos) in x and z: each must look along the line to the other.
        assertEquals(1.0, (-Math.sin(alice[2]) * dx + Math.cos(alice[2]) * dz) / 2.0, 0.01, shown);
        assertEquals(1.0, (Math.sin(bob[2]) * dx - Math.cos(bob[2]) * dz) / 2.0, 0.01, shown);
        // Splitting with limit -1 keeps trailing parts, so parts minus one counts the packet
        // lines.
        assertEquals(2, shown.split("client: packet embrace:play_animation", -1).length - 1, shown);
        // Game.after finds the first accept, so the moves came from it; the second fails because
        // the request was cleared.
        assertTrue(Game.after(shown, "Bob embrace accept hug Alice").contains("moves to"), shown);
        assertTrue(shown.endsWith("Bob's chat: [red]No pending hug request from Alice.\n"), shown);
    }

    @Test
    void acceptRefusesAnotherAnimationAndAnExpiredRequest() throws Exception {
        String shown = Game.play("[interactions]\nrequestTimeoutSeconds = 5\n", """
                Alice embrace request hug Bob
                Bob embrace accept kiss Alice
                pause 5200
                Bob embrace accept hug Alice
                """, PLAYERS);
        // The kiss accept leaves the hug request stored, but the 5200 ms pause outlasts the
        // 5-second timeout.
        assertTrue(shown.contains("Bob's chat: [red]No pending kiss request from Alice."), shown);
        assertTrue(shown.contains("Bob's chat: [red]No pending hug request from Alice."), shown);
        assertFalse(shown.contains("moves to"), shown);
    }

    @Test
    void acceptTooFarApartKeepsTheRequestPending() throws Exception {
        // Bob's hug with Carol moves him 6 blocks from Alice, after Alice asked him.
        String shown = Game.play(null, """
                Alice embrace request hug Bob
                Bob embrace request hug Carol
                Carol embrace accept hug Bob
                Bob embrace accept hug Alice
                Bob embrace accept hug Alice
                """, "Alice@0,64,0", "Bob@4,64,0", "Carol@9,64,0");
        // Carol's accept moves Bob from x=4 to x=6, 6 blocks from Alice; two refusals show the
        // first kept the request pending.
        assertEquals(2, shown.split("Bob's chat: \\[red]You are too far from Alice \\(max 5.0 blocks\\)\\.", -1).length - 1, shown);
    }

    @Test
    void packetsGoOnlyToPlayersWithin50Blocks() throws Exception {
        String shown = Game.play(null, """
                Alice embrace request hug Bob
                Bob embrace accept hug Alice
                """, "Dave@60,64,0", "Alice@0,64,0", "Bob@3,64,0");
        // Dave, listed first at x=60, is about 59 blocks from Alice's new spot, beyond the
        // 50-block radius.
        assertTrue(shown.contains("Bob moves to"), shown);
        assertFalse(shown.contains("client: packet"), shown);
    }

    @Test
    void denyClearsOnlyARequestFromTheNamedPlayer() throws Exception {
        String shown = Game.play(null, """
                Alice embrace request hug Bob
                Bob embrace deny Carol
                Bob embrace deny Alice
                Bob embrace accept hug Alice
                """, PLAYERS);
        // The failed deny of Carol leaves Alice's request, so the deny of Alice still finds it.
        assertTrue(Game.after(shown, "Bob embrace deny Carol").endsWith("Bob's chat: [red]No pending request from Carol."), shown);
        assertTrue(shown.contains("Alice's chat: [red]Bob denied your request.\nBob's chat: [gray]Request denied."), shown);
        assertTrue(shown.contains("Bob's chat: [red]No pending hug request from Alice."), shown);
    }
}
