/*
 * Player lifecycle states nested in a holder class. ordinal() follows the declaration order, so
 * reordering the constants changes any stored ordinal.
 */
package com.quarolor.slplayer.player;

public class PlayerState{
    public enum SLPlayerState{
        SLPlayerStateClose,
        SLPlayerStateInit,
        SLPlayerStateOpening,
        SLPlayerStatePlaying,
        SLPlayerStatePause,
        SLPlayerStateBuffering,
        SLPlayerStatePrepare,
        SLPlayerStateComplete
    }

}
