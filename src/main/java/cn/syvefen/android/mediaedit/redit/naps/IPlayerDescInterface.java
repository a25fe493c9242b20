/*
 * Read-only view of a video player's state: a bitmap, video and view sizes, several durations, the
 * playback position, the rotation angle, the applied GL filter, and the music progress view's
 * length and start.
 */
package cn.syvefen.android.mediaedit.redit.naps;

import android.graphics.Bitmap;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;

public interface IPlayerDescInterface {
    Bitmap getBitmap();
    //当前宽高
    int[] getVideoSize();
    //视图宽高
    int[] getViewSize();
    //视频时长
    long getDuration();
    //播放器展示时长
    long getBbmTotalDuration();
    //实际时长
    long getBbmRealDuration();
    //播放进度
    float getCurrentPosition();
    //获取旋转视频的角度
    int getRotation();

    GlFilter getFilterGroup();


    //音乐进度view的长度和起始位置
    long[] getBgmViewDuration();
}
