package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The name and description text of the tag-recommend creator item (item_tag_recommend_creator);
 * its pages set text and colour on it as on a TextView.
 */
public class MaxLengthTextView extends AppCompatTextView {

    public MaxLengthTextView(Context context) {
        super(context);
    }

    public MaxLengthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxLengthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
