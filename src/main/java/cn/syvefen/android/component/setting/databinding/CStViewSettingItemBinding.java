/*
 * Binds the c_st_view_setting_item layout, a LinearLayout root holding two ImageViews and two
 * TextViews. Both inflate overloads end in bind, which finds the four children in a fixed order.
 * bind either builds the binding through the private constructor or throws a NullPointerException
 * that names the first missing id.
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

/**
 * One binding per inflated item. Each call to inflate creates a new view tree and a new binding
 * for it.
 */
public final class CStViewSettingItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView settingItemFlag;

    @NonNull
    public final ImageView settingItemIcon;

    @NonNull
    public final TextView settingItemTitle;

    @NonNull
    public final TextView settingItemValue;

    /**
     * Reached only from bind after all four lookups succeed, so every stored reference is
     * non-null.
     */
    private CStViewSettingItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView settingItemFlag, @NonNull ImageView settingItemIcon,
            @NonNull TextView settingItemTitle, @NonNull TextView settingItemValue) {
        this.rootView = rootView;
        this.settingItemFlag = settingItemFlag;
        this.settingItemIcon = settingItemIcon;
        this.settingItemTitle = settingItemTitle;
        this.settingItemValue = settingItemValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that the returned view is the item root. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.c_st_view_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStViewSettingItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // setting_item_flag is checked first; if, for example, both it and setting_item_value
            // are missing, only setting_item_flag appears in the message.
            id = R.id.setting_item_flag;
            ImageView settingItemFlag = ViewBindings.findChildViewById(rootView, id);
            if (settingItemFlag == null) {
                break missingId;
            }

            id = R.id.setting_item_icon;
            ImageView settingItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingItemIcon == null) {
                break missingId;
            }

            id = R.id.setting_item_title;
            TextView settingItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingItemTitle == null) {
                break missingId;
            }

            id = R.id.setting_item_value;
            TextView settingItemValue = ViewBindings.findChildViewById(rootView, id);
            if (settingItemValue == null) {
                break missingId;
            }

            // The cast runs after the lookups, so a root of the wrong type fails with
            // ClassCastException instead of the missing-id error.
            return new CStViewSettingItemBinding((LinearLayout) rootView, settingItemFlag,
                    settingItemIcon, settingItemTitle, settingItemValue);
        }
        // id is the one whose lookup returned null. getResourceName gives its full
        // package:type/name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
