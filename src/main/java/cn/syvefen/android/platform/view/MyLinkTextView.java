/*
 * A text view built on the emoji library's TextViewFixTouchConsume that ignores every scrollTo
 * call, so its content never scrolls. A NullPointerException thrown by the inherited long-click
 * handling is logged and reported as a handled long click.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import com.vanniktech.emoji.TextViewFixTouchConsume;

public class MyLinkTextView extends TextViewFixTouchConsume {
    public MyLinkTextView(Context context) {
        super(context);
    }

    public MyLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 禁止文本滚动
    @Override
    public void scrollTo(int x, int y) {

    }

    // 长按时父类可能抛出 NPE，捕获后视为已处理
    @Override
    public boolean performLongClick() {
        try {
            return super.performLongClick();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return true;
    }
}
