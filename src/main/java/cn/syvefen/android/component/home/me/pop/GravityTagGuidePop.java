/*
 * Shows a top-gravity hint bubble whose image comes from the drawable resource passed to the
 * constructor, and closes it three seconds after each show. The constructor only stores the
 * resource, and onViewCreated applies it once the content view exists.
 */
package cn.syvefen.android.component.home.me.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.home.R;
import cn.syvefen.lib.executors.LightExecutor;

import razerdp.basepopup.BaseLazyPopupWindow;

/**
 * 顶部提示气泡，显示的图片由构造参数指定
 */
public class GravityTagGuidePop extends BaseLazyPopupWindow {
    private int drawableRes;

    public GravityTagGuidePop(Context context, int drawableRes) {
        super(context);
        this.drawableRes = drawableRes;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.c_usr_pop_gravity_tag_guide);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        setBackground(null);//不使用默认背景
        setPopupGravity(Gravity.TOP);
        // Touches outside the bubble are passed on to the views beneath and also dismiss it.
        setOutSideTouchable(true);
        setOutSideDismiss(true);

        ImageView imageView = contentView.findViewById(R.id.imageView);
        imageView.setImageResource(drawableRes);
    }

    @Override
    public void showPopupWindow(View target) {
        super.showPopupWindow(target);
        delayDismiss();
    }

    private void delayDismiss() {//显示3秒后自动关闭
        // Runs on the UI thread after 3000 ms; the isShowing check skips dismiss when the bubble
        // was already closed, for example by an outside touch.
        LightExecutor.ui(3000L, () -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }
}
