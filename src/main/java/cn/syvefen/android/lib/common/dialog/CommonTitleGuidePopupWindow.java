/*
 * A full-width popup that shows an invitation guide message below an anchor view, with part of the
 * text recolored. The content view is inflated during construction, so setContent works right
 * away. show() toggles between showing and dismissing.
 */
package cn.syvefen.android.lib.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.android.lib.common.R;
import logging.Logger2;


public class CommonTitleGuidePopupWindow extends PopupWindow {
    TextView content;

    public CommonTitleGuidePopupWindow(Activity activity) {
        super(activity);
        setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(initContainer(activity));
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popupWindowBottomAnim);
    }

    private View initContainer(Context context) {
        View container = LayoutInflater.from(context).inflate(R.layout.layout_invite_guide, null);
        content = container.findViewById(R.id.content);
        SpannableStringBuilder builder = new SpannableStringBuilder("每成功邀请1位好友加入Ring，你将获得 50 Ring币，别担心，魂淡君会保护好你的隐私～好友注册后不会在Ring找到你哦～");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF9A21"));
        // The span starts where the prefix literal ends and stops where the longer literal ends,
        // so it covers exactly the amount and its unit. If the message changes, all three strings
        // must change the same way, or the color lands on the wrong characters.
        builder.setSpan(span, "每成功邀请1位好友加入Ring，你将获得 ".length(), "每成功邀请1位好友加入Ring，你将获得 50 Ring币".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(builder);
        return container;
    }

    /**
     * Replaces the text with a plain string, which drops the colored span set in initContainer.
     */
    public void setContent(String str) {
        content.setText(str);
    }

    /**
     * A call while the popup is showing dismisses it instead of re-anchoring. Any exception from
     * showAsDropDown is only logged.
     */
    public void show(View view) {
        if (isShowing()) {
            dismiss();
        } else {
            try {
                showAsDropDown(view, 0, 0);
            } catch (Exception e) {
                Logger2.d(e.getMessage());
            }
        }
    }
}
