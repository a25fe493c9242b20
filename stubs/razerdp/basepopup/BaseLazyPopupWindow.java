/*
 * Stand-in for BaseLazyPopupWindow of BasePopup 2.x (razerdp.basepopup), written from the calls this
 * project makes: the BasePopup that is served (io.github.razerdp:BasePopup 3.x) no longer has this
 * class. It builds on the served BasePopupWindow and does the real
 * work: the content view comes from onCreateContentView() the first time the popup is shown (then
 * onViewCreated runs).
 */
package razerdp.basepopup;

import android.content.Context;
import android.view.View;

public abstract class BaseLazyPopupWindow extends BasePopupWindow {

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
}
