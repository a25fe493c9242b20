/*
 * Formats byte counts as readable sizes and finds a URL's position in the shared static medias
 * list. isSilence and medias are public static fields read and written by any caller.
 */
package cn.syvefen.android.chat.utils;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.imlib.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MediaListUtil {
    public static boolean isSilence;
    public static List<PreviewMedia> medias;

    /**
     * Negative sizes give "error", and sizes below 1024 are printed as whole bytes. Larger sizes
     * are divided by 1024 per step with the "###.00" pattern, so 1536 becomes 1.5 and prints
     * "1.50KB". The switch to GB happens at 1073741824.
     */
    public static String getDataSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("###.00");
        float floatSize = (float) size;
        if (size < 0) {
            return "error";
        }
        if (size < 1024) {
            return size + "bytes";
        }
        if (size < 1048576) {
            return decimalFormat.format(floatSize / 1024.0f) + "KB";
        }
        if (size < 1073741824) {
            return decimalFormat.format((floatSize / 1024.0f) / 1024.0f) + "MB";
        }
        return decimalFormat.format(((floatSize / 1024.0f) / 1024.0f) / 1024.0f) + "GB";
    }

    /**
     * Returns the index of the first entry whose url equals the argument. An empty list, an empty
     * url or no match all return 0, so 0 cannot tell "first item" from "not found".
     */
    public static int getPreviewMediaIndex(String url) {
        if (!ListUtils.isEmpty(medias) && !TextUtils.isEmpty(url)) {
            for (int i = 0; i < medias.size(); i++) {
                PreviewMedia previewMedia = medias.get(i);
                if (previewMedia != null && url.equals(previewMedia.url)) {
                    return i;
                }
            }
        }
        return 0;
    }
}
