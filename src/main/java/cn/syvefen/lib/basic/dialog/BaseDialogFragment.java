/*
 * Builds a dialog with no title, inflates the subclass layout in onCreateView and hands it to
 * init. In onStart it makes the window transparent and fills the screen, so the layout's root
 * covers the whole display. Because the root is its own click listener, a tap on root area not
 * taken by a child can dismiss the dialog when setClickSpaceDismiss(true) was called.
 */
package cn.syvefen.lib.basic.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A full-screen dialog on a transparent window showing getContentView(). With
 * setClickSpaceDismiss(true) a tap on the layout's root (the space around its content) closes it.
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    protected View rootView;
    private boolean clickSpaceDismiss;

    protected abstract int getContentView();

    protected abstract void init(View rootView);

    public void setClickSpaceDismiss(boolean clickSpaceDismiss) {
        this.clickSpaceDismiss = clickSpaceDismiss;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be removed before the dialog's content is set, which happens
        // after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentView(), container, false);
        // Only taps that no clickable child consumes reach the root, so clicks on the content do
        // not close the dialog.
        rootView.setOnClickListener(this);
        init(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Runs after super.onStart so the window already exists. Without a transparent background
        // and a full-screen layout, the default dialog frame would show and the root would not
        // cover the screen.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickSpaceDismiss && v == rootView) {
            // Still dismisses if the host's state was already saved, where a plain dismiss would
            // throw.
            dismissAllowingStateLoss();
        }
    }
}
