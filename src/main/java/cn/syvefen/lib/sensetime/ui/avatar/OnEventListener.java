/*
 * Callbacks for single and double taps, a finished camera animation, and left or right scrolls.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

public interface OnEventListener {
    void singleClick(RenderEventResponse event);

    void doubleClick(RenderEventResponse event);

    void cameraAnimationFinished();

    void scrollToRight();

    void scrollToLeft();
}
