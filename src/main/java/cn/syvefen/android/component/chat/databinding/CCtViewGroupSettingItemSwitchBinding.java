/*
 * Binds the c_ct_view_group_setting_item_switch row, a LinearLayout with title and subtitle text
 * views and an ImageView with id setting_item_switch_btn. inflate builds the tree without
 * attaching it, adds it to the parent only on request, and passes the root to bind. bind takes the
 * root itself as llSetting and looks up the three children by id. It returns a complete binding or
 * throws with the name of the first id it does not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewGroupSettingItemSwitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Refers to the same LinearLayout as getRoot; it is the root cast to its type, not a separate
     * child.
     */
    @NonNull
    public final LinearLayout llSetting;
    @NonNull
    public final ImageView settingItemSwitchBtn;
    @NonNull
    public final TextView settingItemSwitchSubtitle;
    @NonNull
    public final TextView settingItemSwitchTitle;

    private CCtViewGroupSettingItemSwitchBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llSetting, @NonNull ImageView settingItemSwitchBtn,
            @NonNull TextView settingItemSwitchSubtitle, @NonNull TextView settingItemSwitchTitle) {
        this.rootView = rootView;
        this.llSetting = llSetting;
        this.settingItemSwitchBtn = settingItemSwitchBtn;
        this.settingItemSwitchSubtitle = settingItemSwitchSubtitle;
        this.settingItemSwitchTitle = settingItemSwitchTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewGroupSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewGroupSettingItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_view_group_setting_item_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewGroupSettingItemSwitchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Because the root is reused here, only three lookups can fail; a root that is not a
            // LinearLayout throws ClassCastException instead of reaching the missing-id message.
            LinearLayout llSetting = (LinearLayout) rootView;

            id = R.id.setting_item_switch_btn;
            ImageView settingItemSwitchBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingItemSwitchBtn == null) {
                break missingId;
            }

            id = R.id.setting_item_switch_subtitle;
            TextView settingItemSwitchSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingItemSwitchSubtitle == null) {
                break missingId;
            }

            // If the subtitle and the title were both missing, the message would name
            // setting_item_switch_subtitle, since that lookup comes first.
            id = R.id.setting_item_switch_title;
            TextView settingItemSwitchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingItemSwitchTitle == null) {
                break missingId;
            }

            return new CCtViewGroupSettingItemSwitchBinding((LinearLayout) rootView, llSetting,
                    settingItemSwitchBtn, settingItemSwitchSubtitle, settingItemSwitchTitle);
        }
        // Converts the failed numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
