/*
 * Supplies playback timing: the sound-touch type, current microsecond time, media-to-real time
 * mapping and the display's vsync interval.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import com.quarolor.slmediasdkandroid.shortVideo.soundTouch.SoundTouchWrap;

public interface PtsProvider {
  @SoundTouchWrap.SoundType int getSoundTouchType();
  long getNowUs();
  long getRealTimeUsForMediaTime(long mediaTimeUs);
  //获取当前屏幕刷新间隔
  long getVSyncDurationNs();
}
