/*
 * Holds one public field, the recording file path, and is Serializable.
 */
package cn.syvefen.android.lib.media.zego.beans;

import java.io.Serializable;

/**
 * 麦上本人录音回调绑定数据
 */
public class AudioRecordingParams implements Serializable {
    public String filePath;
}
