/*
 * Feeds a config, three players and typed lines to Game.play, then checks the printed output for
 * the load banner, a distance refusal, an animation packet and a camera change.
 */
package com.lorvatro.embrace;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoadTest {

    @Test
    void modLoadsWithItsVersionCommandsPayloadCameraAndConfig() throws Exception {
        // 50.0 is out of range: the config must be read and corrected to 10.0.
        String shown = Game.play("[interactions]\nmaxInteractionDistance = 50.0\n", """
                Alice embrace request hug Carol
                Alice embrace request hug Bob
                Bob embrace accept hug Alice
                tick 1
                """, "Alice@0,64,0", "Bob@1,64,0", "Carol@40,64,0");
        assertTrue(shown.contains("Embrace v1.0.0 initializing"), shown);
        // Carol stands 40 blocks from Alice, beyond the corrected 10.0 limit, so the request is
        // refused with the corrected value.
        assertTrue(shown.contains("Alice's chat: [red]You are too far from Carol (max 10.0 blocks)."), shown);
        // Alice and Bob stand one block apart, within the limit.
        assertTrue(shown.contains("client: packet embrace:play_animation"), shown);
        assertTrue(shown.contains("client: camera angles yaw 0.0 pitch 10.0"), shown);
    }
}
