/*
 * Shows a menu guide popup next to an anchor view and closes it after a delay. showGuidePop shows
 * it only for test group "a" and only while a per-user stored flag is true. It waits for the
 * anchor's layout pass before showing, then clears the flag so later calls for that user do
 * nothing.
 */
package cn.syvefen.android.component.chat.window;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPUtilExt;
import cn.syvefen.android.component.chat.R;

import razerdp.basepopup.BasePopupWindow;

public class MenuGuidePop extends BasePopupWindow {
    public MenuGuidePop(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.c_ct_pop_menu_guide);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // The popup's backdrop is transparent, and top-right gravity places it against the anchor.
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(Gravity.TOP | Gravity.RIGHT);

    }

    private void delayDismiss() {
        // Each show schedules one delayed check; if the popup has already closed by then, the task
        // does nothing.
        AsyncHelper.runOnUiThreadDelay(5000, () -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        delayDismiss();
    }

    public static void showGuidePop(Context context, View anchorView) {
        if (!"a".equals(LoginABTestUtils.sGameCardIcon)) {
            return;
        }
        if (SPUtilExt.Companion.getWithUser("SP_IS_SHOW", true)) {
            // Showing inside a global layout callback means the anchor has been laid out and has
            // its size. The listener removes itself, so each call creates at most one guide.
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    MenuGuidePop menuGuidePop = new MenuGuidePop(context);
                    menuGuidePop.showPopupWindow(anchorView);
                    anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The flag is written as false right after showing, so later calls return
                    // before registering any listener.
                    SPUtilExt.Companion.putWithUser("SP_IS_SHOW", false);
                }
            });
        }
    }

}
