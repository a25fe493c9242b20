/*
 * Turns emoji tokens in a text field into inline images after each change. afterTextChanged walks
 * the whole text once. A token between '[' and ']' is looked up by name in ReflectEmojiManager,
 * and a token between HAND_TAG_START and HAND_TAG_END is looked up through RingSmileUtils. Each
 * drawable found is attached over the whole token as a centered image span, or as the extra-space
 * variant when isSpaceLine is set. Both use the delta and alpha given at construction.
 */
package cn.syvefen.android.square.publish.newemoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.widget.TextView;

import cn.syvefen.android.chat.utils.ReflectEmojiManager;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.post.input.span.CenteredImageSpan;
import cn.syvefen.android.square.post.input.span.CenteredImageSpanWithExtraSpace;


/**
 * A watcher which would fill edittext with emotion when text of the edittext was changed
 *
 */

public class EmojiTextWatcher implements TextWatcher {
    /**
     * The default used by the one-argument constructor, which also leaves delta at 0 and
     * isSpaceLine false.
     */
    private int alpha = 255;
    private final int IMG_PADDING = 10;

    private final char HAND_TAG_START = '\u03B4';
    private final char HAND_TAG_END = '\u0394';
    private Context mContext;
    private int mIconSize;
    /**
     * 偏移量
     */
    private int delta;
    private boolean isSpaceLine;

    public EmojiTextWatcher(TextView tv) {
        mContext = tv.getContext();
        // The icon edge is the text size in pixels plus 10, so 42px text gives 52.
        mIconSize = (int) tv.getTextSize() + IMG_PADDING;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int start = -1;
        int handStart = -1;
        int end;
        // start and handStart are tracked separately, and each character is compared in this
        // order. A second '[' before ']' moves start, so in "[[ab]" only "[ab]" is treated as a
        // token.
        for (int i = 0; i < editable.length(); ++i) {
            if (editable.charAt(i) == '[') {
                start = i;
            } else if (editable.charAt(i) == HAND_TAG_START) {
                handStart = i;
            } else if (start != -1 && editable.charAt(i) == ']') {
                end = i;
                ImageSpan[] spans = editable.getSpans(end, end, ImageSpan.class);
                // A bracket token that already has an image span at its closing character is left
                // alone, so rerunning on every edit does not stack spans. Example: "[ab]" at index
                // 0 gives the substring "ab" and a span from 0 to 4.
                if (spans.length == 0) {
                    String substring = editable.subSequence(start + 1, end)
                            .toString();
                    // Spans are added only when the Editable is a SpannableStringBuilder; other
                    // Editable types stay plain text.
                    if (editable instanceof SpannableStringBuilder) {
                        Drawable drawable = ReflectEmojiManager.Companion.getMInstance().getEmojiDrawable(substring);
                        // An unknown name yields no drawable, and the token stays as text.
                        if (drawable != null) {
                            drawable.setBounds(0, 0, mIconSize, mIconSize);
                            // isSpaceLine picks the extra-space span; otherwise the centered span is used.
                            // Both take delta and alpha.
                            if (isSpaceLine) {
                                editable.setSpan(new CenteredImageSpanWithExtraSpace(drawable,
                                        delta, alpha), start, end + 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                editable.setSpan(new CenteredImageSpan(drawable,
                                        delta, alpha), start, end + 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
                // start is reset whether or not a span was added, so the next token needs a new
                // '['.
                start = -1;
            } else if (handStart != -1 && editable.charAt(i) == HAND_TAG_END) {
                end = i;
                ImageSpan[] spans = editable.getSpans(end, end, ImageSpan.class);

                // Unlike bracket tokens, hand tokens lose any image span at their end and are
                // spanned again on every pass.
                if (spans.length != 0) {
                    ImageSpan[] spanList = editable.getSpans(end, end, ImageSpan.class);
                    for (ImageSpan imageSpan : spanList) {
                        editable.removeSpan(imageSpan);
                    }
                }

                String substring = editable.subSequence(handStart + 1, end)
                        .toString();
                if (editable instanceof SpannableStringBuilder) {
                    // This drawable is requested at mIconSize minus the padding, which is the text
                    // size. For 42px text that is 42, while bracket emoji are 52.
                    Drawable drawable = RingSmileUtils.getSmiledImageDrawable(mContext, substring, mIconSize - IMG_PADDING);
                    if (drawable != null) {
                        if (isSpaceLine) {
                            editable.setSpan(new CenteredImageSpanWithExtraSpace(drawable,
                                    delta, alpha), handStart, end + 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            editable.setSpan(new CenteredImageSpan(drawable,
                                    delta, alpha), handStart, end + 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                // Reset so that a lone closing tag later in the text is ignored.
                handStart = -1;
            }
        }
    }

    /**
     * delta and alpha are passed to each span, and isSpaceLine stays false.
     */
    public EmojiTextWatcher(TextView tv, int delta, int alpha) {
        mContext = tv.getContext();
        this.delta = delta;
        this.alpha = alpha;
        mIconSize = (int) tv.getTextSize() + IMG_PADDING;
    }

    /**
     * isSpaceLine set to true selects CenteredImageSpanWithExtraSpace for both kinds of token.
     */
    public EmojiTextWatcher(TextView tv, int delta, int alpha, boolean isSpaceLine) {
        mContext = tv.getContext();
        this.delta = delta;
        this.alpha = alpha;
        this.isSpaceLine = isSpaceLine;
        mIconSize = (int) tv.getTextSize() + IMG_PADDING;
    }
}
