package cn.syvefen.android.component.chat.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Colours (and optionally underlines) every place in the target TextViews where the keyword
 * matches. A Matcher decides whether a piece of text of the keyword's length matches it.
 * highlight stores the keyword and applies it; invalidate applies the stored keyword again, e.g.
 * after a list row was rebound to new text.
 */
public class TextHighLightUtil {

    public interface Matcher {
        boolean match(String text, String keyword);
    }

    public static final Matcher BASE_MATCHER = (text, keyword) -> text.equals(keyword);

    public static final Matcher CASE_INSENSITIVE_MATCHER = (text, keyword) -> text.equalsIgnoreCase(keyword);

    private final List<WeakReference<TextView>> targets = new ArrayList<>();
    private int foregroundColor = Color.TRANSPARENT;
    private boolean underline;
    private float fontSizeSp;
    private String keyword;

    public TextHighLightUtil setForegroundColor(int color) {
        this.foregroundColor = color;
        return this;
    }

    /**
     * Size of the highlighted text in sp; 0 (the default) keeps the view's own size.
     */
    public TextHighLightUtil setFontSize(float sizeSp) {
        this.fontSizeSp = sizeSp;
        return this;
    }

    public TextHighLightUtil setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    public TextHighLightUtil addTarget(TextView textView) {
        if (textView != null) {
            targets.add(new WeakReference<>(textView));
        }
        return this;
    }

    public TextHighLightUtil resetTargets() {
        targets.clear();
        return this;
    }

    public void highlight(String keyword, Matcher matcher) {
        this.keyword = keyword;
        invalidate(matcher);
    }

    public void invalidate(Matcher matcher) {
        for (WeakReference<TextView> ref : new ArrayList<>(targets)) {
            TextView textView = ref.get();
            if (textView == null) {
                targets.remove(ref);
                continue;
            }
            apply(textView, matcher);
        }
    }

    private void apply(TextView textView, Matcher matcher) {
        CharSequence current = textView.getText();
        String text = current == null ? "" : current.toString();
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword) && matcher != null && keyword.length() <= text.length()) {
            int length = keyword.length();
            for (int i = 0; i + length <= text.length(); ) {
                if (matcher.match(text.substring(i, i + length), keyword)) {
                    if (foregroundColor != Color.TRANSPARENT) {
                        span.setSpan(new ForegroundColorSpan(foregroundColor), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (fontSizeSp > 0) {
                        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSizeSp, textView.getResources().getDisplayMetrics()));
                        span.setSpan(new AbsoluteSizeSpan(px), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (underline) {
                        span.setSpan(new UnderlineSpan(), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    i += length;
                } else {
                    i++;
                }
            }
        }
        textView.setText(span);
    }
}
