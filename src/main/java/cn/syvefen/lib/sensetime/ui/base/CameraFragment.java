/*
 * Abstract base for camera fragments that tracks an enabled flag and routes back presses.
 * setEnable acts only when the value changes: on true it initializes the renderer and then calls
 * enableCamera, and on false it calls disableCamera. onBack uses the optional CameraEvent and
 * otherwise finishes.
 */
package cn.syvefen.lib.sensetime.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.lib.basic.mvp.IPresenter;

import project.android.fastimage.filter.ring.RingRenderFacade;

/**
 * 介绍：相机Fragment父类
 */
public abstract class CameraFragment<TP extends IPresenter> extends BasePlatformFragment<TP> {
    private boolean enable;

    private CameraEvent cameraEvent;

    public void setCameraEvent(CameraEvent cameraEvent) {
        this.cameraEvent = cameraEvent;
    }

    /**
     * 是否可用
     */
    public boolean isEnable(){
        return enable;
    }

    public void exitCamera(){

    }

    public void enableCamera() {

    }

    public abstract void disableCamera();

    /**
     * 设置是否可用，
     */
    public void setEnable(boolean enable) {
        // The early return makes repeated calls with the same value no-ops, so initRenderer and
        // the hooks run once per real transition.
        if (this.enable == enable) {
            return;
        }

        // The flag is set before the hooks run, so isEnable already reports the new value inside
        // enableCamera or disableCamera.
        this.enable = enable;
        if (enable) {
            RingRenderFacade.initRenderer();
            // 可用
            enableCamera();
        } else {
            disableCamera();
        }
    }

    protected void onBack() {
        if (cameraEvent != null) {
            cameraEvent.onBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
