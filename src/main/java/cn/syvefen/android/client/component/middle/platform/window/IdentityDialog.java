/*
 * Dialog base that keeps ExposeWindow.Manager in step with its visibility: show registers the
 * subclass's getIdentity value and dismiss removes it. Each show call adds an entry, so a second
 * show without a dismiss in between leaves a duplicate in the list.
 */
package cn.syvefen.android.client.component.middle.platform.window;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class IdentityDialog extends Dialog implements ExposeWindow.Identity {

    public IdentityDialog(@NonNull Context context) {
        super(context);
    }

    public IdentityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected IdentityDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering runs after the window has been removed.
        ExposeWindow.Manager.Instance.dismiss(this);
    }

    @Override
    public void show() {
        // Registering runs first, so the id already counts as visible while the dialog is being
        // shown. getIdentity must be valid by this point.
        ExposeWindow.Manager.Instance.show(this);
        super.show();
    }
}
