/*
 * Dimmed dialog with a transparent background and no title that guides the user to turn on the
 * concern switch by showing a guide image loaded from a remote address. The window is set up in
 * the constructor; the layout, the image and the close button are set up in onCreate. Tapping
 * outside does not close it, while the close icon and the back key do.
 */
package cn.syvefen.android.component.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.settings.RingSettings;

/**
 * 引导打开关注开关时弹出的弹窗
 */
public class ConcernGuideDialog extends Dialog {

    public ConcernGuideDialog(@NonNull Context context) {
        super(context);
        // requestWindowFeature only works before content is set, so the window is configured here,
        // before onCreate calls setContentView.
        setDialogTheme();
    }

    private void initView() {
        // The day or night image is chosen from RingSettings.isNightMode when the dialog is
        // created, so a mode change while it is open is not reflected.
        final String url = RingSettings.isNightMode() ? "https://images.example/app-source-prod/app-1/38/c_ct_concern_guide_night.png" : "https://images.example/app-source-prod/app-1/38/c_ct_concern_guide_day.png";

        ((MateImageView) findViewById(R.id.iv_content_new)).load(url);

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    private void setDialogTheme() {
//        无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
//        设置背景全透明
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
//        弹出动画
        getWindow().setWindowAnimations(R.style.dialog_animation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_ct_dialog_concern_guide);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        initView();
    }
}
