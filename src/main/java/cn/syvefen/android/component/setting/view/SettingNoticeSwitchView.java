/*
 * Builds a notification settings row with an icon, a title, an optional subtitle and a switch
 * image that reflects the open state. init reads the icon, title, subtitle and initial open flag
 * from XML, then calls setOpen so the image matches the flag. Tapping the row container can only
 * turn the switch on: when it is already open the click returns early, otherwise the state becomes
 * true and the SettingSwitchListener, if set, is told. setOpen changes both the image and isOpen
 * without notifying the listener, so changes made in code are silent.
 */
package cn.syvefen.android.component.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.component.setting.R;

/**
 * 带开关的通知设置SettingItem
 */
public class SettingNoticeSwitchView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView subTitleView;
    /**
     * Plain ImageView whose drawable stands for the switch state: icon_setup_selected when open,
     * c_st_bg_empty when closed.
     */
    private ImageView switchView;
    private boolean isOpen;

    /**
     * Optional. It may be null, in which case a tap only updates the image.
     */
    private SettingSwitchListener settingSwitchListener;
    private LinearLayout llSetting;

    public SettingNoticeSwitchView(Context context) {
        super(context);
        init(context, null);
    }

    public SettingNoticeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingNoticeSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_setting_item_switch, this);

        llSetting = findViewById(R.id.ll_setting);
        iconView = findViewById(R.id.setting_item_switch_icon);
        titleView = findViewById(R.id.setting_item_switch_title);
        subTitleView = findViewById(R.id.setting_item_switch_subtitle);
        switchView = findViewById(R.id.setting_item_switch_btn);

        TypedArray ta = null;
        if(attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemSwitchView);
        }
        if(ta != null) {
            int iconId = ta.getResourceId(R.styleable.SettingItemSwitchView_icon, R.drawable.more_icon_mine);
            iconView.setImageResource(iconId);

            String title = ta.getString(R.styleable.SettingItemSwitchView_title);
            if(title != null) {
                titleView.setText(title);
            }
            String subTitle = ta.getString(R.styleable.SettingItemSwitchView_subTitle);
            if(subTitle != null) {
                // Shows the subtitle only when the attribute exists; otherwise the view keeps its
                // layout visibility.
                subTitleView.setVisibility(VISIBLE);
                subTitleView.setText(subTitle);
            }
            isOpen = ta.getBoolean(R.styleable.SettingItemSwitchView_open, false);
            ta.recycle();
        }
        //默认开关状态
        setOpen(isOpen);

        // Attaches the click listener to the llSetting child, not to this view or the switch
        // image. setOpen runs before the callback, so the listener receives the new state and
        // isOpen() already returns true inside it.
        llSetting.setOnClickListener(view -> {
            // Makes the tap one-way: once open, clicks do nothing, and only setOpen(false) called
            // from code turns the switch off.
            if(isOpen) return;
            setOpen(!isOpen);
            if(settingSwitchListener != null) {
                settingSwitchListener.onSwitch(SettingNoticeSwitchView.this, isOpen);
            }
        });
    }

    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwards the enabled state to the switch image so any state-dependent drawable follows
        // it. Android does not pass setEnabled down to children, so llSetting keeps its own
        // enabled state.
        switchView.setEnabled(enabled);
    }

    public void setOpen(boolean open) {
        switchView.setImageResource(open? R.drawable.icon_setup_selected : R.drawable.c_st_bg_empty);
        // Updates the image first and then the flag. Callers read the new state through isOpen().
        isOpen = open;
    }

    public void setSettingSwitchListener(SettingSwitchListener settingSwitchListener) {
        this.settingSwitchListener = settingSwitchListener;
    }

    public interface SettingSwitchListener {
        void onSwitch(SettingNoticeSwitchView settingItemSwitchView, boolean isOpen);
    }
}
