// Stand-in for the JPush Android SDK's cn.jpush.android.api.JPushInterface (no registry serves the
// Android SDK): only the members the project calls. Plain: init starts no push service.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }
}
