// Stand-in for the player animation library's PlayState.
package com.zigythebird.playeranimcore.enums;

/** A controller handler's answer: keep going, or stay idle. */
public enum PlayState {
    CONTINUE, STOP
}
