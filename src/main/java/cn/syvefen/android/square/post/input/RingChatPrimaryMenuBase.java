/*
 * Shares the listener and keyboard handling of the chat input's text row and leaves the row's
 * views and emoji handling to subclasses. A host installs one RingChatPrimaryMenuListener, which
 * subclasses reach through the protected field. The emoji panel feeds the row through
 * onEmojiconInputEvent and onEmojiconDeleteEvent.
 */
package cn.syvefen.android.square.post.input;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Base of the text row of the chat-style input menu (edit text, emoji toggle, send): it reports
 * the row's actions to its listener and takes emoji typed from the emoji panel.
 */
public abstract class RingChatPrimaryMenuBase extends RelativeLayout {

    /**
     * The row's actions reported to its host; only one listener is kept at a time.
     */
    public interface RingChatPrimaryMenuListener {
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onSendBtnClicked(String content);

        void onToggleEmojiconClicked();

        void onToggleExtendClicked();

        void onToggleVoiceBtnClicked();

        void onEditTextClicked();
    }

    /**
     * Null until setChatPrimaryMenuListener is called.
     */
    protected RingChatPrimaryMenuListener listener;

    public RingChatPrimaryMenuBase(Context context) {
        super(context);
    }

    public RingChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChatPrimaryMenuListener(RingChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when the view's context is not an Activity itself or when no view has focus.
     */
    public void hideKeyboard() {
        Context context = getContext();
        if (!(context instanceof Activity)) return;
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it to show.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public abstract ImageView getAnoymousIv();

    public abstract EditText getEditText();

    public abstract void onEmojiconInputEvent(CharSequence emojiContent);

    public abstract void onEmojiconDeleteEvent();

    public abstract void onExtendMenuContainerHide();

    public abstract void onTextInsert(CharSequence text);
}
