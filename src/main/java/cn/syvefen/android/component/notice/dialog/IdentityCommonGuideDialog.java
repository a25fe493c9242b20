/*
 * Abstract guide dialog that adds the ExposeWindow.Identity contract to CommonGuideDialog and
 * leaves that contract's methods to concrete subclasses. Both constructors only forward their
 * arguments to CommonGuideDialog.
 */
package cn.syvefen.android.component.notice.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;

public abstract class IdentityCommonGuideDialog extends CommonGuideDialog implements ExposeWindow.Identity {
    public IdentityCommonGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public IdentityCommonGuideDialog(@NonNull Context context, int themeResId, boolean createContentView) {
        super(context, themeResId, createContentView);
    }
}
