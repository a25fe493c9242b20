/*
 * Builds one PopupWindow from a content view or a layout id and shows it under an anchor. The
 * builder writes straight into a private CustomPopWindow, and create() builds the PopupWindow from
 * those fields, so the setters must be called before create(). showAsDropDown does nothing until
 * create() has run.
 */
package cn.syvefen.android.square.post;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small popup built in a chain: PopupWindowBuilder(context).setView(...).setTouchable(...)
 * .create().showAsDropDown(anchor, x, y). It wraps its content, closes on an outside touch, and
 * dissmiss() closes it.
 */
public class CustomPopWindow {

    private final Context context;
    private View contentView;
    /**
     * Used only when no view was given; setView(View) sets it to -1 so that the view takes
     * precedence.
     */
    private int layoutId;
    private boolean touchable = true;
    private PopupWindow popupWindow;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // Does nothing before create() has been called.
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private PopupWindow build() {
        if (contentView == null) {
            // Inflated without a parent, so any layout_ size attributes on the layout's root are
            // not applied.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(touchable);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup on the platform versions
        // that require one; transparent keeps the content's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return popupWindow;
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow popWindow;

        public PopupWindowBuilder(Context context) {
            popWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(int layoutId) {
            popWindow.layoutId = layoutId;
            // Clears any earlier view so that build inflates this layout.
            popWindow.contentView = null;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            popWindow.contentView = view;
            popWindow.layoutId = -1;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            popWindow.touchable = touchable;
            return this;
        }

        public CustomPopWindow create() {
            // Each call builds a new PopupWindow and replaces the stored one, so a window built
            // earlier can no longer be dismissed through dissmiss().
            popWindow.build();
            return popWindow;
        }
    }
}
