/*
 * Adapts a SegPlayer to the ISegPlayer interface so a view can drive playback through that
 * interface. Each guarded call forwards to the wrapped player while it exists. Release frees the
 * player and clears the field, after which the guarded queries report zero or false and the
 * guarded commands do nothing. Video lists given as arrays are copied into a list before they
 * reach the player's prepare step, while single paths and descriptors go to prepare directly.
 */
package com.quarolor.slmediasdkandroid.clip.player;

import com.quarolor.slmediasdkandroid.clip.player.interfaces.IFrameCallback;
import com.quarolor.slmediasdkandroid.clip.player.interfaces.ISegPlayer;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayer implements ISegPlayer {
    /**
     * Set once in the constructor with the caller's frame callback and cleared by release; the
     * null checks in the guarded methods depend on that clearing.
     */
    private SegPlayer player;
    /**
     * Holds the most recent multi-file source list; each array overload of setDataSource replaces
     * it with a fresh list rather than appending to the old one.
     */
    private List<String> inputVideos = null;

    public MediaPlayer(IFrameCallback mCallBack) {
        player = new SegPlayer(mCallBack);
    }

    /**
     * 允许声音
     */
    @Override
    public void enableAudio(boolean enable) {
        if (player != null) {
            player.enableAudio(enable);
        }
    }

    /**
     * After release this reports 0 rather than the last position, so a caller cannot tell a
     * released player from one at its start.
     */
    @Override
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDurationMs() {
        if (player != null) {
            return player.getDurationMs();
        }
        return 0;
    }

    @Override
    public float getVolume() {
        if (player != null) {
            return player.getVolume();
        }
        return 0;
    }

    @Override
    public boolean isPaused() {
        if (player != null) {
            return player.isPaused();
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isStarted() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }


    /**
     * Clearing the field after releasing makes a second release, and every guarded call after it,
     * do nothing.
     */
    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }


    /**
     * Copies the paths in their given order and prepares them with the start offset; an empty
     * array gives a list of size 0, so prepare is skipped and the player stays unprepared.
     */
    @Override
    public void setDataSource(String[] path, long offset) {
        inputVideos = new ArrayList<>();
        for (int i = 0; i < path.length; i++) {
            inputVideos.add(path[i]);
        }
        if (inputVideos.size() > 0) {
            player.prepare(inputVideos, offset);
        }

    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void seekTo(long position, boolean isRender) {
        if (player != null) {
            player.seekTo(position, isRender);
        }

    }

    /**
     * Same copy-and-check as the offset overload, but prepares without an offset so the player
     * uses its own default start.
     */
    @Override
    public void setDataSource(String[] path) {
        inputVideos = new ArrayList<>();
        for (int i = 0; i < path.length; i++) {
            inputVideos.add(path[i]);
        }
        if (inputVideos.size() > 0) {
            player.prepare(inputVideos);
        }
    }

    @Override
    public void setFillMode(FillMode fillMode) {
        if (player != null) {
            player.setFillMode(fillMode);
        }
    }

    @Override
    public void setFillModeCustomItem(FillModeCustomItem fillModeCustomItem) {
        if (player != null) {
            player.setFillModeCustomItem(fillModeCustomItem);
        }
    }

    @Override
    public void setLoop(boolean loop) {
        if (player != null) {
            player.setLoop(loop);
        }
    }

    @Override
    public void setMp3Source(String path, long start, long end) {
        if (player != null) {
            player.setMp3Source(path, start, end);
        }
    }

    @Override
    public void setVolume(float value) {
        if (player != null) {
            player.setVolume(value);
        }

    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }

    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }

    }

    /**
     * Single sources skip the list copy and the empty check and go straight to the matching
     * prepare overload.
     */
    @Override
    public void setDataSource(String path) {
        player.prepare(path);
    }

    @Override
    public void setDataSource(FileDescriptor path) {
        player.prepare(path);
    }

    public void setDataSource(String path, long offset) {
        player.prepare(path, offset);
    }

    public void setDataSource(FileDescriptor fileDescriptor, long offset) {
        player.prepare(fileDescriptor, offset);
    }

    @Override
    public void setOnUpdateListener(OnUpdateListener mOnUpdateListener) {
    }

    @Override
    public void setSpeed(float speed) {

    }

    @Override
    public void setVideoTemplate(String path) {
    }
}
