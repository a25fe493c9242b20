/*
 * A PopupWindow built from a LinearLayout of TextViews. Each child is tagged with its index,
 * marked selected if it matches selectIdx, and shares one click listener that reports the view,
 * its text and its index, then dismisses the popup. show places the popup at a fixed 40 dp left
 * offset, with its y taken from Utils.calculatePopWindowPos and raised by 10 dp. backgroundAlpha
 * is a separate static helper that changes the host window.
 */
package cn.syvefen.android.component.chat.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.chat.utils.Utils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

/**
 * 聊天多选弹窗菜单
 */
public class ChatMultiSelectPopupMenu extends PopupWindow {

    public interface OnMenuItemClickListener {
        /**
         * 点击事件
         */
        void onMenuItemClick(View view, String title, int tag);
    }

    LinearLayout rootView;

    private OnMenuItemClickListener onMenuItemClickListener;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the child index set in the constructor, and the cast to TextView relies
            // on every child being one.
            int tag = (Integer) v.getTag();
            if (onMenuItemClickListener != null) {
                TextView tv_title = (TextView) v;
                onMenuItemClickListener.onMenuItemClick(v, tv_title.getText().toString(), tag);
                dismiss();
            }
        }
    };

    public ChatMultiSelectPopupMenu(Context context, int selectIdx, OnMenuItemClickListener onMenuItemClickListener) {
        super();
        this.onMenuItemClickListener = onMenuItemClickListener;
        this.rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_chat_batch_popup, null);
        // Every child of the layout must be a TextView, or the cast fails.
        for (int i = 0; i < rootView.getChildCount(); i++) {
            TextView textView = (TextView) rootView.getChildAt(i);
            textView.setTag(i);
            textView.setOnClickListener(onClickListener);
            textView.setSelected(i == selectIdx);
        }

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measuring with unspecified size gives the content a measured size before it is shown,
        // for use in position calculations.
        rootView.measure(0, 0);
        setContentView(rootView);
        setFocusable(true);
        // A transparent background lets the focusable popup be dismissed by outside touches and
        // back.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        setAnimationStyle(R.style.popupWindowBottomAnim);
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha 0.0-1.0
     */
    public static void backgroundAlpha(@NonNull Activity activity, float bgAlpha) {
        Window window = activity.getWindow();
        if (window == null)
            return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1 clears the dim flag. For example, 0.5 sets the window's alpha to half and
        // turns dimming on.
        if (bgAlpha == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }


    /**
     * 根据点击位置显示popupWindow
     */
    public void show(View anchor) {
        int[] screenPos = Utils.calculatePopWindowPos(getContentView().getContext(), anchor, getContentView());
        int yOffset = 0;
        screenPos[1] += yOffset;
        // The x from the calculation is not used. The popup is pinned 40 dp from the start edge
        // and 10 dp above the computed y.
        showAtLocation(anchor, Gravity.TOP | Gravity.START, Dp2pxUtils.dip2px(40.0F), screenPos[1] - cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils.dip2px(10.0F));
    }
}
