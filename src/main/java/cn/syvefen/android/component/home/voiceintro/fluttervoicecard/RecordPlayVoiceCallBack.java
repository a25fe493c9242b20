/*
 * Callback contract for a voice card: recording progress, loading, playing, pausing and stopping a
 * path, the end of a recording with its duration, and upload success or failure for a remote path.
 */
package cn.syvefen.android.component.home.voiceintro.fluttervoicecard;

public interface RecordPlayVoiceCallBack {
    //录音中
    void recording(String path,int duration);
    //加载完毕
    void audioLoaded(String path);
    //开始播放状态
    void playingAudio(String path,int current,int duration);
    //暂停状态
    void pauseAudio(String path);
    //停止播放
    void stopAudio(String path);
    // 录制完成
    void stopRecord(String path,int duration);
    //上传成功
    void uploaded(String remotePath,String success);
    //上传失败
    void uploaderror(String remotePath,String msg);
}
