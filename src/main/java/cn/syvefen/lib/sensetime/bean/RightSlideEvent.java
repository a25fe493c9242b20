/*
 * Event saying whether sliding is allowed and whether the right side is locked. The one-argument
 * constructor leaves isRightLock false.
 */
package cn.syvefen.lib.sensetime.bean;

public class RightSlideEvent {

    public boolean canSlide;
    public boolean isRightLock;

    public RightSlideEvent(boolean canSlide) {
        this.canSlide = canSlide;
    }

    public RightSlideEvent(boolean canSlide,boolean isRightLock){
        this.canSlide=canSlide;
        this.isRightLock=isRightLock;
    }
}
