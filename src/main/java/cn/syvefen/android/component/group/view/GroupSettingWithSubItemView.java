/*
 * Shows a settings row that holds either a short value text or a longer, clickable content text
 * under one title, together with a flag view. It reads the same styleable attributes as
 * GroupSettingItemView. setValue and setContentView switch the row between those two modes, and an
 * empty content puts it back into value mode with the group announcement title and a not-set
 * message. Taps on the content pass its current text to the ContentClickCallBack.
 */
package cn.syvefen.android.component.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.component.chat.R;

/**
 * 带内容的设置控件
 */

public class GroupSettingWithSubItemView extends LinearLayout {

    private TextView titleView, valueView;
    /**
     * Public, so callers can reach the content text directly; getContentDetail returns the same
     * text.
     */
    public TextView contentView;
    private View flagView;
    private ContentClickCallBack contentClickCallBack;

    public GroupSettingWithSubItemView(Context context) {
        super(context);
        init(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GroupSettingWithSubItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public GroupSettingWithSubItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public GroupSettingWithSubItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_view_group_setting_with_sub_item, this);
        titleView = findViewById(R.id.setting_item_title);
        flagView = findViewById(R.id.setting_item_flag);
        valueView = findViewById(R.id.setting_item_value);
        contentView = findViewById(R.id.setting_item_content);
        TypedArray array = null;
        if (attrs != null) {
            // Null when the view is built from code, so attributes are only applied to rows
            // inflated from XML.
            array = context.obtainStyledAttributes(attrs, R.styleable.GroupSettingItemView);
        }
        if (array != null) {
            String title = array.getString(R.styleable.GroupSettingItemView_title);
            if (title != null) {
                titleView.setText(title);
            }
            boolean onlyShow = array.getBoolean(R.styleable.GroupSettingItemView_onlyShow, false);
            if (onlyShow) {
                flagView.setVisibility(View.GONE);
            }
            String value = array.getString(R.styleable.GroupSettingItemView_value);
            setValue(value);
            array.recycle();
        }
    }

    /**
     * A null value changes nothing; otherwise the row switches to value mode, hiding the content
     * and making the flag visible.
     */
    public void setValue(String value) {
        if (value != null) {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value);
            contentView.setVisibility(GONE);
            flagView.setVisibility(VISIBLE);
        }
    }

    public void setContentView(String value) {
        if (!TextUtils.isEmpty(value)) {
            contentView.setVisibility(VISIBLE);
            valueView.setVisibility(GONE);
            contentView.setText(value);
            // The listener is replaced on each call and reads the text at click time, so it passes
            // whatever the row shows when tapped.
            contentView.setOnClickListener(v -> {
                if (contentClickCallBack != null) {
                    contentClickCallBack.contentClick(contentView.getText().toString());
                }
            });
        } else {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value);
            contentView.setVisibility(GONE);
            flagView.setVisibility(VISIBLE);
            // Cleared so that getContentDetail returns an empty string after this fallback.
            contentView.setText("");
            // Title and value are taken from string resources through CornerStone's context rather
            // than this view's.
            titleView.setText(CornerStone.getContext().getResources().getString(R.string.c_ct_group_announcement));
            valueView.setText(CornerStone.getContext().getResources().getString(R.string.c_ct_not_set_group_announcement));
        }
    }

    public String getContentDetail() {
        return contentView.getText().toString();
    }

    public void setContentClickCallBack(ContentClickCallBack callBack) {
        this.contentClickCallBack = callBack;
    }

    public interface ContentClickCallBack {
        void contentClick(String text);
    }

}
