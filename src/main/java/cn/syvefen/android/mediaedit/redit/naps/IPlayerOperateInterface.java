/*
 * Commands sent to a video player: loading a video with a frame interval, applying filters from a
 * path, seeking, thumbnail progress and range changes, the playback lifecycle from pause to stop,
 * audio switching and volume, and fill mode selection.
 */
package cn.syvefen.android.mediaedit.redit.naps;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.views.VideoThumbView;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

public interface IPlayerOperateInterface {
    void setVideo(String videoPath, int frameInterval);
    void applyFilter(String path);
    void applyLookupFilter(String path);
    void seekTo(long time);
    void thumbProgressChange(VideoThumbView thumbView, float start);
    void rangeChangeEnd(long start, long end);
    void pause();
    void resume();
    void prepareCache();
    void stop();
    void destroyFilterRender();
    void enableAudio(boolean enable);
    void setVolume(float volume);
    void setFillMode(@NonNull FillMode fillMode);
    void setFillModeCustomItem(FillModeCustomItem item);
}
