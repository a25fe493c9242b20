/*
 * RelativeLayout subclass that only forwards its three constructors to the superclass and adds no
 * behaviour of its own.
 */
package cn.syvefen.lib_input.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelLayout extends RelativeLayout {
    public MyRelLayout(Context context) {
        super(context);
    }


    public MyRelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
