/*
 * Defines the player-type ints -1, 0 and 1, plus a class-retained marker annotation that Event
 * puts on its playerType parameters.
 */
package com.quarolor.slplayer.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constant {

    @Retention(RetentionPolicy.CLASS)
    public @interface PLAYER_TYPE {
    }

    public static final int PLAYER_NONE = -1;
    public static final int PLAYER_GIFT = 0;
    public static final int PLAYER_FEED = 1;

}
