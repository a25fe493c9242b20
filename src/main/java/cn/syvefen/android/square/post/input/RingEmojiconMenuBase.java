package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

/**
 * Base of the emoji panels of the chat-style input menu: tells its listener which emoji was
 * tapped, or that the delete key was.
 */
public abstract class RingEmojiconMenuBase extends LinearLayout {

    public interface RingEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);

        void onDeleteImageClicked();
    }

    protected RingEmojiconMenuListener listener;

    public RingEmojiconMenuBase(Context context) {
        super(context);
    }

    public RingEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(RingEmojiconMenuListener listener) {
        this.listener = listener;
    }
}
