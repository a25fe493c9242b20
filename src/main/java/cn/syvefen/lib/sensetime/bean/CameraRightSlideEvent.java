/*
 * Event object with two flags: whether sliding is allowed and whether the direction is right.
 */
package cn.syvefen.lib.sensetime.bean;

public class CameraRightSlideEvent {
    public boolean canSlide;
    public boolean isRight;

    public CameraRightSlideEvent(boolean canSlide, boolean isRight) {
        this.canSlide = canSlide;
        this.isRight = isRight;
    }
}
