/*
 * Shows a settings row with a title, an optional subtitle and an image acting as an on/off switch,
 * whose state lives in isOpen and is drawn by swapping two drawables in setOpen. A tap on the
 * switch first asks the SettingSwitchClickListener; if there is none, or it returns false, the
 * view flips its own state and then tells the SettingSwitchListener the new value. When the click
 * listener returns true the state is left untouched and the caller is expected to call setOpen
 * itself. setOpen notifies no listener, so changes made from code are silent.
 */
package cn.syvefen.android.component.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.syvefen.android.component.chat.R;

/**
 * 开关的点击事件，默认点击打开/关闭
 *
 */

public class GroupSettingSwitchView extends LinearLayout {

    public interface SettingSwitchClickListener {
        /**
         * open之前的回调，返回值是是否需要继续内部的操作
         *
         * @return true 消费事件，不再进行后续操作
         */
        boolean onSettingSwitchClick();
    }

    public interface SettingSwitchListener {
        void onSwitch(GroupSettingSwitchView v, boolean open);
    }

    private TextView titleView;
    private TextView subTitleView;
    private ImageView switchView;

    private boolean isOpen;

    private SettingSwitchClickListener settingSwitchClickListener;
    private SettingSwitchListener settingSwitchListener;

    public GroupSettingSwitchView(Context context) {
        super(context);
        init(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GroupSettingSwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public GroupSettingSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public GroupSettingSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_view_group_setting_item_switch, this);
        titleView = findViewById(R.id.setting_item_switch_title);
        subTitleView = findViewById(R.id.setting_item_switch_subtitle);
        switchView = findViewById(R.id.setting_item_switch_btn);
        TypedArray array = null;
        if (attrs != null) {
            array = context.obtainStyledAttributes(attrs, R.styleable.GroupSettingSwitchView);
        }
        if (array != null) {
            String title = array.getString(R.styleable.SettingItemSwitchView_title);
            if (title != null) {
                titleView.setText(title);
            }
            String subTitle = array.getString(R.styleable.SettingItemSwitchView_subTitle);
            if (subTitle != null) {
                subTitleView.setVisibility(VISIBLE);
                subTitleView.setText(subTitle);
            }
            // Defaults to off when the attribute is absent.
            isOpen = array.getBoolean(R.styleable.SettingItemSwitchView_open, false);
            array.recycle();

        }

        // Runs for views built from code too, so the switch drawable matches isOpen from the
        // start.
        setOpen(isOpen);

        switchView.setOnClickListener(v -> {
            // Example: with no click listener and isOpen false, a tap sets isOpen to true and
            // calls onSwitch(this, true); a click listener returning true skips both steps.
            if (settingSwitchClickListener == null || !settingSwitchClickListener.onSettingSwitchClick()) {
                // 调用开或者关的接口，返回true外面自己处理开关状态
                setOpen(!isOpen);
                if (settingSwitchListener != null) {
                    settingSwitchListener.onSwitch(GroupSettingSwitchView.this, isOpen);
                }
            }
        });
    }

    public ImageView getSwitchView() {
        return switchView;
    }
    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The click handler sits on switchView, so it has to be disabled as well for a disabled
        // row to ignore taps on the switch.
        switchView.setEnabled(enabled);
    }

    public void setOpen(boolean open) {
        switchView.setImageResource(open ? R.drawable.c_ct_groupchat_icon_setting_switch_on : R.drawable.c_ct_groupchat_icon_setting_switch_off);
        // The click handler reads this field right after calling setOpen to report the new value
        // to the switch listener.
        isOpen = open;
    }

    public void setSettingSwitchClickListener(SettingSwitchClickListener clickListener) {
        settingSwitchClickListener = clickListener;
    }

    public void setSettingSwitchListener(SettingSwitchListener settingSwitchListener) {
        this.settingSwitchListener = settingSwitchListener;
    }

    /**
     * Only changes the text; init is the one place that makes the subtitle visible.
     */
    public void setSubTitleView(String subTitle) {
        subTitleView.setText(subTitle);
    }
}
