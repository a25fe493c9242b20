/*
 * Component service contract for post background music. It exposes the current MusicPost, a
 * floating player started from an OriMusicInfo, show, hide, pause and resume calls paired with a
 * status, plain playback controls, and registration of RingMusicPlayer.MusicPlayListener
 * callbacks.
 */
package cn.syvefen.android.square.compoentservice;

import android.app.Activity;

import cn.quarolor.android.component.IComponentService;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.music.OriMusicInfo;
import cn.syvefen.android.square.music.RingMusicPlayer;

public interface OriMusicService extends IComponentService {
    //bgm播放对象
    MusicPost getCurrentMusicPost();

    void showWithStatus();
    void hideWithStatus();
    void pauseWithStatus();
    void resumeWithStatus();
    void setWithStatus(String share_status);

    void startMusicLevitate(OriMusicInfo musicInfo);

    void hideLevitateWhenConflict(Activity activity, boolean isHide);

    boolean isShow();
    void  close();
    boolean isPlaying();
    void resume();
    void pause();
    void stop();
    void dismiss();
    /**
     * Any listener added here can be taken off again through removeMusicListener below.
     */
    void addMusicListener(RingMusicPlayer.MusicPlayListener listener);
    void removeMusicListener(RingMusicPlayer.MusicPlayListener listener);
}
