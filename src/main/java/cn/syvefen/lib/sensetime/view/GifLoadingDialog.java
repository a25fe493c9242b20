/*
 * A full-screen loading dialog using the MyDialog style, with content inflated from
 * layout_gif_loading; it keeps the creating Activity only through a weak reference.
 */
package cn.syvefen.lib.sensetime.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.syvefen.lib.sensetime.R;

import java.lang.ref.WeakReference;

import org.apache.commons.lang3.StringUtils;

public class GifLoadingDialog extends Dialog {

    WeakReference<Activity> activity;

    private LoadingView loadingView;

    /**
     * context must be an Activity, otherwise the cast throws ClassCastException.
     */
    public GifLoadingDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        activity = new WeakReference<>((Activity) context);
        init();
    }

    private void init() {
        loadingView = new LoadingView(getContext());
    }


    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Returns null once the Activity has been garbage-collected.
     */
    public Activity getActivity() {
        return activity.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, the order Window requires.
        setDialogTheme();
        setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_gif_loading, null));
    }

    /**
     * Null or empty text is ignored, leaving the message already set on loadingView.
     */
    public void setMessage(String msg) {
        if (StringUtils.isEmpty(msg)){
            return;
        }
        loadingView.setMsg(msg);
    }

    /**
     * Stretches the window to match the parent in both directions each time the dialog is shown.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }
}
