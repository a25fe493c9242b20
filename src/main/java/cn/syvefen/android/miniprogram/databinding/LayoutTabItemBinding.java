/*
 * Binds one tab item layout, all of whose parts are required: a RelativeLayout root with an icon,
 * a name, a plain View under id item_red_point, a badge text and an inner RelativeLayout.
 * Inflating R.layout.layout_tab_item and passing the result to bind yields a binding whose fields
 * never change. bind throws naming the first of the five ids, checked in the order written, that
 * has no view.
 */
package cn.syvefen.android.miniprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.miniprogram.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutTabItemBinding implements ViewBinding {
    /**
     * Outer RelativeLayout received by bind; rlIcon is a separate lookup by id, not this view.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView itemIcon;
    @NonNull
    public final TextView itemName;
    /**
     * Plain View, so any view class carrying item_red_point is accepted without a cast.
     */
    @NonNull
    public final View itemRedPoint;
    /**
     * Found under the mixed-case id item_setTabBarBadge, which must match the layout's id exactly.
     */
    @NonNull
    public final TextView itemSetTabBarBadge;
    @NonNull
    public final RelativeLayout rlIcon;

    private LayoutTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIcon,
            @NonNull TextView itemName, @NonNull View itemRedPoint,
            @NonNull TextView itemSetTabBarBadge, @NonNull RelativeLayout rlIcon) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.itemName = itemName;
        this.itemRedPoint = itemRedPoint;
        this.itemSetTabBarBadge = itemSetTabBarBadge;
        this.rlIcon = rlIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: returns a detached tab item for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so root is the item itself; with attachToParent true, a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.layout_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabItemBinding bind(@NonNull View rootView) {
        int id;
        // For example, if item_icon and item_name exist but item_red_point does not, the third
        // lookup breaks out with id set to R.id.item_red_point, and the badge and rl_icon lookups
        // are skipped.
        missingId: {
            id = R.id.item_icon;
            ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.item_name;
            TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.item_red_point;
            View itemRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (itemRedPoint == null) {
                break missingId;
            }

            id = R.id.item_setTabBarBadge;
            TextView itemSetTabBarBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemSetTabBarBadge == null) {
                break missingId;
            }

            id = R.id.rl_icon;
            RelativeLayout rlIcon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlIcon == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed to bind is not a
            // RelativeLayout.
            return new LayoutTabItemBinding((RelativeLayout) rootView, itemIcon, itemName,
                    itemRedPoint, itemSetTabBarBadge, rlIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
