/*
 * Stacks an EditText above a counter TextView. A TextWatcher sends every edit to onContentChanged,
 * which refreshes the counter and passes the new text to the listener. It reports whether the text
 * is over the limit only when that state flips. setMaxWord changes the limit and the input
 * filters, then reruns the same check on the current text. Length is String.length(), so
 * characters are counted, not words.
 */
package cn.syvefen.android.chatroom.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * A multi-line text input with a word counter ("12/40") under it. Going over the limit turns the
 * counter red and is reported to the listener; with a hard limit the input cannot go over it.
 */
public class LimitWordsInputView extends LinearLayout {
    public final EditText mEditInputView;
    private final TextView mCountView;
    /**
     * Integer.MAX_VALUE means no limit; the counter then shows only the count and keeps its
     * colour.
     */
    private int mMaxWord = Integer.MAX_VALUE;
    /**
     * Last over-limit state, kept so onTextLimit fires only on a change. It is updated even when
     * no listener is set, so a listener added later hears only the next flip.
     */
    private boolean mOverLimit;
    private InputListener mInputListener;

    /** Told the text after each change, and whether it is over the limit. */
    public interface InputListener {
        void onTextChanged(String word);

        void onTextLimit(boolean limit);
    }

    public LimitWordsInputView(Context context) {
        this(context, null);
    }

    public LimitWordsInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEditInputView = new EditText(context);
        mEditInputView.setGravity(Gravity.TOP | Gravity.START);
        mEditInputView.setBackground(null);
        mEditInputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mEditInputView.setMinLines(3);
        // Height 0 with weight 1 lets the input take all the height the counter leaves.
        addView(mEditInputView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mCountView = new TextView(context);
        mCountView.setGravity(Gravity.END);
        mCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mCountView.setTextColor(Color.parseColor("#BABABA"));
        addView(mCountView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onContentChanged(s.toString());
            }
        });
        // Shows the starting count before any text change reaches the watcher.
        updateCount(0);
    }

    public void setMaxWord(int maxWord) {
        setMaxWord(maxWord, false);
    }

    /** With hardLimit the input stops at maxWord characters instead of only showing it is over. */
    public void setMaxWord(int maxWord, boolean hardLimit) {
        mMaxWord = maxWord;
        // Replaces every filter on the input with either a single LengthFilter of maxWord or none
        // at all.
        mEditInputView.setFilters(hardLimit ? new InputFilter[]{new InputFilter.LengthFilter(maxWord)} : new InputFilter[0]);
        // Rechecks the existing text against the new limit. For example, 45 characters with a
        // limit of 40 shows "45/40" in red and reports onTextLimit(true) if the state was not
        // already over.
        onContentChanged(getContentString());
    }

    public void setHint(String hint) {
        mEditInputView.setHint(hint);
    }

    public void setHint(String hint, int textSizeSp, @ColorRes int colorRes) {
        SpannableString span = new SpannableString(hint);
        // The size goes through AbsoluteSizeSpan with dip set to true, so it is applied in dp.
        span.setSpan(new AbsoluteSizeSpan(textSizeSp, true), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), colorRes)), 0, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditInputView.setHint(span);
    }

    public String getContentString() {
        return mEditInputView.getText().toString();
    }

    public void setContentString(String content) {
        mEditInputView.setText(content == null ? "" : content);
        // Puts the cursor after the last character; setText also runs the watcher, so the listener
        // hears the new content.
        mEditInputView.setSelection(mEditInputView.getText().length());
    }

    public void setOnInputListener(InputListener listener) {
        mInputListener = listener;
    }

    /** Focuses the input and opens the keyboard after delayMillis. */
    public void setAutoShowKeyBord(long delayMillis) {
        postDelayed(() -> {
            // The input must hold focus before showSoftInput can open the keyboard for it.
            mEditInputView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mEditInputView, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMillis);
    }

    /** Lets the keyboard resize the activity so the input and its counter stay visible. */
    public void adjustKeyBord(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void onContentChanged(String content) {
        int length = content.length();
        updateCount(length);
        // Only a length strictly above mMaxWord is over the limit, so 40 characters against a
        // limit of 40 is not.
        boolean overLimit = length > mMaxWord;
        if (mInputListener != null) {
            mInputListener.onTextChanged(content);
            if (overLimit != mOverLimit) {
                mInputListener.onTextLimit(overLimit);
            }
        }
        mOverLimit = overLimit;
    }

    private void updateCount(int length) {
        if (mMaxWord == Integer.MAX_VALUE) {
            mCountView.setText(String.valueOf(length));
            return;
        }
        mCountView.setText(length + "/" + mMaxWord);
        // The counter turns red once the count passes the limit and is grey otherwise.
        mCountView.setTextColor(length > mMaxWord ? Color.parseColor("#FF5D5D") : Color.parseColor("#BABABA"));
    }
}
