package cn.syvefen.android.square.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn in the system Roboto face ("sans-serif"), keeping the bold/italic style the
 * layout asks for.
 */
public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(Context context) {
        this(context, null);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface current = getTypeface();
        int style = current == null ? Typeface.NORMAL : current.getStyle();
        setTypeface(Typeface.create("sans-serif", style));
    }
}
