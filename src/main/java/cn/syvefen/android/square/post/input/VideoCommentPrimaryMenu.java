package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text row of the video comment input: the chat-style primary menu under the name the video
 * comment layout uses.
 */
public class VideoCommentPrimaryMenu extends RingChatPrimaryMenu {

    public VideoCommentPrimaryMenu(Context context) {
        super(context);
    }

    public VideoCommentPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
