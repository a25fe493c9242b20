/*
 * Builds a settings row for a device permission, showing an icon, a title and a state text. init
 * inflates the layout, reads the icon, title, open flag and subtitle from XML attributes, then
 * fills the state text. A non-empty subtitle takes priority; otherwise setOpen writes "已开启" when
 * open and "去设置" when not. setOpen and setSubTitle both overwrite the same TextView, so the later
 * call decides what is shown, while the isOpen flag changes only through setOpen.
 */
package cn.syvefen.android.component.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.syvefen.android.component.setting.R;

/**
 * 设备权限版本的SettingItem
 */
public class SettingItemPermissionView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView tvState;
    /**
     * Defaults to false. setSubTitle never changes it, so the flag can disagree with the text on
     * screen.
     */
    private boolean isOpen;

    public SettingItemPermissionView(Context context) {
        super(context);
        init(context, null);
    }

    public SettingItemPermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingItemPermissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SettingItemPermissionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.c_st_view_setting_item_permmsion, this);

        iconView = findViewById(R.id.setting_item_switch_icon);
        titleView = findViewById(R.id.setting_item_switch_title);
        tvState = findViewById(R.id.tv_state);

        TypedArray ta = null;
        if(attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemPermissionView);
        }
        // Stays null when there are no attributes, so the code-only constructor falls through to
        // setOpen(false) and shows "去设置".
        String subTitle = null;
        if(ta != null) {
            int iconId = ta.getResourceId(R.styleable.SettingItemSwitchView_icon, R.drawable.more_icon_mine);
            iconView.setImageResource(iconId);

            String title = ta.getString(R.styleable.SettingItemSwitchView_title);
            if(title != null) {
                titleView.setText(title);
            }
            isOpen = ta.getBoolean(R.styleable.SettingItemSwitchView_open, false);
            subTitle = ta.getString(R.styleable.SettingItemSwitchView_subTitle);
            ta.recycle();
        }
        // TextUtils.isEmpty treats null and "" alike, so an empty subtitle attribute also falls
        // back to the open/closed text.
        if (!TextUtils.isEmpty(subTitle)) {
            tvState.setText(subTitle);
        } else {
            setOpen(isOpen);
        }
    }

    /**
     * Reports the flag last set by an attribute or by setOpen, not the text currently displayed.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        tvState.setText(open ? "已开启" : "去设置");
        isOpen = open;
    }

    public void setSubTitle(String subTitle) {
        // Replaces the state text without touching isOpen. A later setOpen call overwrites this
        // text again.
        tvState.setText(subTitle);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
