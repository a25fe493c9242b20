/*
 * Loads a Typeface from the app assets or from a file path and caches it in one static field
 * shared by both methods. After the first successful load, every call returns that same typeface,
 * whatever name or path is passed.
 */
package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

public class FontCustom {
    static Typeface tf;
    public static Typeface getFont(Context context, String fontName) {
        if (tf==null){
            tf= Typeface.createFromAsset(context.getAssets(), fontName);
        }
        return tf;
    }

    public static Typeface getFontLocal(String path) {
        if (tf == null) {
            // An empty path, or a file that fails to load, returns null and leaves the cache
            // empty, so a later call can try again.
            if (TextUtils.isEmpty(path)) {
                return null;
            } else {
                try {
                    tf = Typeface.createFromFile(path);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return tf;
    }
}
