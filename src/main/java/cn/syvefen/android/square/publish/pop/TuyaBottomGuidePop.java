/*
 * Shows a small guide popup anchored to a view, at most once per preference key. showGuidePop
 * checks the key's stored flag, waits for the anchor's first global layout, then 260 ms later
 * creates the popup, sets its text and shows it. The flag is cleared as soon as that layout fires.
 * Each shown popup dismisses itself 5 seconds later if it is still open.
 */
package cn.syvefen.android.square.publish.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.utils.SPUtils;

import razerdp.basepopup.BaseLazyPopupWindow;

/**
 * @desc 涂鸦底部提示
 */
public class TuyaBottomGuidePop extends BaseLazyPopupWindow {
    /**
     * Preference keys to pass as spKey; each holds its own once-only flag.
     */
    public final static String SP_TUYA_PUBLISH = "SP_TUYA_PUBLISH";
    public final static String SP_TUYA_IMAGE = "SP_TUYA_IMAGE";
    public final static String SP_TUYA_CHAT = "SP_TUYA_CHAT";
    private String guideText;

    public TuyaBottomGuidePop(Context context) {
        super(context);
    }

    private void delayDismiss() {
        // The isShowing check leaves a popup that has already been dismissed alone.
        AsyncHelper.runOnUiThreadDelay(5000, () -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return this.createPopupById(R.layout.popup_tuya_bottom_guide);
    }

    public static void showGuidePop(View anchor, String spKey) {
        showGuidePop(anchor,spKey,null);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        setBackgroundColor(0x00000000);
        // guideText is read here, so it has to be set before the content view is created; with no
        // text, the layout's own text stays.
        if (!TextUtils.isEmpty(guideText)) {
            TextView tvGuide = contentView.findViewById(R.id.tv_guide);
            tvGuide.setText(guideText);
        }
        setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

    }

    public TuyaBottomGuidePop setGuideText(String guideText) {
        this.guideText = guideText;
        return this;
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        delayDismiss();
    }

    public static void showGuidePop(View anchor, String spKey, String guideText) {
        if (anchor == null){
            return;
        }
        // A missing key counts as true, so the guide shows until the flag is written as false.
        if (!SPUtils.getBoolean(spKey, true)) {
            return;
        }
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AsyncHelper.runOnUiThreadDelay(260, () -> {
                    new TuyaBottomGuidePop(anchor.getContext()).setGuideText(guideText).showPopupWindow(anchor);
                });
                // Removing the listener makes this body run once per call. The flag is cleared
                // here, before the delayed show, so later calls return early even if the popup
                // never appears.
                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SPUtils.put(spKey, false);
            }
        });
    }
}
