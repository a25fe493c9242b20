/*
 * Declares the controls for a player of one or more media segments. It covers choosing a source (a
 * file descriptor, one URI or an array of URIs, optionally with a time), an optional video
 * template and an MP3 track trimmed to start and end, and audio enable and volume. It also covers
 * start, pause, resume, stop, seek and release, the state queries and current position, fill mode,
 * looping, speed and duration, plus an update listener.
 */
package com.quarolor.slmediasdkandroid.clip.player.interfaces;

import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.FileDescriptor;

public interface ISegPlayer {
    public void setDataSource(FileDescriptor fileDescriptor);
    public void setDataSource(String uri);
    public void setDataSource(String[] uris);
    public void setDataSource(String[] uris,long time);
    public void setVideoTemplate(String uri);
    public void setMp3Source(String path,long start,long end);
    public void enableAudio(boolean enable);
    public void setVolume(float volume);
    public float getVolume();
    public void start();
    public void pause();
    public void resume();
    public void stop();
    public void seekTo(long pos,boolean isContainVideo);
    public void release();
    public void setOnUpdateListener(OnUpdateListener listener);
    public boolean isStarted();
    public boolean isPaused();
    public boolean isPlaying();
    public long getCurrentPosition();
    public void setFillMode(FillMode fillMode);
    public void setFillModeCustomItem(FillModeCustomItem fillModeCustomItem);
    public void setLoop(boolean isLoop);
    public long getDurationMs();
    public void setSpeed(float speed);
}
