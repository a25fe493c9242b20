/*
 * Stores and reads the encrypted sensitive-word text in the private "sensitive_name" preferences
 * file under "sp_sensitive_word".
 */
package cn.syvefen.android.chat.utils;

import cn.syvefen.lib.basic.app.MartianApp;

public class SensitiveSpUtils {
    public static String getSensitiveEncrypt() {
        return MartianApp.getInstance().getSharedPreferences("sensitive_name", 0).getString("sp_sensitive_word", "");
    }

    /**
     * A null argument is ignored so the stored value is kept, and apply() writes to disk
     * asynchronously.
     */
    public static void putSensitiveEncrypt(String sensitiveEncrypt) {
        if (sensitiveEncrypt == null) {
            return;
        }
        MartianApp.getInstance().getSharedPreferences("sensitive_name", 0).edit().putString("sp_sensitive_word", sensitiveEncrypt).apply();
    }
}
