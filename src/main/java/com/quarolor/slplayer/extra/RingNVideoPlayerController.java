/*
 * Abstract overlay view that drives a once-per-second progress callback for an AbsNWrapperPlayer.
 * A main-looper Handler keeps a self-rescheduling tick that calls onProgressTick with the player's
 * current and total duration. Touch release or cancel while the player reports state 3 starts that
 * tick, as does loopingCompleted; setNiceVideoPlayer, cancelUpdateProgressTimer and release stop
 * it. setNiceVideoPlayer must be called before any touch or tick, since both dereference the
 * player.
 */
package com.quarolor.slplayer.extra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quarolor.slplayer.slgift.AbsNWrapperPlayer;

public abstract class RingNVideoPlayerController extends FrameLayout implements View.OnTouchListener {

    protected AbsNWrapperPlayer mNiceVideoPlayer;

    public RingNVideoPlayerController(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public void setNiceVideoPlayer(AbsNWrapperPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
        // A newly set player drops any tick chain left from the previous one.
        cancelUpdateProgressTimer();
    }

    public void playCompleted() {
        // Total duration is passed as both position and duration, so progress shows as full.
        onProgressTick(mNiceVideoPlayer.getTotalDuration(),mNiceVideoPlayer.getTotalDuration());
    }

    public void loopingCompleted() {
        playCompleted();
        // After reporting full progress, ticking restarts for the next loop.
        startUpdateProgressTimer();
    }

    public abstract void onPlayStateChanged(int playState);


    protected void onProgressTick(long currentPosition, long duration) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 3 = playing state
        if (!mNiceVideoPlayer.getPlayerState(3)) {
            return false;
        }
        // Only up and cancel consume the event; other actions return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startUpdateProgressTimer();
                return true;
        }
        return false;
    }

    private final int tick_msg_code = 9;
        final Handler handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == tick_msg_code){
                    // The next tick is queued before the hook runs, so the chain repeats every
                    // 1000 ms until removed.
                    handler.sendEmptyMessageDelayed(tick_msg_code,1000);
                    onProgressTick(mNiceVideoPlayer.getCurDuration(),mNiceVideoPlayer.getTotalDuration());
                }
            }
        };

    public void startUpdateProgressTimer() {
        // Removing pending ticks first keeps a single chain running; the first tick comes 1 s
        // later.
        handler.removeMessages(tick_msg_code);
        handler.sendEmptyMessageDelayed(tick_msg_code,1000);
    }

    public void cancelUpdateProgressTimer() {
        handler.removeMessages(tick_msg_code);
    }

    public void release(){
        cancelUpdateProgressTimer();
    }

}
