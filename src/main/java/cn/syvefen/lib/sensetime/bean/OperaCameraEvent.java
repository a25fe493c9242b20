/*
 * Event that asks for the camera to be opened or closed. isOpen and isClose compare operaCamera
 * against the two constants, so any other value makes both return false.
 */
package cn.syvefen.lib.sensetime.bean;

public class OperaCameraEvent {

    public static final int OPEN_CAMERA = 1;
    public static final int CLOSE_CAMERA = 2;

    public int operaCamera;

    public OperaCameraEvent(int operaCamera) {
        this.operaCamera = operaCamera;
    }

    public boolean isOpen() {
        return operaCamera == OPEN_CAMERA;
    }

    public boolean isClose() {
        return operaCamera == CLOSE_CAMERA;
    }
}
