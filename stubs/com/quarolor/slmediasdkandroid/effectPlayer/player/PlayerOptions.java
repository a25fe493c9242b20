// Stand-in for the media SDK's effect player options (com.quarolor.slmediasdkandroid.effectPlayer.player.PlayerOptions),
// part of a player whose engine is native and no registry serves: hardware decoding and the start position.
package com.quarolor.slmediasdkandroid.effectPlayer.player;

public class PlayerOptions {
    public boolean mediaCodecUsable;
    public int startPos;
}
