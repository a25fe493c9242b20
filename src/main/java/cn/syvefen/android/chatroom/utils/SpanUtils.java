/*
 * Builds one SpannableStringBuilder in pieces. append opens a piece by recording its start in
 * mStart, and the style setters only store pending values. The next append, appendImage or create
 * calls applyStyle, which turns the pending styles into spans over that piece and then resets
 * them. Styles must therefore be set after the append they belong to: set before any append, or
 * after an image, they are dropped. create() closes the last piece, puts the text on the bound
 * TextView when there is one, and returns the same builder rather than a copy.
 */
package cn.syvefen.android.chatroom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.syvefen.android.client.component.middle.platform.CornerStone;

/**
 * Builds a styled text piece by piece: each append starts a new piece and the setters that follow
 * style that piece (colour, size, bold, typeface, click). create() puts the text on the TextView
 * given to with() (when there is one) and returns it.
 */
public class SpanUtils {

    /**
     * Sentinel for "no foreground colour"; a colour equal to this exact value gets no
     * ForegroundColorSpan.
     */
    private static final int COLOR_DEFAULT = 0xFEFFFFFF;

    @Nullable
    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * Set once any piece gets a click span; create() then installs LinkMovementMethod on the
     * TextView, since without it taps never reach the ClickableSpan.
     */
    private boolean mHasClick;

    /**
     * Start offset of the open piece, or -1 when none is open: before the first append, and right
     * after applyStyle or an image.
     */
    private int mStart = -1;
    private int mForegroundColor;
    private int mFontSize;
    private boolean mFontSizeIsDp;
    private boolean mBold;
    private Typeface mTypeface;
    private ClickableSpan mClickSpan;

    /** A builder bound to no TextView: create() gives the text to set wherever it goes. */
    public SpanUtils() {
        this(null);
    }

    private SpanUtils(@Nullable TextView textView) {
        mTextView = textView;
        resetStyle();
    }

    public static SpanUtils with(@Nullable TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(@Nullable CharSequence text) {
        applyStyle();
        mStart = mBuilder.length();
        // A null text becomes the four characters "null", so offsets still advance and the piece
        // can still be styled.
        mBuilder.append(text == null ? "null" : text);
        return this;
    }

    public SpanUtils appendLine() {
        // The separator is a piece of its own, so style setters called right after appendLine
        // style only the line break.
        return append(System.getProperty("line.separator", "\n"));
    }

    public SpanUtils appendImage(@NonNull Drawable drawable) {
        return appendImage(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    public SpanUtils appendImage(@NonNull Bitmap bitmap) {
        return appendImage(new BitmapDrawable(context().getResources(), bitmap));
    }

    public SpanUtils appendImage(@DrawableRes int resId) {
        return appendImage(ContextCompat.getDrawable(context(), resId));
    }

    public SpanUtils appendImage(@DrawableRes int resId, int align) {
        return appendImage(ContextCompat.getDrawable(context(), resId), align);
    }

    private Context context() {
        // Without a bound TextView the resources come from CornerStone.getContext().
        return mTextView != null ? mTextView.getContext() : CornerStone.getContext();
    }

    /** align is one of ImageSpan's ALIGN_BOTTOM (0), ALIGN_BASELINE (1), ALIGN_CENTER (2). */
    public SpanUtils appendImage(@NonNull Drawable drawable, int align) {
        // Closes the previous text piece first; the image never opens a piece, so setters called
        // after it are reset by the next append without being applied.
        applyStyle();
        if (drawable.getBounds().isEmpty()) {
            // A drawable with empty bounds would be drawn at zero size, so its intrinsic size is
            // used instead; for example, a 48x48 icon gets bounds 0,0,48,48.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        int start = mBuilder.length();
        // ImageSpan replaces characters, so a single space is appended to carry the image from
        // start to start + 1.
        mBuilder.append(" ");
        mBuilder.setSpan(new ImageSpan(drawable, align), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        mForegroundColor = color;
        return this;
    }

    /** Size in pixels. */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /** Size in dp when isDp is true, else in pixels. */
    public SpanUtils setFontSize(int size, boolean isDp) {
        mFontSize = size;
        mFontSizeIsDp = isDp;
        return this;
    }

    public SpanUtils setBold() {
        mBold = true;
        return this;
    }

    /** Takes setBold back for the current segment. */
    public SpanUtils cancelBold() {
        mBold = false;
        return this;
    }

    public SpanUtils setTypeface(@NonNull Typeface typeface) {
        mTypeface = typeface;
        return this;
    }

    public SpanUtils setClickSpan(@NonNull ClickableSpan clickSpan) {
        mClickSpan = clickSpan;
        return this;
    }

    /** Clickable piece drawn in the given colour, with or without underline. */
    public SpanUtils setClickSpan(@ColorInt final int color, final boolean underline, final View.OnClickListener listener) {
        // The paint colour and underline are set when the span is drawn; a null listener leaves
        // the piece clickable but doing nothing.
        mClickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(underline);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }
        };
        return this;
    }

    public SpannableStringBuilder create() {
        // Closes the last piece; without this call the styles set after the final append would
        // never become spans.
        applyStyle();
        if (mTextView != null) {
            if (mHasClick) {
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
                // Removes the default highlight drawn behind a clickable piece while it is
                // pressed.
                mTextView.setHighlightColor(Color.TRANSPARENT);
            }
            mTextView.setText(mBuilder);
        }
        return mBuilder;
    }

    private void applyStyle() {
        if (mStart >= 0) {
            int end = mBuilder.length();
            // Exclusive on both ends, so text appended later does not extend these spans.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (mForegroundColor != COLOR_DEFAULT) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), mStart, end, flag);
            }
            // -1 means no size was set; for example, setFontSize(14, true) yields
            // AbsoluteSizeSpan(14, true), which is 14 dp.
            if (mFontSize != -1) {
                mBuilder.setSpan(new AbsoluteSizeSpan(mFontSize, mFontSizeIsDp), mStart, end, flag);
            }
            if (mBold) {
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), mStart, end, flag);
            }
            if (mTypeface != null) {
                mBuilder.setSpan(new TypefaceSpan(mTypeface), mStart, end, flag);
            }
            if (mClickSpan != null) {
                // The same ClickableSpan instance is attached, so passing one span to several
                // pieces shares its listener.
                mBuilder.setSpan(mClickSpan, mStart, end, flag);
                mHasClick = true;
            }
        }
        // Clearing the start and the styles after every close means each piece starts unstyled.
        mStart = -1;
        resetStyle();
    }

    private void resetStyle() {
        mForegroundColor = COLOR_DEFAULT;
        mFontSize = -1;
        mFontSizeIsDp = false;
        mBold = false;
        mTypeface = null;
        mClickSpan = null;
    }
}
