package cn.syvefen.android.chatroom.view.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of the group education pickers; it is the mini program's WheelView under the name
 * the chat layouts use, with its listener types named here as well.
 */
public class WheelView<T> extends cn.syvefen.android.miniprogram.core.widget.picker.WheelView<T> {

    public interface OnWheelChangedListener
            extends cn.syvefen.android.miniprogram.core.widget.picker.WheelView.OnWheelChangedListener {
    }

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
