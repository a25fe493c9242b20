/*
 * Binds the six views of the item_skicker_videochat layout, whose root is a RelativeLayout, to
 * typed fields. Inflation always goes through bind, which checks each id in turn. If any is
 * missing, bind throws a NullPointerException that names the first missing id, so a half-filled
 * binding is never returned.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSkickerVideochatBinding implements ViewBinding {
    /**
     * Must be a RelativeLayout, because bind casts the view it is given to this type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconAvatar;

    @NonNull
    public final ImageView iconDownload;

    @NonNull
    public final ImageView iconSale;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final RelativeLayout rlProgress;

    /**
     * Private, so instances exist only after bind has found every required view.
     */
    private ItemSkickerVideochatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView iconAvatar, @NonNull ImageView iconDownload,
            @NonNull ImageView iconSale, @NonNull RelativeLayout rlAvatar,
            @NonNull RelativeLayout rlProgress) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconAvatar = iconAvatar;
        this.iconDownload = iconDownload;
        this.iconSale = iconSale;
        this.rlAvatar = rlAvatar;
        this.rlProgress = rlProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkickerVideochatBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent or container layout params. The caller must add it to a
        // hierarchy before it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkickerVideochatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the layout root rather than
        // the parent. The parent, when given, only supplies layout params here.
        View root = inflater.inflate(R.layout.item_skicker_videochat, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes this call throw a
            // NullPointerException, so both arguments must agree.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkickerVideochatBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.icon;
            // Returns null, not an exception, when no descendant of rootView carries this id. The
            // check below then routes to the shared error path.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_avatar;
            ImageView iconAvatar = ViewBindings.findChildViewById(rootView, id);
            if (iconAvatar == null) {
                break missingId;
            }

            id = R.id.iconDownload;
            ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
            if (iconDownload == null) {
                break missingId;
            }

            // Lookups run in this order. If both icon_sale and rlProgress were absent, only
            // icon_sale would be reported.
            id = R.id.icon_sale;
            ImageView iconSale = ViewBindings.findChildViewById(rootView, id);
            if (iconSale == null) {
                break missingId;
            }

            id = R.id.rl_avatar;
            RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.rlProgress;
            RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
            if (rlProgress == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the view passed to bind is not a
            // RelativeLayout.
            return new ItemSkickerVideochatBinding((RelativeLayout) rootView, icon, iconAvatar,
                    iconDownload, iconSale, rlAvatar, rlProgress);
        }
        // Converts the numeric id held in id into its resource name, so the exception message
        // identifies the view by its layout name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
