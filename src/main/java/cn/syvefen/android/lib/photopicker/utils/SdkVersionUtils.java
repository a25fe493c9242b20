/*
 * Exposes a static Android Q-or-later check that delegates to MediaHelper.
 */
package cn.syvefen.android.lib.photopicker.utils;

import cn.syvefen.lib.storage.helper.MediaHelper;

public class SdkVersionUtils {
    public static boolean checkedAndroid_Q(){
        return MediaHelper.checkAndroid_Q();
    }
}
