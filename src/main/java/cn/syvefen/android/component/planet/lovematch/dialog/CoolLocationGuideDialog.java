/*
 * Location permission prompt with text set by the caller and allow and close buttons. The caller
 * chains setContent and setOnLGDClick before showing it. onCreateView inflates the layout and
 * turns off cancelling by an outside touch, onViewCreated binds the text and both buttons, and
 * onStart makes the window background transparent so only the layout is drawn. getIdentity always
 * returns the same fixed value to IdentityDialogFragment.
 */
package cn.syvefen.android.component.planet.lovematch.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.window.IdentityDialogFragment;

import com.syvefen.android.planet.R;

/**
 * 开启定位弹窗
 */
public class CoolLocationGuideDialog extends IdentityDialogFragment {

    /**
     * Read only once, in initView, so a call to setContent after the view is created does not
     * change the text shown.
     */
    String content;

    @Override
    public int getIdentity() {
        return 7;
    }

    public CoolLocationGuideDialog setContent(String content) {
        this.content = content;
        return this;
    }

    private OnLGDClick mClickListener;

    private void initView(View v) {
        ((TextView)v.findViewById(R.id.tv_desc)).setText(content);
        v.findViewById(R.id.tv_allow).setOnClickListener(v1 -> {
                // With no listener set, the buttons do nothing, not even dismiss the dialog, so a
                // listener must be set for the buttons to close it.
                if (mClickListener != null) {
                    mClickListener.onAllow();
                    dismiss();
                }
        });
        v.findViewById(R.id.iv_close).setOnClickListener(v1 -> {
                if (mClickListener != null) {
                    mClickListener.onClose();
                    dismiss();
                }
        });
    }

    public CoolLocationGuideDialog setOnLGDClick(OnLGDClick clickListener ) {
        this.mClickListener =clickListener;
        return this;
    }

    public interface OnLGDClick {
        void  onAllow();
        void  onClose();
    }

    @Override
    public int getTheme() {
        return R.style.FullDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is usable here because a DialogFragment creates its dialog before
        // onCreateView runs.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.c_pt_dialog_cool_location_guide, container, false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog window exists, so the window's default background does
        // not show around the layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
}
