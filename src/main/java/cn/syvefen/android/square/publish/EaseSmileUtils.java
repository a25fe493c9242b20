package cn.syvefen.android.square.publish;

import android.content.Context;
import android.text.Spannable;

import cn.syvefen.android.square.post.input.RingSmileUtils;

/**
 * The emoticon text helper under the name the chat and party rows import: it hands the text to
 * RingSmileUtils, which turns emoticon codes into image spans of the given size.
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text, int size) {
        return RingSmileUtils.getSmiledText(context, text, size);
    }
}
