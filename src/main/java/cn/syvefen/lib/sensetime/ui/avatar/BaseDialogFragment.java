/*
 * Subclasses supply the width, height and view; onCreateDialog removes the title, onCreateView
 * returns the subclass's view, and onStart sizes the window once it exists.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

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
 * Centred dialog of a fixed size: the subclass gives its width, height and view; the window has no title
 * and a transparent background, so the view's own shape shows.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract int getDialogWidth();

    protected abstract int getDialogHeight();

    protected abstract View createDialogView(LayoutInflater inflater, @Nullable ViewGroup container);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before the dialog's content is set, so it is done
        // right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createDialogView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Done in onStart, on each start, because the dialog and its window exist by then; a
            // null dialog or window leaves the size unchanged.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The values go to setLayout as pixels or as LayoutParams constants such as
            // MATCH_PARENT.
            window.setLayout(getDialogWidth(), getDialogHeight());
        }
    }
}
