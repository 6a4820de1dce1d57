/*
 * Drives whole games through Game.play and checks the lines the client prints, prefixed "client:",
 * for animation start and stop, camera mode and angles, and hearts. Each scenario has Alice ask
 * Bob and Bob accept, then advances by typed tick counts, and Game.after slices out what one step
 * printed. The last test instead builds a client level by hand and feeds a packet straight to the
 * handler.
 */
package com.lorvatro.embrace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatro.embrace.animations.HugAnimation;
import com.lorvatro.embrace.network.ClientPacketHandler;
import com.lorvatro.embrace.network.PlayAnimationPacket;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import org.junit.jupiter.api.Test;

class ClientTest {

    /**
     * Alice and Bob stand 3 blocks apart, within range, and with the default close distance of 1
     * they end at x=1 and x=2 around the midpoint 1.5.
     */
    private static final String[] PAIR = {"Alice@0,64,0", "Bob@3,64,0"};
    private static final Pattern HEART = Pattern.compile("client: heart at (\\S+) (\\S+) (\\S+)");

    @Test
    void hugPlaysOnBothWithCinematicCameraAndHearts() throws Exception {
        String shown = Game.play(null, """
                Alice embrace request hug Bob
                Bob embrace accept hug Alice
                tick 1
                tick 38
                tick 2
                """, PAIR);
        // The tick counts add up to 1, 39 and 41, so the 40-tick hug still runs after the second
        // step and has ended after the third.
        String start = Game.after(shown, "tick 1");
        assertTrue(start.contains("client: Alice starts embrace:hug (40 ticks)"), shown);
        assertTrue(start.contains("client: Bob starts embrace:hug (40 ticks)"), shown);
        assertTrue(start.contains("client: camera THIRD_PERSON_BACK"), shown);
        // Alice, placed at x=1 facing +X (yaw -90), sees the camera swung to her side.
        assertTrue(start.endsWith("client: camera angles yaw 0.0 pitch 10.0"), shown);
        int hearts = 0;
        for (Matcher heart = HEART.matcher(start); heart.find(); hearts++) {
            double x = Double.parseDouble(heart.group(1));
            double y = Double.parseDouble(heart.group(2));
            // A heart may sit near either player, so x is measured from the nearer of 1 and 2; y
            // must lie about 2.3 to 2.8 blocks above their feet at 64.
            double fromTarget = Math.min(Math.abs(x - 1.0), Math.abs(x - 2.0));
            assertTrue(fromTarget <= 0.41 && y >= 66.29 && y <= 66.81
                    && Math.abs(Double.parseDouble(heart.group(3))) <= 0.41, heart.group());
        }
        assertEquals(14, hearts, shown);
        // No camera line mid-hug shows the camera is set once at the start and left alone.
        assertFalse(Game.after(shown, "tick 38").contains("client: camera"), shown);
        String end = Game.after(shown, "tick 2");
        // The camera returns to first person with Alice's own yaw of -90 and pitch 0, not the
        // swung side angles.
        assertTrue(end.contains("client: Alice stops embrace:hug\nclient: Bob stops embrace:hug\n"
                + "client: camera FIRST_PERSON\nclient: camera angles yaw -90.0 pitch 0.0"), shown);
    }

    @Test
    void kissPlaysForItsLength() throws Exception {
        String shown = Game.play(null, """
                Alice embrace request kiss Bob
                Bob embrace accept kiss Alice
                tick 29
                tick 1
                """, PAIR);
        String playing = Game.after(shown, "tick 29");
        assertTrue(playing.contains("client: Alice starts embrace:kiss (30 ticks)"), shown);
        assertTrue(playing.contains("client: Bob starts embrace:kiss (30 ticks)"), shown);
        assertFalse(playing.contains("stops"), shown);
        assertTrue(Game.after(shown, "tick 1").contains("client: Bob stops embrace:kiss\nclient: camera FIRST_PERSON"), shown);
    }

    @Test
    void cameraComesBackOnlyAfterTheGraceTicks() throws Exception {
        // No animation ships for wave, so only the grace ticks hold the camera.
        String shown = Game.play(null, """
                Alice embrace request wave Bob
                Bob embrace accept wave Alice
                tick 5
                tick 1
                """, PAIR);
        // Held after 5 ticks but released after 6, the camera pins the end of the grace period to
        // the sixth tick.
        assertTrue(Game.after(shown, "tick 5").contains("client: camera THIRD_PERSON_BACK"), shown);
        assertFalse(Game.after(shown, "tick 5").contains("FIRST_PERSON"), shown);
        assertTrue(Game.after(shown, "tick 1").contains("client: camera FIRST_PERSON"), shown);
    }

    @Test
    void aSecondStartKeepsTheFirstCameraMode() throws Exception {
        String shown = Game.play(null, """
                Alice embrace request hug Bob
                Bob embrace accept hug Alice
                tick 3
                Alice embrace request kiss Bob
                Bob embrace accept kiss Alice
                tick 40
                """, PAIR);
        // The kiss, started 3 ticks into the hug, ends within these 40 ticks, and the camera goes
        // back to first person, the mode from before the hug.
        assertTrue(Game.after(shown, "tick 40").contains("client: Alice stops embrace:kiss"), shown);
        assertTrue(Game.after(shown, "tick 40").contains("client: camera FIRST_PERSON"), shown);
    }

    @Test
    void settingsTurnTheSideCameraThirdPersonAndHeartsOff() throws Exception {
        String input = """
                Alice embrace request hug Bob
                Bob embrace accept hug Alice
                tick 40
                """;
        // With the side camera off but auto third person on, the camera still switches, yet the
        // pitch 10 angle never appears.
        String plain = Game.play("[interactions]\ncinematicCamera = false\nautoThirdPerson = true\n", input, PAIR);
        assertTrue(plain.contains("client: camera THIRD_PERSON_BACK"), plain);
        assertTrue(plain.contains("client: camera FIRST_PERSON"), plain);
        assertFalse(plain.contains("pitch 10.0"), plain);
        // With all three off the animation still starts, but no camera switch or heart is printed.
        String off = Game.play("[interactions]\ncinematicCamera = false\nautoThirdPerson = false\n"
                + "showHeartParticles = false\n", input, PAIR);
        assertTrue(off.contains("client: Alice starts embrace:hug"), off);
        assertFalse(off.contains("THIRD_PERSON"), off);
        assertFalse(off.contains("pitch 10.0"), off);
        assertFalse(off.contains("heart"), off);
    }

    @Test
    void packetForAPlayerThisClientDoesNotKnowIsSkipped() {
        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel();
        client.player = new LocalPlayer(client.level, UUID.randomUUID(), "Alice", 0, 64, 0);
        client.level.players().add(client.player);
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Output is swapped to catch what the handler prints and restored in finally, so a failure
        // cannot leave it redirected.
        System.setOut(new PrintStream(screen, true, StandardCharsets.UTF_8));
        try {
            ClientPacketHandler.handlePlayAnimation(new PlayAnimationPacket(HugAnimation.HUG, UUID.randomUUID()));
            // runTasks runs the work the handler schedules; the random UUID matches no player, so
            // nothing must be printed.
            client.runTasks();
        } finally {
            System.setOut(stdout);
        }
        assertEquals("", screen.toString(StandardCharsets.UTF_8));
    }
}
