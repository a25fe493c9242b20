/*
 * Stand-in for BaseLazyPopupWindow of BasePopup 2.x (razerdp.basepopup), written from the calls this
 * project makes: the BasePopup that is served (io.github.razerdp:BasePopup 3.x) no longer has this
 * class nor the animation helpers below. It builds on the served BasePopupWindow and does the real
 * work: the content view comes from onCreateContentView() the first time the popup is shown (then
 * onViewCreated runs), and createScaleAnimation / createAlphaAnimation make the animations.
 */
package razerdp.basepopup;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public abstract class BaseLazyPopupWindow extends BasePopupWindow {

    private static final long DEFAULT_ANIMATION_DURATION = 300L;

    private boolean contentCreated;

    public BaseLazyPopupWindow(Context context) {
        super(context);
    }

    /** Makes the popup's content view; called once, before the popup is first shown. */
    public abstract View onCreateContentView();

    private void ensureContent() {
        if (!contentCreated) {
            contentCreated = true;
            setContentView(onCreateContentView());
        }
    }

    @Override
    public void showPopupWindow() {
        ensureContent();
        super.showPopupWindow();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        ensureContent();
        super.showPopupWindow(anchorView);
    }

    @Override
    public void showPopupWindow(int x, int y) {
        ensureContent();
        super.showPopupWindow(x, y);
    }

    /** A scale animation about a pivot given as a share of the view's size. */
    protected Animation createScaleAnimation(float fromX, float toX, float fromY, float toY,
                                             float pivotXValue, float pivotYValue) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, pivotXValue, Animation.RELATIVE_TO_SELF, pivotYValue);
        animation.setDuration(DEFAULT_ANIMATION_DURATION);
        return animation;
    }

    protected Animation createAlphaAnimation(float fromAlpha, float toAlpha) {
        Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(DEFAULT_ANIMATION_DURATION);
        return animation;
    }
}
