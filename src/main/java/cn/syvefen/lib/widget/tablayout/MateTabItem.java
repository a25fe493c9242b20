/*
 * Reads text, an icon and a custom layout resource id from XML attributes into public final
 * fields, so a tab layout can read tab data declared in XML.
 */
package cn.syvefen.lib.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.syvefen.lib.widget.R;

/**
 * 构建TabLayout数据的Item类
 */

public class MateTabItem extends View {

    public final CharSequence mText;
    public final Drawable mIcon;
    public final int mCustomLayout;

    public MateTabItem(Context context) {
        // With null attrs no attributes are read, so mText and mIcon end up null and mCustomLayout
        // ends up 0.
        this(context, null);
    }

    public MateTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Widget_STabItem, 0, 0);
        mText = a.getText(R.styleable.Widget_STabItem_android_text);
        mIcon = a.getDrawable(R.styleable.Widget_STabItem_android_icon);
        // A result of 0 means no layout attribute was set.
        mCustomLayout = a.getResourceId(R.styleable.Widget_STabItem_android_layout, 0);
        // Recycling must follow all the reads above, because the TypedArray may not be used once
        // it is returned.
        a.recycle();
    }
}
