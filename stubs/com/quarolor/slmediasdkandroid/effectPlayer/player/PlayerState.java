// Stand-in for the media SDK's effect player states (com.quarolor.slmediasdkandroid.effectPlayer.player.PlayerState),
// part of a player whose engine is native and no registry serves.
package com.quarolor.slmediasdkandroid.effectPlayer.player;

public class PlayerState {

    public enum SLEffectPlayerState {
        SLEffectPlayerStateIdle,
        SLEffectPlayerStatePlaying
    }
}
