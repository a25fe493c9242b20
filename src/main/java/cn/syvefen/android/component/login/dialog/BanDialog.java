/*
 * Shows a dialog built from the ban layout, puts the given message in its text view, and passes
 * taps on the no and yes buttons to a required callback before closing itself. The constructor
 * replaces a null message with an empty string and rejects a null listener, so onClick can call
 * the listener without checks. Views are wired in onCreate, after the base class has set the
 * layout.
 */
package cn.syvefen.android.component.login.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.window.IdentityCommonGuideDialog;
import cn.syvefen.android.component.login.R;

public class BanDialog extends IdentityCommonGuideDialog implements View.OnClickListener {
    private String mMessage;
    private OnClickListener mOnClickListener;


    public BanDialog(@NonNull Context context, String message, OnClickListener listener) {
        super(context, R.layout.c_lg_dialog_ban);
        mMessage = message == null ? "" : message;
        mOnClickListener = listener;
        if (mOnClickListener == null) {
            throw new IllegalArgumentException("OnClickListener shouldn't be null");
        }
    }

    @Override
    public int getIdentity() {
        return 18;
    }

    private void initView() {
        findViewById(R.id.no).setOnClickListener(this);
        findViewById(R.id.yes).setOnClickListener(this);
        TextView messageTv = findViewById(R.id.message);
        messageTv.setText(mMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setBgTransparent();
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view are ignored and leave the dialog open.
        if (v.getId() == R.id.no) {
            mOnClickListener.onNo();
            dismiss();
        } else if (v.getId() == R.id.yes) {
            mOnClickListener.onYes();
            dismiss();
        }
    }

    public interface OnClickListener {
        void onNo();
        void onYes();
    }
}
