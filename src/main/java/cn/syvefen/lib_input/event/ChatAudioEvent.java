/*
 * Event carrying only a playback status code, kept as a plain int.
 */
package cn.syvefen.lib_input.event;

/**
 * 播放波形动效显示
 */
public class ChatAudioEvent {

    public int status;// 0：停止，1：播放，2.暂停

    public ChatAudioEvent(int status) {
        this.status = status;
    }

}
