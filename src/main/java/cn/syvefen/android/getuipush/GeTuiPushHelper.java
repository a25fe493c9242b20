package cn.syvefen.android.getuipush;

import android.content.Context;

import cn.brarilio.android.getuipush.GeTuiIntentService;

import com.igexin.sdk.PushManager;

/** Starts the GeTui push SDK; its events go to the app's GeTuiIntentService. */
public class GeTuiPushHelper {
    public static void init(Context context) {
        PushManager.getInstance().initialize(context);
        PushManager.getInstance().registerPushIntentService(context, GeTuiIntentService.class);
    }
}
