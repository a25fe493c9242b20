package cn.syvefen.android.square.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The comment page's input panel under the name its layout uses: the post-detail comment menu,
 * with the same listener (PostDetailCommentMenu.OnInputMenuListener).
 */
public class CommentMediaMenu extends PostDetailCommentMenu {

    public CommentMediaMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentMediaMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
