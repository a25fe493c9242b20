/*
 * Reads and writes the primary clip of the system clipboard service through the given context:
 * putting plain text in, clearing it with an empty clip, and counting or reading its items. Every
 * method catches all exceptions, so failures mean no change, a count of 0 or a null text.
 */
package cn.syvefen.lib.basic.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

/**
 * Clipboard 相关API
 *
 */
public class ClipboardUtil {

    /**
     * 清空
     */
    public static void clearPrimaryClip(Context context){
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Clearing replaces the clip with one empty plain-text item rather than removing the
            // clip.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * 复制内容到粘帖板
     * @param context
     * @param content
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void copyToClipboard(Context context, String content) {
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, content);
            manager.setPrimaryClip(clip);
        } catch (Exception ex) {
        }
    }

    /**
     * 获取内容数量
     * @return
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int getItemCount(Context context) {
        int count = 0;
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // With no clip, getPrimaryClip returns null. The resulting exception is caught and the
            // count is 0.
            count = manager.getPrimaryClip().getItemCount();
        } catch (Exception ex) {
            count = 0;
        }
        return count;
    }

    /**
     *获取内容
     * index 内容的索引
     * @return
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static String getText(Context context, int index) {
        String txt = null;
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = manager.getPrimaryClip();
            // An index at or beyond the item count, or no clip at all, returns null. coerceToText
            // turns non-text items such as URIs or intents into text.
            if (data != null && data.getItemCount() > index) {
                ClipData.Item item = data.getItemAt(index);
                txt = String.valueOf(item.coerceToText(context));
            }
        } catch (Exception ex) {
        }
        return txt;
    }
}
