/*
 * An edit text that records the clipboard text when paste is chosen and keeps a pasted flag until
 * the whole text differs from that clip. It also forwards selection changes to a callback and
 * reports downward drags to a scroll listener. Touch handling passes intercept control back to the
 * parent once the finger moves.
 */
package cn.syvefen.android.square.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;
import logging.Logger2;


@SuppressLint("AppCompatCustomView")
public class MyEditText extends AppCompatEditText {
    /**
     * Raw screen Y of the last ACTION_DOWN, compared on each move to detect a downward drag.
     */
    float downY;
    public static final int SCROLL_UP = 0x01;//0000 0001
    /**
     * The value reported in onTouchEvent when the finger is below its down position.
     */
    public static final int SCROLL_DOWN = 0x10;//0001 0000
    private ScrollListener mListener;
    private int mLastPos = 0;
    private int mCurPos = 0;
    private final int MOVE_SLOP = 20;
    private boolean mBottomFlag = false;
    private int mOffsetHeight;
    private boolean isPasteContent;

    private CharSequence paste;

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private EditTextSelectChange editTextSelectChange;

    public void setEditTextSelectChange(EditTextSelectChange editTextSelectChange) {
        this.editTextSelectChange = editTextSelectChange;
    }

    public interface EditTextSelectChange {
        void change(int s, int e);
    }

    /**
     * 检测是否粘贴
     *
     * @param id The resource id of the menu item to be invoked.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        Logger2.debug("onTextContextMenuItem() called with: id = [" + id + "]");
        // The clip is captured before super performs the paste, so onTextChanged can compare the
        // new text with it.
        if (id == android.R.id.paste) {
            isPasteContent = true;
            getPaste();
        }
        return super.onTextContextMenuItem(id);
    }

    private void getPaste() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();

        if (clip != null) {
            // Each item overwrites paste, so only the last item's text is kept.
            for (int i = 0; i < clip.getItemCount(); i++) {
                ClipData.Item item = clip.getItemAt(i);
                CharSequence s = item.coerceToText(getContext());
                // Spans are dropped so the later comparison is between plain strings.
                if (s instanceof Spanned) {
                    s = s.toString();
                }
                this.paste = s;

            }
        }
    }


    public boolean isPasteContent() {
        return isPasteContent;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The positions are updated only while a selection callback is set.
        if (editTextSelectChange != null) {
            mCurPos = selEnd;
            editTextSelectChange.change(selStart, selEnd);
            mLastPos = mCurPos;
        }

    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (paste == null) {
            return;
        }
        // The whole field is compared, not the inserted part: pasting "abc" into an empty field
        // leaves the flag set, but pasting it after "x" gives "xabc" and clears it.
        if (!Objects.equals(text.toString(), paste.toString())) {
            isPasteContent = false;
            paste = null;
        }
    }


    float lastY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                // Down keeps the parent from intercepting, and the first move releases it so the
                // parent can take over scrolling.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (downY < event.getRawY() && mListener != null) {
                    mListener.scrollOritention(SCROLL_DOWN);
                }
                break;
        }
        // Any exception thrown by the base handler is swallowed and the event is reported as not
        // handled.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isCanScroll = false;

    public void setScrollListener(ScrollListener listener) {
        mListener = listener;
    }

    public interface ScrollListener {
        void scrollOritention(int Flag);
    }
}
