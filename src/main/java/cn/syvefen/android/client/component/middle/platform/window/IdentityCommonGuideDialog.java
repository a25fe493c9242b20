/*
 * Abstract guide dialog base that only adds the Identity contract, so subclasses must supply
 * getIdentity. Unlike IdentityDialog, this class adds no show or dismiss override, so it does not
 * itself register with ExposeWindow.Manager.
 */
package cn.syvefen.android.client.component.middle.platform.window;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.view.CommonGuideDialog;

public abstract class IdentityCommonGuideDialog extends CommonGuideDialog implements ExposeWindow.Identity {

    public IdentityCommonGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public IdentityCommonGuideDialog(@NonNull Context context, int themeResId, boolean isScreenPortraitWhenFullScreen) {
        super(context, themeResId, isScreenPortraitWhenFullScreen);
    }
}
