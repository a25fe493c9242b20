/*
 * Shows a non-cancelable, untitled dialog on a transparent, dimmed window, in one of two layouts
 * chosen by the type field. With type 1 it shows a contacts-masking prompt whose button asks for
 * READ_CONTACTS and, if granted, routes to the privacy settings page. Any other type asks whether
 * to set a contacts whitelist and routes to the contact settings page on confirm. Each exit path
 * wired here ends in dismiss(), which also calls the listener set through setOnDissmissListener.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.BasePermCallback;

import com.syvefen.android.client.component.middle.platform.R;

import org.jetbrains.annotations.NotNull;

public class WhiteListDialog extends Dialog {

    /**
     * Type 1 selects the contacts-masking layout in initView; TYPE_WHITELIST and
     * TYPE_UI_SETWHITELIST share the value 2 and both select the whitelist layout.
     */
    public static final int TYPE_CONTACT = 0x01;
    public static final int TYPE_WHITELIST = 0x02;
    public static final int TYPE_UI_SETWHITELIST = 0x02;
    public static final String FROM_MAIN = "FROM_MAIN";
    Context context;
    /**
     * Read only in initView; only the first constructor sets it, so the other two leave it 0 and
     * get the whitelist layout.
     */
    int type;
    TextView textDesc;
    TextView tvCancel;
    TextView tvSure;
    private OnDismissListener dismissListener;

    public WhiteListDialog(int type, @NonNull Context context) {
        super(context);
        this.context = context;
        this.type = type;
        // Runs in the constructor so the no-title feature is requested before onCreate calls
        // setContentView, which Android requires.
        setDialogTheme();
    }

    public WhiteListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        setDialogTheme();
    }

    public WhiteListDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        setDialogTheme();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        textDesc = findViewById(R.id.text_desc);
        // Compares against the literal 1, the value of TYPE_CONTACT.
        if (type == 1) {
            tvCancel.setVisibility(View.GONE);
            findViewById(R.id.ll_button).setVisibility(View.GONE);
            findViewById(R.id.view_h_line).setVisibility(View.GONE);
            findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            final ImageView ivClose = findViewById(R.id.iv_close);
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(v -> dismiss());
            textDesc.setText("屏蔽后，发布瞬间就再也不怕被通讯录好友看见了哟~");
            ((LinearLayout.LayoutParams) textDesc.getLayoutParams()).topMargin = (int) ScreenUtils.dpToPx(13.0F);
            textDesc.setGravity(Gravity.CENTER_HORIZONTAL);
            final TextView btnSure = findViewById(R.id.btn_sure);
            btnSure.setVisibility(View.VISIBLE);
            btnSure.setText("好的");
            final ImageView ivImg = findViewById(R.id.iv_img);
            // The cast needs the dialog to have been built with an Activity context, otherwise the
            // tap throws ClassCastException.
            btnSure.setOnClickListener(v -> getContactPerm((Activity) context));
        } else {
            tvCancel.setText("不添加");
            tvSure.setText("添加");
            textDesc.setText("你希望设置通讯录白名单吗？设置之后您可以邀请您的白名单好友加入Ring成为你的Ringer");
            tvCancel.setOnClickListener(v -> dismiss());
            tvSure.setOnClickListener(v -> {
                // Passes type 2 to the contact settings page, then closes the dialog.
                RingRouter.instance().route("/setting/contact")
                        .withInt("type", 2)
                        .navigate();
                dismiss();
            });
        }
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void dismiss() {
        // The listener runs after the window is dismissed, on every dismiss() call, including
        // those from the permission callbacks.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void getContactPerm(Activity activity) {
        // Both outcomes close the dialog; only a grant navigates onward.
        Permissions.applyPermissions(activity, new BasePermCallback() {
            @Override
            public void onGranted(@NotNull PermResult permResult) {
                RingRouter.instance().route("/setting/privacy").withString("from", FROM_MAIN).navigate();
                WhiteListDialog.this.dismiss();
            }

            @Override
            public void onDenied(@NotNull PermResult permResult) {
                WhiteListDialog.this.dismiss();
            }

            @Override
            public @NotNull String[] preparePermissions() {
                return new String[]{Manifest.permission.READ_CONTACTS};
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_whitelist);
        setCanceledOnTouchOutside(false);
        // With both disabled, neither back press nor an outside touch closes the dialog; the views
        // wired in initView do.
        setCancelable(false);

        initView();
    }

    /**
     * Holds one listener; a later call replaces the earlier one, and null clears it.
     */
    public void setOnDissmissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Separate from DialogInterface.OnDismissListener and called from the overridden dismiss().
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
