/*
 * Event object carrying one flag that tells whether preview is on.
 */
package cn.syvefen.lib.sensetime.bean;

public class CameraPreviewEvent {
    public boolean isPreview;

    public CameraPreviewEvent(boolean isPreview) {
       this.isPreview = isPreview;
    }
}
