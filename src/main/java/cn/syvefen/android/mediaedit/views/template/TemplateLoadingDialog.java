/*
 * Modal, untitled, centered loading dialog with a transparent window and a fully dimmed backdrop.
 * It ignores back presses and outside taps, so only code can dismiss it.
 */
package cn.syvefen.android.mediaedit.views.template;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.R;

public class TemplateLoadingDialog extends Dialog {


    public TemplateLoadingDialog(@NonNull Context context) {
        super(context);
        setDialogTheme();
    }

    /**
     * 设置dialog的theme
     */
    private void setDialogTheme() {
        // Must come before any content is set; here it runs in the constructor, ahead of
        // setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        // Full dim takes effect together with FLAG_DIM_BEHIND, which is added below.
        windowParams.dimAmount = 1.0f;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_dialog_applying_template);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
