/*
 * A confirm/cancel dialog with an optional title and description above two buttons: tv_1 confirms
 * and tv_2 cancels. Every constructor builds the window and views at once, so the setters work
 * before show(). Builder collects values and applies them through those same setters in build().
 * Each button animates, runs its optional callback, then dismisses.
 */
package cn.syvefen.android.lib.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import cn.syvefen.android.lib.common.R;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.lib.basic.utils.ScreenUtils;

public class GreenDialog extends Dialog {

    RelativeLayout rl_root;
    TextView text_title;
    TextView text_desc;
    TextView tv_1;
    TextView tv_2;

    public GreenDialog(@NonNull Context context) {
        super(context);
        setDialogTheme();
    }

    public GreenDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setDialogTheme();
    }

    public GreenDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setDialogTheme();
    }

    /**
     * Runs from each constructor. requestWindowFeature must come before setContentView, because
     * Android rejects window features once content has been added.
     */
    private void setDialogTheme() {
        //  设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout drawn, and
        // FLAG_DIM_BEHIND dims whatever lies behind the dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setWindowAnimations(R.style.dialog_animation); // 添加动画

        setContentView(R.layout.dialog_voice_setting);
        initView();
    }

    private   void initView() {
        rl_root = findViewById(R.id.rl_root);
        text_title = findViewById(R.id.text_title);
        text_desc = findViewById(R.id.text_desc);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);

        // Title and description stay hidden until setTitle or setDesc receives non-empty text.
        // tv_2 dismisses by default until setCancelClick replaces that listener.
        rl_root.setBackgroundColor(Color.TRANSPARENT);
        text_title.setVisibility(View.GONE);
        text_desc.setVisibility(View.GONE);
        tv_2.setOnClickListener(view -> dismiss());
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) text_desc.getLayoutParams();
        // The 40dp top margin and 16sp sizes are the no-title styling. setTitle lowers the margin
        // to 20dp.
        titleParams.topMargin = (int) ScreenUtils.dpToPx(40);
        text_desc.setTextSize(16);
        tv_1.setTextSize(16);
        tv_2.setTextSize(16);
    }

    /**
     * Null or empty text is ignored and the description stays hidden, so a Builder without content
     * shows only the title and buttons.
     */
    public void setDesc(CharSequence desc) {
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        text_desc.setVisibility(View.VISIBLE);
        text_desc.setText(desc);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) text_desc.getLayoutParams();
        titleParams.topMargin = (int) ScreenUtils.dpToPx(20);
        // The description text size shrinks to 14sp.
        text_desc.setTextSize(14);
        text_title.setVisibility(View.VISIBLE);
        text_title.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setCancleText(String text) {
        tv_2.setText(text);
    }

    public void setSureText(String text) {
        tv_1.setText(text);
    }

    /**
     * Replaces the default dismiss listener. A null callback is allowed: the click still animates
     * and dismisses. The callback runs before dismiss(), so it is given the dialog while it is
     * still open.
     */
    public void setCancelClick(OnDialogClick.OnCancelClick callback) {
        tv_2.setOnClickListener(v -> AnimUtil.clickAnim(tv_2, () -> {
            if (callback != null) {
                callback.onCancelClick(GreenDialog.this);
            }
            dismiss();
        }));
    }

    /**
     * Same flow for the confirm button: animate, call the callback if one is set, then dismiss.
     */
    public void setSureClick(OnDialogClick.OnSureClick callback) {
        tv_1.setOnClickListener(v -> AnimUtil.clickAnim(tv_1, () -> {
            if (callback != null) {
                callback.onSureClick(GreenDialog.this);
            }
            dismiss();
        }));
    }

    /**
     * Groups the two single-method listeners; each receives the dialog that was clicked.
     */
    public interface OnDialogClick {
        interface OnSureClick {
            void onSureClick(Dialog dialog);
        }

        interface OnCancelClick {
            void onCancelClick(Dialog dialog);
        }
    }

    /**
     * Defaults: cancelable and cancel-on-outside-touch are true, and the button texts are 取消 and
     * 确定. Title and content default to null, which the dialog keeps hidden.
     */
    public static class Builder {
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        CharSequence desc;
        String cancelText = "取消";
        String sureText = "确定";
        CharSequence title;
        OnDialogClick.OnSureClick sureClickListener;
        OnDialogClick.OnCancelClick cancelClickListener;
        Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelClick(OnDialogClick.OnCancelClick cancelClickListener) {
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        public Builder setContent(CharSequence desc) {
            this.desc = desc;
            return this;
        }

        public Builder setSureText(String text) {
            sureText = text;
            return this;
        }

        public Builder setSureClick(OnDialogClick.OnSureClick sureClickListener) {
            this.sureClickListener = sureClickListener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Applies the settings through the dialog's own setters. Null listeners still wire both
         * buttons to animate and dismiss. The button texts are set last, so they replace whatever
         * the layout declared.
         */
        public GreenDialog build() {
            GreenDialog dialog = new GreenDialog(activity);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setTitle(title);
            dialog.setDesc(desc);
            dialog.setCancelClick(cancelClickListener);
            dialog.setSureClick(sureClickListener);
            dialog.setSureText(sureText);
            dialog.setCancleText(cancelText);
            return dialog;
        }
    }
}
