/*
 * A loading dialog that cannot be cancelled and shows a circular progress ring, a percentage label
 * and a message. The constructor sets up the window before any content exists: no title, centred,
 * full dim behind it and a transparent background. onCreate inflates the layout and binds the
 * views. setContent and setProgress use those view fields, which stay null until the dialog has
 * been created.
 */
package cn.syvefen.android.mediaedit.views.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.CircularProgressView;

public class ChangeVoiceLoadingDialog extends Dialog {
    private CircularProgressView circularProgressView;
    TextView tvProgress;
    TextView tvContent;

    public ChangeVoiceLoadingDialog(@NonNull Context context) {
        super(context);
        setDialogTheme();
    }

    private void initView() {
        circularProgressView = findViewById(R.id.progress_circular);
        tvProgress = findViewById(R.id.tvProgress);
        tvContent = findViewById(R.id.tvContent);
    }

    private void setDialogTheme() {
        // requestWindowFeature must run before setContentView, so it runs here in the constructor,
        // ahead of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Once FLAG_DIM_BEHIND is added below, a dimAmount of 1 makes the dim layer fully opaque.
        layoutParams.dimAmount = 1f;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_voice_loading);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    public void setContent(String content){
        tvContent.setText(content);
    }

    /**
     * 设置加载进度
     */
    @SuppressLint("DefaultLocale")
    public void setProgress(int progress){
        circularProgressView.setProgress(progress);
        // The doubled percent sign is a literal, so a progress of 42 shows as "42%".
        tvProgress.setText(String.format("%d%%",progress));
    }

}
