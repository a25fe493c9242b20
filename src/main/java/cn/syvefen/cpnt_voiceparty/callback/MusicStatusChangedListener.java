/*
 * Listener notified when music plays, stops or pauses.
 */
package cn.syvefen.cpnt_voiceparty.callback;

public interface MusicStatusChangedListener {
    void onMusicPlay();

    void onMusicStop();

    void onMusicPause();
}
