package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The room's user list under the name its layout uses; it handles the touch conflict with the
 * enclosing ViewPager2 exactly as Vp2RecycleView does.
 */
public class Vp2RecycleView2 extends Vp2RecycleView {
    public Vp2RecycleView2(@NonNull Context context) {
        super(context);
    }

    public Vp2RecycleView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Vp2RecycleView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
