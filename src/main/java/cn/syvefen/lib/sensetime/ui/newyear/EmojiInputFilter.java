/*
 * Input filter that rejects the whole inserted range if any char in it has Character type 19
 * (SURROGATE) or 28 (OTHER_SYMBOL).
 */
package cn.syvefen.lib.sensetime.ui.newyear;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence charSequence, int i11, int i12, Spanned spanned, int i13, int i14) {
        while (i11 < i12) {
            int type = Character.getType(charSequence.charAt(i11));
            if (type == 19 || type == 28) {
                // Returning an empty string drops the entire insertion, not just the offending
                // char, while the null at the end keeps the source exactly as typed.
                return "";
            }
            i11++;
        }
        return null;
    }
}
