/*
 * Wraps a private SharedPreferences file, named common_kit_sp by default, for boolean flags; each
 * read and write fetches the preferences anew from the context.
 */
package cn.quarolor.sa.common.kit.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SACommonKitSP {
    private Context mContext;
    private String mFileName;

    private boolean mMock;

    private SACommonKitSP(Context context, boolean mock) {
        this(context, "common_kit_sp", mock);
    }

    private SACommonKitSP(Context context, String fileName, boolean mock) {
        mContext = context;
        mFileName = fileName;
        mMock = mock;
    }

    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
    }

    public static SACommonKitSP getDefault(Context context, boolean mock) {
        return new SACommonKitSP(context, mock);
    }

    public boolean getBoolean(String key, boolean defVal) {
        // In mock mode every key reads as true, whatever is stored or passed as the default.
        return mMock || getSharedPreferences().getBoolean(key, defVal);
    }

    public void putBoolean(String key, boolean val) {
        // apply updates memory at once and writes to disk asynchronously, so a failed write is not
        // reported to the caller.
        getEditor().putBoolean(key, val).apply();
    }
}
