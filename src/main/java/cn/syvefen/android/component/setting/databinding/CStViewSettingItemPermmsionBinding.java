/*
 * Wraps the permission setting-item layout in typed, final view references. Callers either inflate
 * the layout resource or pass an already inflated root to bind. bind looks up the icon, title and
 * state views by id before it builds the holder. The root itself is also stored as llSetting, so
 * both fields point to one LinearLayout. A missing child ends binding with a NullPointerException
 * naming its id, so callers get either a fully populated instance or an exception.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStViewSettingItemPermmsionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSetting;

    @NonNull
    public final ImageView settingItemSwitchIcon;

    @NonNull
    public final TextView settingItemSwitchTitle;

    @NonNull
    public final TextView tvState;

    /**
     * Private, so instances come only from bind, which has already checked each child reference
     * for null.
     */
    private CStViewSettingItemPermmsionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSetting,
                                               @NonNull ImageView settingItemSwitchIcon, @NonNull TextView settingItemSwitchTitle,
                                               @NonNull TextView tvState) {
        this.rootView = rootView;
        this.llSetting = llSetting;
        this.settingItemSwitchIcon = settingItemSwitchIcon;
        this.settingItemSwitchTitle = settingItemSwitchTitle;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStViewSettingItemPermmsionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot resolve the root's layout params against a
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStViewSettingItemPermmsionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build the root's layout
        // params from it without adding it; attaching is done in the next step. A null parent is
        // only valid while attachToParent is false, because addView would otherwise be called on
        // null.
        View root = inflater.inflate(R.layout.c_st_view_setting_item_permmsion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStViewSettingItemPermmsionBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported
        int id;
        missingId: {
            // The cast happens before any child lookup, so a root that is not a LinearLayout fails
            // with ClassCastException first.
            LinearLayout llSetting = (LinearLayout) rootView;

            id = R.id.setting_item_switch_icon;
            ImageView settingItemSwitchIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingItemSwitchIcon == null) {
                break missingId;
            }

            id = R.id.setting_item_switch_title;
            TextView settingItemSwitchTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingItemSwitchTitle == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            return new CStViewSettingItemPermmsionBinding((LinearLayout) rootView, llSetting, settingItemSwitchIcon,
                    settingItemSwitchTitle, tvState);
        }
        // Reached only through a break, with id still holding the failed lookup: a missing
        // tv_state leaves id at R.id.tv_state, and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
