/*
 * Pairs a play flag with an audio path in two public, mutable fields.
 */
package cn.syvefen.android.square.event;

/**
 * 语音播放事件
 */
public class AudioPlayEvent {
    public boolean play;
    public String path;

    public AudioPlayEvent(boolean play, String path) {
        this.play = play;
        this.path = path;
    }
}
