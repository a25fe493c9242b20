/*
 * Callbacks for camera preview success or failure, re-render success, camera switches with a code,
 * and audio-record failure.
 */
package project.android.fastimage.input.interfaces;

/**
 * 文件名 IFastImageCameraLisener.java 外部监听输入事件的接口类
 */
public interface IFastImageCameraLisener {
    void onCameraPreviewSuccessListener();
    void onCameraPreviewFailedListener();
    void onCameraReRendererSuccess();
    void onCameraSwitch(int messageCode);
    void onAudioRecordFailedListener();
}
