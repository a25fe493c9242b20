// Stand-in for the media SDK's effect (gift animation) player (com.quarolor.slmediasdkandroid.effectPlayer.player.SLEffectPlayer),
// part of a player whose engine is native and no registry serves: it hands out player ids and keeps their
// state; a play request is prepared and completes at once, since nothing can be decoded on the JVM.
package com.quarolor.slmediasdkandroid.effectPlayer.player;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SLEffectPlayer {

    private static final SLEffectPlayer INSTANCE = new SLEffectPlayer();

    private final Map<Integer, PlayerState.SLEffectPlayerState> states = new HashMap<>();
    private EffectPlayerEventListener listener;
    private int nextId;

    public static SLEffectPlayer getInstance() {
        return INSTANCE;
    }

    public void SetupPlayerSdk(Context context, String config) {
    }

    public void CleanupSDK() {
        states.clear();
    }

    public void setPlayerListener(EffectPlayerEventListener listener) {
        this.listener = listener;
    }

    public synchronized int distributePlayer() {
        int id = nextId++;
        states.put(id, PlayerState.SLEffectPlayerState.SLEffectPlayerStateIdle);
        return id;
    }

    public void setOuterRender(int playerId, boolean outer, int renderType, SLGLSurfaceView view) {
    }

    public void PrepareAndPlay(int playerId, String url, String extra, PlayerOptions options) {
        states.put(playerId, PlayerState.SLEffectPlayerState.SLEffectPlayerStateIdle);
        if (listener != null) {
            listener.onPrepared(playerId);
            listener.onCompleted(playerId);
        }
    }

    public PlayerState.SLEffectPlayerState getStatus(int playerId) {
        PlayerState.SLEffectPlayerState state = states.get(playerId);
        return state == null ? PlayerState.SLEffectPlayerState.SLEffectPlayerStateIdle : state;
    }

    public void stop(int playerId) {
        states.put(playerId, PlayerState.SLEffectPlayerState.SLEffectPlayerStateIdle);
        if (listener != null) {
            listener.onStopped(playerId);
        }
    }

    public void release(int playerId) {
        states.remove(playerId);
    }
}
