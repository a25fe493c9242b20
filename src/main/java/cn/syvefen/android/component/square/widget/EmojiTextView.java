package cn.syvefen.android.component.square.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import cn.syvefen.lib.utils.util.MateEmoji;

import com.vanniktech.emoji.EmojiManager;

/**
 * A TextView that runs its text through EmojiManager.replaceWithImages with the current text size. Combination emoji skip
 * that step.
 */
public class EmojiTextView extends AppCompatTextView {

    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Re-applies the text set by XML attributes so it also goes through the override below.
        setText(getText());
    }

    @CallSuper
    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // Null becomes "" so the toString and builder calls below never see null.
        charSequence = charSequence != null ? charSequence : "";
        // Combination emoji are set as-is and are not passed to replaceWithImages.
        if (MateEmoji.INSTANCE.isCombinationEmoji(charSequence.toString())) {
            super.setText(charSequence, bufferType);
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(charSequence);
        // Uses the text size in whole pixels, truncated from the float size.
        EmojiManager.getInstance().replaceWithImages(getContext(), ssb, (int) getTextSize());
        super.setText(ssb, bufferType);
    }
}
