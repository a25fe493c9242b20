/*
 * Builds a settings row with an icon, a title, an optional value text and a flag view, inflated
 * into this LinearLayout. init looks up the children and, when XML attributes exist, sets the icon
 * (defaulting to more_icon_mine) and the title. It hides the flag when onlyShow is true and passes
 * the value through setValue. setValue can only make the value view visible; a null value leaves
 * it in whatever state it already had.
 */
package cn.syvefen.android.component.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.syvefen.android.component.setting.R;

public class SettingItemView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView valueView;
    /**
     * Becomes GONE when onlyShow is set; otherwise it keeps the visibility the layout gives it.
     */
    private View flagView;

    public SettingItemView(Context context) {
        super(context);
        init(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.c_st_view_setting_item, this);

        iconView = findViewById(R.id.setting_item_icon);
        titleView = findViewById(R.id.setting_item_title);
        flagView = findViewById(R.id.setting_item_flag);
        valueView = findViewById(R.id.setting_item_value);

        // Without attributes every child keeps the layout defaults, including the value view's
        // initial visibility.
        TypedArray ta = null;
        if(attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        }
        if(ta != null) {
            int iconId = ta.getResourceId(R.styleable.SettingItemView_icon, R.drawable.more_icon_mine);
            iconView.setImageResource(iconId);

            String title = ta.getString(R.styleable.SettingItemView_title);
            if(title != null) {
                titleView.setText(title);
            }

            // onlyShow defaults to false, which leaves the flag view untouched.
            boolean onlyShow = ta.getBoolean(R.styleable.SettingItemView_onlyShow, false);
            if(onlyShow) {
                flagView.setVisibility(View.GONE);
            }

            String value = ta.getString(R.styleable.SettingItemView_value);
            // Routing the attribute through setValue gives XML and runtime calls the same null
            // handling.
            setValue(value);
            ta.recycle();
        }
    }

    public void setValue(String value) {
        // A null value is ignored rather than hiding the view. No method in this class hides
        // valueView again once it has been shown.
        if(value != null) {
            valueView.setVisibility(View.VISIBLE);
            valueView.setText(value);
        }
    }
}
