package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Edge hint of the user home pager: shown while there is a next user to swipe left to.
 */
public class UserHomeNextView extends FrameLayout {

    public UserHomeNextView(Context context) {
        super(context);
    }

    public UserHomeNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserHomeNextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
