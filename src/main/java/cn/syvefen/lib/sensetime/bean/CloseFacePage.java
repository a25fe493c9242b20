/*
 * Event whose two close flags are set by the constructor; isSwitchCamera stays false unless a
 * caller assigns it.
 */
package cn.syvefen.lib.sensetime.bean;

/**
 * 关闭人脸页面
 */
public class CloseFacePage {

    public boolean closeNext;
    public boolean closePreview;


    public boolean isSwitchCamera;
    public CloseFacePage(boolean closeNext, boolean closePreview) {
        this.closeNext = closeNext;
        this.closePreview = closePreview;
    }
}
