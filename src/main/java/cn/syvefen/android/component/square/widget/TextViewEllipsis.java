package cn.syvefen.android.component.square.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that ends over-long text with "…" at its max lines even when it has a movement
 * method (clickable spans), where the platform's ellipsize does not apply. Spans of the kept part
 * stay in place.
 */
public class TextViewEllipsis extends AppCompatTextView {

    private static final String ELLIPSIS = "…";
    private boolean trimming;

    public TextViewEllipsis(Context context) {
        super(context);
    }

    public TextViewEllipsis(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int maxLines = getMaxLines();
        Layout layout = getLayout();
        if (trimming || layout == null || maxLines <= 0 || maxLines == Integer.MAX_VALUE || layout.getLineCount() <= maxLines) {
            return;
        }
        CharSequence text = getText();
        int end = layout.getLineEnd(maxLines - 1);
        float available = layout.getWidth() - getPaint().measureText(ELLIPSIS);
        int lineStart = layout.getLineStart(maxLines - 1);
        // Drop characters from the end of the last line until it fits with the ellipsis.
        while (end > lineStart && getPaint().measureText(text, lineStart, end) > available) {
            end--;
        }
        while (end > lineStart && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == ' ')) {
            end--;
        }
        SpannableStringBuilder trimmed = new SpannableStringBuilder(text, 0, end).append(ELLIPSIS);
        trimming = true;
        setText(trimmed);
        trimming = false;
    }
}
