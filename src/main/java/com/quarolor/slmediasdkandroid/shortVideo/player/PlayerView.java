/*
 * A GL texture view that fronts a swappable effect player and gates each playback call on an
 * integer state field (idle, started, paused, stopped, released). The player must be created first
 * by setPlayerType, since most calls use it directly. Sources are accepted only while idle, start
 * moves to started, and pause and resume switch between started and paused. Surface texture
 * callbacks go to the base view and to an optional listener. Synchronized methods share the state
 * and player fields.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.quarolor.slmediasdkandroid.shortVideo.C;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnSurfaceTextureListener;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.FileDescriptor;

public class PlayerView extends GLTextureView {
  /**
   * Only STATE_IDLE accepts a data source, and STATE_IDLE or STATE_RELEASE make position and
   * duration report 0.
   */
  private static final int STATE_IDLE = 0;
  private static final int STATE_START = 1;
  private static final int STATE_PAUSE = 2;
  private static final int STATE_STOP = 3;
  private static final int STATE_RELEASE = 4;
  /**
   * Created by setPlayerType and null until then; a type other than 0 or 1 leaves it unchanged.
   */
  private IEffectPlayer player;
  private int state = STATE_IDLE;
  private OnSurfaceTextureListener onChangeListener;

  public PlayerView(Context context) {
    super(context, null);
  }

  public PlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void enableAudio(boolean enable) {
    // Audio switching is ignored until playback has left idle.
    if (state == STATE_IDLE) return;
    if (player != null) {
      player.enableAudio(enable);
    }
  }

  public synchronized long getCurrentPosition() {
    // Gives 0 before the first start, after release, or with no player; otherwise the player's own
    // position.
    if (state == STATE_IDLE || state == STATE_RELEASE) return 0;
    return player != null ? player.getCurrentPosition() : 0;
  }

  public synchronized long getDuration() {
    if (state == STATE_IDLE || state == STATE_RELEASE) return 0;
    return player != null ? player.getDurationMs() : 0;
  }

  public boolean isPaused() {
    return state == STATE_PAUSE;
  }

  public boolean isPlaying() {
    return state == STATE_START;
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    // The base class handles the new surface before the listener is told.
    super.onSurfaceTextureAvailable(surface, width, height);
    if (onChangeListener != null) onChangeListener.onSurfaceTextureAvailable();
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // The listener is told before the base class handles the destruction, the reverse of the other
    // callbacks.
    if (onChangeListener != null) onChangeListener.onSurfaceTextureDestroyed();
    return super.onSurfaceTextureDestroyed(surface);
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    super.onSurfaceTextureSizeChanged(surface, width, height);
    if (onChangeListener != null)
      onChangeListener.onSurfaceTextureSizeChanged(width, height);
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    super.onSurfaceTextureUpdated(surface);
  }

  public synchronized void pause() {
    // Pauses only when this view is started and the player itself reports started; otherwise the
    // state stays as it is.
    if (state != STATE_START || !player.isStarted()) return;
    player.pause();
    state = STATE_PAUSE;
  }

  public synchronized void release() {
    if (state == STATE_RELEASE || player == null) return;
    // State is set before player.release(), so a second call returns at the first check.
    state = STATE_RELEASE;
    if (player == null) return;
    player.release();
  }

  public synchronized void resume() {
    // Resumes only from paused, and only if the player still reports started.
    if (state != STATE_PAUSE || !player.isStarted()) return;
    player.resume();
    state = STATE_START;
  }

  public synchronized void seekTo(long ms, boolean srcsursor) {
    // Seeks are dropped while idle or released.
    if (state == STATE_IDLE || state == STATE_RELEASE) return;
    if (player != null) player.seekTo(ms, srcsursor);
  }

  public void setDataSource(@NonNull String dir, @NonNull String[] names) {
    int count = names.length;
    String[] filePaths = new String[names.length];
    // Joins each name onto dir with a slash, e.g. dir "/a" and names {"b.mp4"} give "/a/b.mp4".
    for (int i = 0; i < count; i++)
      filePaths[i] = String.format("%s/%s", dir, names[i]);
    setDataSource(filePaths);
  }

  public void setDataSource(@NonNull String[] urls) {
    // Sources are taken only while idle; once started, paused or stopped the call is ignored.
    if (state != STATE_IDLE) return;
    player.setDataSource(urls);
  }

  public void setDataSource(String url) {
    if (state != STATE_IDLE) return;
    player.setDataSource(url);
  }

  public void setDataSource(FileDescriptor fd) {
    if (state != STATE_IDLE) return;
    player.setDataSource(fd);
  }

  public void setDataSource(String url, long duration) {
    if (state != STATE_IDLE) return;
    player.setDataSource(url);
  }

  public void setDataSource(FileDescriptor fd, long duration) {
    if (state != STATE_IDLE) return;
    player.setDataSource(fd);
  }

  public void setFillMode(@NonNull FillMode fillMode) {
    if (player != null) player.setFillMode(fillMode);
  }

  public void setFillModeCustomItem(@NonNull FillModeCustomItem fillModeItem) {
    if (player != null) player.setFillModeCustomItem(fillModeItem);
  }

  public synchronized void setFilter(GlFilter filter) {
    player.setFilter(filter);
  }

  public synchronized void setLoop(boolean loop) {
    if (player == null) return;
    player.setLoop(loop);
  }

  public void setOnChangeListener(OnSurfaceTextureListener listener) {
    onChangeListener = listener;
  }

  public void setOnUpdateListener(OnUpdateListener listener) {
    player.setOnUpdateListener(listener);
  }

  public void setPlayerType(
    @C.PLAYER_TYPE int playerType,
    IFrameCallback frameCallback) {
    // 1: picture player, 0: media player
    if (playerType == 1) {
      // Type 1 builds a PicturePlayer and type 0 a MediaPlayer, each bound to this view with the
      // given frame callback.
      player = new PicturePlayer(this, frameCallback);
    } else if (playerType == 0) {
      player = new MediaPlayer(this, frameCallback);
    }
  }

  public void setVideoTemplate(String templateRes) {
    player.setVideoTemplate(templateRes);
  }

  public synchronized void setVolume(float volume) {
    if (player == null) return;
    player.setVolume(volume);
  }

  public synchronized void start() {
    // Any state other than started, including paused or stopped, becomes started and calls
    // player.start() rather than resume.
    if (state == STATE_START) return;
    state = STATE_START;
    player.start();
  }

  public synchronized void stop() {
    if (state == STATE_STOP || player == null) return;
    // State is set before player.stop(), so repeated stops return at the first check.
    state = STATE_STOP;
    if (player == null) return;
    player.stop();
  }
}
