/*
 * Measures the ImageView with its width constraint standing in for its height constraint.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView as tall as it is wide. */
public class UISquaredImageView extends AppCompatImageView {

    public UISquaredImageView(Context context) {
        super(context);
    }

    public UISquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UISquaredImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 300px, the height spec is also exactly 300px, which gives a 300
        // by 300 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
