/*
 * A focusable popup showing one line of text set through setContent, placed 170dp above the bottom
 * of the window. A click listener can be stored at any time, but show() attaches it to the content
 * view only when the popup is displayed.
 */
package cn.syvefen.android.component.chat.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

public class WhatLikePopupWindow extends PopupWindow
{
    private Context context;
    private TextView tvContent;

    public WhatLikePopupWindow(Activity context)
    {
        super(context);
        this.context = context;
        setContentView(initContainer());
        // Focusable, so it takes key and touch input itself; touches outside dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private View initContainer()
    {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_whatlike_pop, null);
        tvContent = (TextView) root.findViewById(R.id.tv_gift_pop);
        return root;
    }

    /**
     * 向弹窗set内容
     */
    public void setContent(String text)
    {
        // The TextView is bound in the constructor, so text can be set before or while the popup
        // is showing.
        if (tvContent != null)
            tvContent.setText(text);
    }

    /**
     * Stored only; a listener set while the popup is open takes effect at the next show.
     */
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener mOnClickListener)
    {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * 在屏幕底部上方170dp处显示
     */
    public void show(View view)
    {
        // With no anchor nothing is shown and the listener is not attached.
        if (view == null)
            return;

        // With Gravity.BOTTOM the y offset counts up from the bottom edge: 170dp is 340 px at
        // density 2.
        showAtLocation(view, Gravity.BOTTOM, 0, Dp2pxUtils.dip2px(170));
        getContentView().setOnClickListener(mOnClickListener);
    }
}
