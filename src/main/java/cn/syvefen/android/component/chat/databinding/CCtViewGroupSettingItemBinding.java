/*
 * Binds the c_ct_view_group_setting_item row layout, a LinearLayout holding title and value text
 * views, a flag image, a RoundImageView, a red_point view and a tv_red_num text. inflate builds
 * the tree and passes the root to bind. bind fills every field or throws an exception naming the
 * first absent id. The root can be reached twice, through getRoot and through the public llTotal
 * field, and both point to the same view.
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
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtViewGroupSettingItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Same object as the root returned by getRoot; it comes from casting the root, not from an id
     * lookup.
     */
    @NonNull
    public final LinearLayout llTotal;
    /**
     * Typed as plain View, so any view class that carries the id red_point is accepted, with no
     * cast.
     */
    @NonNull
    public final View redPoint;
    @NonNull
    public final RoundImageView rightImage;
    @NonNull
    public final ImageView settingItemFlag;
    @NonNull
    public final TextView settingItemTitle;
    @NonNull
    public final TextView settingItemValue;
    @NonNull
    public final TextView tvRedNum;

    private CCtViewGroupSettingItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llTotal, @NonNull View redPoint, @NonNull RoundImageView rightImage,
            @NonNull ImageView settingItemFlag, @NonNull TextView settingItemTitle,
            @NonNull TextView settingItemValue, @NonNull TextView tvRedNum) {
        this.rootView = rootView;
        this.llTotal = llTotal;
        this.redPoint = redPoint;
        this.rightImage = rightImage;
        this.settingItemFlag = settingItemFlag;
        this.settingItemTitle = settingItemTitle;
        this.settingItemValue = settingItemValue;
        this.tvRedNum = tvRedNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewGroupSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewGroupSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so the inflated row itself is returned
        // and bound rather than the parent.
        View root = inflater.inflate(R.layout.c_ct_view_group_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewGroupSettingItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root serves as llTotal directly; a root that is not a LinearLayout throws
            // ClassCastException here, before any id is checked.
            LinearLayout llTotal = (LinearLayout) rootView;

            id = R.id.red_point;
            // findChildViewById already returns View, so the only requirement here is that the id
            // exists below the root.
            View redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.right_image;
            RoundImageView rightImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.setting_item_flag;
            ImageView settingItemFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingItemFlag == null) {
                break missingId;
            }

            id = R.id.setting_item_title;
            TextView settingItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingItemTitle == null) {
                break missingId;
            }

            id = R.id.setting_item_value;
            TextView settingItemValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingItemValue == null) {
                break missingId;
            }

            // Last check; the six lookups run in the order red_point, right_image,
            // setting_item_flag, setting_item_title, setting_item_value, tv_red_num, and the first
            // miss is the one reported.
            id = R.id.tv_red_num;
            TextView tvRedNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRedNum == null) {
                break missingId;
            }

            return new CCtViewGroupSettingItemBinding((LinearLayout) rootView, llTotal, redPoint,
                    rightImage, settingItemFlag, settingItemTitle, settingItemValue, tvRedNum);
        }
        // Reached only through a break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
