/*
 * Shows a mood picker as a drop-down below an anchor. The constructor must run first, since it
 * attaches the mask; showWindow then builds the popup. A selection is forwarded to the listener
 * and then closes the popup. Every dismissal path removes the mask and reports the mood that is
 * current at that moment.
 */
package cn.syvefen.android.client.component.middle.platform.window;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.syvefen.android.client.component.middle.platform.view.MoodSelectView;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.syvefen.android.client.component.middle.platform.R;

/**
 * Mood selection popup; a transparent full-screen mask is added to the decor view at construction
 * and removed when the popup is dismissed.
 */
public class ModePopupWindow {
    private Activity activity;
    /**
     * Null until showWindow runs; each showWindow call replaces it with a new PopupWindow.
     */
    private PopupWindow popupWindow;
    private FrameLayout maskLayout;
    private ViewGroup viewTop;
    private OnCallListener onCallListener;
    public ModePopupWindow(Activity activity) {
        this.activity = activity;
        init();
    }
    /**
     * Returns early if showWindow has not yet created the popup.
     */
    private void disDialog() {
        if (popupWindow == null) {
            return ;
        }
        if (viewTop != null) {
            viewTop.removeView(maskLayout);
        }
        popupWindow.dismiss();
    }
    private void init() {
        maskLayout = new FrameLayout(activity);
        // The decor root, cast to ViewGroup, receives the mask at MATCH_PARENT so it spans the
        // whole window. The mask is added only once, here, so if showWindow runs again on the same
        // instance after the first dismiss, it runs without the mask.
        viewTop = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        FrameLayout.LayoutParams fll = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        maskLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        viewTop.addView(maskLayout, fll);
    }
    public void setOnCallListener(OnCallListener listener) {
        onCallListener = listener;
    }
    public void showWindow(View anchor, String initMode) {
        LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.lyt_popup_mode, null);
        MoodSelectView select  = new MoodSelectView(activity);
        select.setMood(initMode);
        // On a selection the listener gets onSelect, and then, through the dismiss listener below,
        // onDismiss with the new mood.
        select.setOnCallListener((position, mode) -> {
            if (onCallListener != null) {
                onCallListener.onSelect(position, mode);
            }
            popupWindow.dismiss();
        });
        mLinearLayout.addView(select);
        int width= ScreenUtils.transformPx2Current(710,750);
        int height= (int) ScreenUtils.dpToPx(178);
        popupWindow = new PopupWindow(mLinearLayout, width,height );

        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popupWindowLeftAnim);
        // Being focusable and touchable outside, with a background drawable set, lets outside taps
        // and back close the popup, which runs the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(anchor);
        // 弹出后才能知道显示在锚点上方还是下方，再设置对应背景
        anchor.postDelayed(()->{
            mLinearLayout.setGravity(Gravity.CENTER);
            mLinearLayout.setBackgroundResource(popupWindow.isAboveAnchor() ? R.drawable.bg_mine_mode_up : R.drawable.bg_mine_mode_down);
            // Runs 100 ms after showing, once the position above or below the anchor has been
            // decided; the 25 dp negative horizontal padding is applied on both sides.
            mLinearLayout.setPadding((int)ScreenUtils.dpToPx(-25), 0, (int)ScreenUtils.dpToPx(-25), 0);
        },100);

        // Registered after showAsDropDown, but it covers every later dismissal, including the one
        // after a selection.
        popupWindow.setOnDismissListener(() -> {
            if (viewTop != null) {
                viewTop.removeView(maskLayout);
            }
            if (onCallListener != null) {
                // Reads the view's mood at dismiss time: initMode if nothing was picked, otherwise
                // the chosen mood.
                onCallListener.onDismiss(select.getMood());
            }
        });
    }
    /**
     * onDismiss is called on every close; onSelect is called only when an item is picked, and
     * always before onDismiss.
     */
    public interface OnCallListener {
        void onSelect(int position, String newMode);
        void onDismiss(String newMode);
    }
}
