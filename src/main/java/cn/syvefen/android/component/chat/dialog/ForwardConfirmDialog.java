/*
 * Confirmation dialog shown before sharing to a user, with a dimmed, transparent window. onCreate
 * applies the window theme, sets the layout and then calls initView. initView wires the confirm
 * button and sets the message to the title from the two-argument constructor, or to a default
 * prompt when no title is given. Confirm cancels the dialog and then calls the listener from
 * setOnClickConfirmListener, if one is set.
 */
package cn.syvefen.android.component.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.chat.listener.OnClickConfirmListener;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.Logger2;


@ClassExposed
public class ForwardConfirmDialog extends Dialog {
    private OnClickConfirmListener onClickConfirmListener;
    private String title;

    public ForwardConfirmDialog(Context context) {
        super(context);
    }

    private void initView() {

        ViewExtKt.singleClick(findViewById(R.id.confirm), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Cancelling and notifying happen inside the callback passed to
                // AnimUtil.clickAnim, and cancel runs first, so the listener runs with the dialog
                // already closing.
                AnimUtil.clickAnim(view, () -> {
                    cancel();
                    if (onClickConfirmListener != null) {
                        onClickConfirmListener.onClickConfirm();
                    }
                });
                return null;
            }
        });
        TextView content = findViewById(R.id.content);
        // TextUtils.isEmpty treats both null and "" as empty, so the one-argument constructor
        // always shows the default prompt.
        if (TextUtils.isEmpty(title)) {
            content.setText("是否确认分享给该用户");
        } else {
            content.setText(title);

        }
    }



    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.d("onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        // setDialogTheme requests FEATURE_NO_TITLE, which must come before setContentView; that is
        // why this call is placed first.
        setDialogTheme();
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.dialog_animation);
        setContentView(R.layout.c_ct_dialog_forward_confirm);
        initView();
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    public ForwardConfirmDialog(Context context, String title) {
        super(context);
        this.title = title;
    }
}
