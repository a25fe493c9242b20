/*
 * Adapts PlayerCore to the IEffectPlayer interface, creating the core from a PlayerView and an
 * IFrameCallback and forwarding each call to it. Most forwards first check for a released core:
 * after release sets player to null, getters return 0 or false and setters do nothing. The
 * setDataSource overloads call prepare directly, so they must be called before release.
 * setOnUpdateListener, setVideoTemplate and setDataSource(String[]) have no effect.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.FileDescriptor;

public class MediaPlayer implements IEffectPlayer {
    /**
     * Set to null by release; every method except the setDataSource overloads checks it before
     * use.
     */
    private PlayerCore player;

    public MediaPlayer(PlayerView view, IFrameCallback callback) {
        player = new PlayerCore(view, callback);
    }

    @Override
    public void enableAudio(boolean enable) {
        if (player != null) {
            player.enableAudio(enable);
        }
    }

    @Override
    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {

    }

    /**
     * 设置视频资源路径
     *
     * @param path
     */
    @Override
    public void setDataSource(String path) {
        // Calls prepare directly with no null check on player, so this must come before release.
        player.prepare(path);
    }

    @Override
    public void setMp3Source(String path, long startMS, long endMS) {
        if (player != null) {
            player.setMp3Source(path, startMS, endMS);
        }
    }

    @Override
    public void setVideoTemplate(String str) {

    }

    @Override
    public void setDataSource(FileDescriptor fd) {
        player.prepare(fd);
    }

    /**
     * Overloads outside IEffectPlayer that pass timeOffset unchanged to prepare.
     */
    public void setDataSource(String path, long timeOffset) {
        player.prepare(path, timeOffset);
    }

    public void setDataSource(FileDescriptor fd, long timeOffset) {
        player.prepare(fd, timeOffset);
    }

    @Override
    public void setDataSource(String[] paths) {

    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    @Override
    public void setFilter(GlFilter filter) {
        if (player != null) {
            player.setFilter(filter);
        }
    }

    @Override
    public float getVolume() {
        if (player != null) {
            return player.getVolume();
        }
        // After release this returns 0, which looks the same as a zero volume.
        return 0;
    }

    @Override
    public long getDurationMs() {
        if (player != null) {
            return player.getDurationMs();
        }
        return 0;
    }

    /**
     * 设置音量大小
     *
     * @param volume 声音大小
     */
    @Override
    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    @Override
    public void setFillMode(FillMode mode) {
        if (player != null) {
            player.setFillMode(mode);
        }
    }

    @Override
    public void setFillModeCustomItem(FillModeCustomItem customItem) {
        if (player != null) {
            player.setFillModeCustomItem(customItem);
        }
    }

    /**
     * 设置是否循环播放
     *
     * @param isLoop 循环播放
     */
    @Override
    public void setLoop(boolean isLoop) {
        if (player != null) {
            player.setLoop(isLoop);
        }
    }

    /**
     * 当播放时，时间跳转到指定的位置
     *
     * @param msec     播放位置 ms
     * @param accurate 是否精准定位
     */
    @Override
    public void seekTo(long msec, boolean accurate) {
        if (player != null) {
            player.seekTo(msec, accurate);
        }
    }

    /**
     * 获取当前帧的播放位置
     *
     * @return 当前播放位置
     */
    @Override
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * 开启播放
     */
    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * 继续播放
     */
    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * 释放已占用的资源
     */
    @Override
    public void release() {
        if (player != null) {
            player.release();
            // Nulling the core makes a second release a no-op, and later calls on this wrapper,
            // other than setDataSource, return defaults or do nothing.
            player = null;
        }
    }

    @Override
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * 是否暂停了
     *
     * @return
     */
    @Override
    public boolean isPaused() {
        if (player != null) {
            return player.isPaused();
        }
        return false;
    }

    /**
     * 播放器是否start了
     *
     * @return
     */
    @Override
    public boolean isStarted() {
        // Delegates to the core's isPlaying, so this always gives the same answer as isPlaying().
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }
}
