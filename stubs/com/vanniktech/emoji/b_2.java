/*
 * Stand-in for the emoji handler of the app's patched vanniktech emoji library (its class comes to
 * the code under the scrambled name b_2; the patch is served by no registry, and the served emoji
 * 0.7.0 has only EmojiManager.replaceWithImages(Context, Spannable, float), which the plain b_2.c
 * calls now use). The members RingSmileUtils calls: emoji found in the text with the served
 * EmojiUtils are drawn at the given size with the spans the patch used (the project's
 * CenteredImageSpan, and CenteredImageSpanWithExtraSpace for the "space line" form), shifted by
 * delta and drawn with alpha. Emoji without an image (the emoji-ios stand-in gives none) stay text.
 */
package com.vanniktech.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;

import cn.syvefen.android.square.post.input.span.CenteredImageSpan;
import cn.syvefen.android.square.post.input.span.CenteredImageSpanWithExtraSpace;

public final class b_2 {

    private b_2() {
    }

    /** The image of the first emoji in the text, maxLength pixels square, or null. */
    public static Drawable a(Context context, Spannable text, int maxLength) {
        for (EmojiRange range : EmojiUtils.emojis(text)) {
            Drawable drawable = drawable(context, range, maxLength);
            if (drawable != null) {
                return drawable;
            }
        }
        return null;
    }

    /** Emoji drawn with the extra-space span. */
    public static void b(Context context, Spannable text, int size, int delta, int alpha) {
        replace(context, text, size, delta, alpha, true);
    }

    /** Emoji drawn with the centered span. */
    public static void d(Context context, Spannable text, int size, int delta, int alpha) {
        replace(context, text, size, delta, alpha, false);
    }

    private static void replace(Context context, Spannable text, int size, int delta, int alpha, boolean extraSpace) {
        for (EmojiRange range : EmojiUtils.emojis(text)) {
            Drawable drawable = drawable(context, range, size);
            if (drawable == null) {
                continue;
            }
            Object span = extraSpace ? new CenteredImageSpanWithExtraSpace(drawable, delta, alpha)
                    : new CenteredImageSpan(drawable, delta, alpha);
            text.setSpan(span, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static Drawable drawable(Context context, EmojiRange range, int size) {
        if (range.emoji.getResource() == 0) {
            return null;
        }
        Drawable drawable = range.emoji.getDrawable(context);
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }
}
