/*
 * Static helpers that read and write the system clipboard's primary clip as plain text. Each one
 * gets the ClipboardManager from the given Context and swallows any exception, so callers never
 * see a failure.
 */
package cn.syvefen.lib.utils.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    public static void clearPrimaryClip(Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Clearing replaces the primary clip with an empty text clip that has no label; if the
            // manager is missing, the call throws and the catch below absorbs it.
            cm.setPrimaryClip(ClipData.newPlainText(null, ""));
        } catch (Exception e) {
        }
    }

    public static void copy(Context context, String label, String text) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) return;
            ClipData mClipData = ClipData.newPlainText(label, text);
            cm.setPrimaryClip(mClipData);
        } catch (Exception ignore) {
        }
    }

    public static String paste(Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) return null;
            ClipData data = cm.getPrimaryClip();
            // Only the first item is read and coerced to text; a null clip, a missing manager or
            // any exception makes the method return null.
            if (data != null) return String.valueOf(data.getItemAt(0).coerceToText(context));
        } catch (Exception ignore) {
        }
        return null;
    }
}
