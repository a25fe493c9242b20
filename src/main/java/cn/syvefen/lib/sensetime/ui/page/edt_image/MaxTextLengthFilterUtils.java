/*
 * Caps the text length of an input field, for use as an Android InputFilter with a maximum length
 * and a toast message. Each edit is checked against the room left once the replaced range is
 * removed. Over-long input is shortened or dropped, and a centered toast is shown.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.utils.ToastUtils;

public class MaxTextLengthFilterUtils implements InputFilter {

    private int mMaxLength;
    private String mToast;

    public MaxTextLengthFilterUtils(int i, String toast) {
        mMaxLength = i;
        this.mToast = toast;
    }

    @Nullable
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int input = end - start;
        // Room left equals max minus what stays of dest. Example: max 10, dest length 8, replacing
        // 2 chars gives keep = 10 - (8 - 2) = 4, so typing "abcdef" (input 6) shows the toast and
        // yields "abcd".
        int keep = mMaxLength - (dest.length() - (dend - dstart));

        if (keep < input) {
            ToastUtils.showCenter(mToast);
        }

        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            // Truncates to the remaining room, measured from start, without splitting a surrogate pair.
            keep += start;
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }
}
