/*
 * DialogFragment base that records its identity in ExposeWindow.Manager. Each of the three show
 * entry points registers the identity before delegating, so the window counts as visible whichever
 * one the caller uses. dismiss() removes the entry after the fragment has been dismissed.
 */
package cn.syvefen.android.client.component.middle.platform.window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class IdentityDialogFragment extends DialogFragment implements ExposeWindow.Identity {

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        ExposeWindow.Manager.Instance.show(this);
        // Returns the back-stack id produced by the superclass for the committed transaction.
        return super.show(transaction, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        ExposeWindow.Manager.Instance.show(this);
        super.showNow(manager, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        ExposeWindow.Manager.Instance.show(this);
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ExposeWindow.Manager.Instance.dismiss(this);
    }
}
