/*
 * A full-width popup that inflates the coin guide layout, shows caller-supplied text, and drops
 * down below an anchor view. `show` works as a toggle: it dismisses the popup if it is already
 * open, and otherwise anchors it under the given view and logs any exception thrown while showing.
 */
package cn.syvefen.android.h5.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.android.h5.R;
import logging.Logger2;


public class CommonTitleCoinPopupWindow extends PopupWindow {

    /**
     * Assigned by `initContainer` inside the constructor, so `setContent` can be called any time
     * after construction.
     */
    TextView content;

    public CommonTitleCoinPopupWindow(Activity context) {
        super(context);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置菜单内容
        View view = initContainer(context);
        setContentView(view);
        //设置获取焦点，可以让窗口接收点击事件，如果PopupWindow里没有需要点击的控件，可以不设置
        setFocusable(true);
        // A non-null background lets the focusable popup react to outside touches and the back key
        // on older Android releases.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popupWindowBottomAnim);

    }

    private View initContainer(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.c_h5_layout_coin_guide, null);
        content = view.findViewById(R.id.content);
        return view;
    }

    public void setContent(String text){
        content.setText(text);
    }

    /**
     * Calling this twice closes the popup instead of re-anchoring it.
     */
    public void show(View view){
        if (isShowing()){
            dismiss();
        }else {
            try {
                showAsDropDown(view,0,0);
            }catch (Exception e){
                Logger2.d(e.getMessage());
            }
        }
    }
}
