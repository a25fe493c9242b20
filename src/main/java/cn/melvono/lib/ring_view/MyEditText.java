/*
 * Edit text that tracks whether its content came from a paste and reports selection changes and
 * downward drags to listeners. A paste menu action sets the paste flag and captures the clipboard
 * text before the widget inserts it; later text changes clear both once the whole text no longer
 * equals that capture. Exceptions from the superclass touch and long-click handling are absorbed.
 */
package cn.melvono.lib.ring_view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import logging.Logger2;


/**
 * 自定义编辑器
 *
 */
@SuppressLint("AppCompatCustomView")
public class MyEditText extends AppCompatEditText {
    /**
     * 向上滑动
     */
    public static final int SCROLL_UP = 0x00000001;
    /**
     * 向下滑动
     */
    public static final int SCROLL_DOWN = 0x00000010;
    /**
     * 选择的光标的去哪里
     */
    private int mLastPos = 0;
    private int mCurPos = 0;
    private EditTextSelectChange editTextSelectChange;
    /**
     * Plain text of the last clipboard item captured at paste time; null means no paste is being
     * tracked.
     */
    private CharSequence paste;
    private boolean isPasteContent;
    private final int MOVE_SLOP = 20;

    /**
     * 滑动监听
     */
    private ScrollListener mListener;


    /**
     * 距离底部的偏移量
     */
    private int mOffsetHeight;

    float downY;


    public MyEditText(@NonNull @NotNull Context context) {
        super(context);
    }

    public MyEditText(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Reads the primary clip and stores its text with styling dropped via toString; with several
     * items each overwrites the previous, so the last wins, and with no clip the stored value is
     * unchanged.
     */
    private void getPaste() {
        ClipboardManager clipboardManager = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                //统一将样式clear掉，保存plainText到EditText
                CharSequence text = clipData.getItemAt(i).coerceToText(getContext());
                if (text instanceof Spanned) {
                    CharSequence pc = text.toString();
                    paste = pc;
                } else {
                    paste = text;
                }
            }
        }
    }

    /**
     * True from a paste action until the first text change whose whole text differs from the
     * captured paste text.
     */
    public boolean isPasteContent() {
        return isPasteContent;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (editTextSelectChange != null) {
            // Positions are only tracked while a listener is set; mLastPos is written after the
            // callback, so during change() it still holds the previous selection end.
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
        // Compares the whole field, not the inserted range: pasting "abc" into an empty field
        // keeps the flag, while pasting it after "x" gives "xabc", which differs, so the flag
        // clears at once.
        if (!Objects.equals(text.toString(), paste.toString())) {//如果文本与粘贴内容不一致，那么放弃这次粘贴
            isPasteContent = false;
            paste = null;
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        Logger2.log("onTextContextMenuItem() called with: id = [" + id + "]");

        // Flag and capture must happen before super performs the paste, because the paste fires
        // onTextChanged, which checks them.
        if (id == android.R.id.paste) {
            isPasteContent = true;
            getPaste();
        }
        return super.onTextContextMenuItem(id);

    }

    /**
     * 用来标记是否正在向最后一行滑动
     */
    private boolean mBottomFlag = false;

    /**
     * 用来标记是否正在向最后一行滑动
     */
    private boolean isCanScroll = false;

    private float lastY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                // Keeps an enclosing scrolling parent from taking the gesture at press time; the
                // first move hands interception back.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:

                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Raw Y grows downward on screen, so with downY 300 a move at 340 means the finger
                // went down and SCROLL_DOWN is reported.
                if (downY < event.getRawY()) {
                    if (mListener != null) {
                        mListener.scrollOritention(SCROLL_DOWN);
                    }
                }

                break;
            default:
                break;
        }
        // Any exception from the default handling is swallowed and the event reported as not
        // consumed.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A NullPointerException during long-click handling is printed and the click reported as
     * handled.
     */
    @Override
    public boolean performLongClick() {
        try {
            return super.performLongClick();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return true;

    }

    public void setEditTextSelectChange(EditTextSelectChange editTextSelectChange) {
        this.editTextSelectChange = editTextSelectChange;
    }

    /**
     * 设置滑动监听
     */
    public void setScrollListener(ScrollListener listener) {
        this.mListener = listener;
    }

    public interface EditTextSelectChange {
        /**
         * 文本改变的变化
         *
         * @param start 开始
         * @param end   结束
         */
        void change(int start, int end);
    }

    public interface ScrollListener {
        /**
         * 滑动方向
         */
        void scrollOritention(int orientation);
    }
}
