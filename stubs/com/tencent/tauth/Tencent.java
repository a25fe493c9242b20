// Stand-in for the QQ open SDK (com.tencent.tauth), which no Maven registry serves: only the members
// the project calls. There is no QQ client here: sign-in and share requests end in onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private static final int ERROR_UNAVAILABLE = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        unavailable(listener);
        return ERROR_UNAVAILABLE;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    private static void unavailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ is not available", null));
        }
    }
}
