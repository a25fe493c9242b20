/*
 * Wraps a private SharedPreferences file whose keys are given as string resource ids. Each call
 * resolves the id to its string through the context and uses that string as the key. Instances
 * come from getDefault, which uses the file name "sp", or from getByName. Every read or write
 * reopens the file through the context, and writes are committed with apply.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;

public class RingSP {

    private Context mContext;
    private String mFileName;

    private RingSP(Context context) {
        this(context, "sp");
    }

    private RingSP(Context context, String fileName) {
        mContext = context;
        mFileName = fileName;
    }

    /**
     * The key is the resource's text, so two ids with the same text share one entry, and changing
     * that text in resources moves reads to a new, empty key.
     */
    private String convertKey(@StringRes int strResId){
        return mContext.getString(strResId);
    }

    public static RingSP getDefault(Context context) {
        return new RingSP(context);
    }

    public static RingSP getByName(Context context, String name) {
        return new RingSP(context, name);
    }

    private SharedPreferences getSharedPreferences() {
        // MODE_PRIVATE limits the file to this app.
        return mContext.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    public void putString(@StringRes int strResId, String value) {
        // apply updates memory at once and writes to disk in the background without reporting
        // failure.
        getEditor().putString(convertKey(strResId), value).apply();
    }

    public void putBoolean(@StringRes int strResId, boolean value) {
        getEditor().putBoolean(convertKey(strResId), value).apply();
    }

    public void putInt(@StringRes int strResId, int value) {
        getEditor().putInt(convertKey(strResId), value).apply();
    }

    public String getString(@StringRes int strResId) {
        // Absent keys read as "", false or 0 in these getters, so a stored default cannot be told
        // apart from no value.
        return getSharedPreferences().getString(convertKey(strResId), "");
    }

    public boolean getBoolean(@StringRes int strResId) {
        return getSharedPreferences().getBoolean(convertKey(strResId), false);
    }

    public int getInt(@StringRes int strResId) {
        return getSharedPreferences().getInt(convertKey(strResId), 0);
    }
}
