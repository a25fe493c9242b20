/*
 * Binds the views of the item_skicker_face layout to typed fields, so callers can reach them
 * without repeated findViewById calls. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up eight child views by id in a fixed order and creates an instance
 * only when every one is found. Otherwise it throws, naming the first id that was not found. The
 * instance holds only final references, and getRoot returns the layout's root RelativeLayout.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSkickerFaceBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it receives to RelativeLayout, so that view
     * must be a RelativeLayout or a subclass, or a ClassCastException is thrown.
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

    /**
     * Declared as LinearLayout, so the view with id rl_price must be a LinearLayout or subclass.
     * findChildViewById returns it through an unchecked generic cast, so a different type fails
     * with a ClassCastException at the assignment in bind.
     */
    @NonNull
    public final LinearLayout rlPrice;

    @NonNull
    public final RelativeLayout rlProgress;

    @NonNull
    public final TextView tvFreeTime;

    /**
     * Private, so every instance comes from bind, which has already checked each view for null.
     */
    private ItemSkickerFaceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView iconAvatar, @NonNull ImageView iconDownload,
            @NonNull ImageView iconSale, @NonNull RelativeLayout rlAvatar,
            @NonNull LinearLayout rlPrice, @NonNull RelativeLayout rlProgress,
            @NonNull TextView tvFreeTime) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconAvatar = iconAvatar;
        this.iconDownload = iconDownload;
        this.iconSale = iconSale;
        this.rlAvatar = rlAvatar;
        this.rlPrice = rlPrice;
        this.rlProgress = rlProgress;
        this.tvFreeTime = tvFreeTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkickerFaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkickerFaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. With true, LayoutInflater would
        // return the parent instead of the layout root, and bind needs the root. The parent is
        // still used to build matching layout params.
        View root = inflater.inflate(R.layout.item_skicker_face, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent, or
            // addView throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkickerFaceBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.icon;
            // findChildViewById searches below rootView, not rootView itself, so the root's own id
            // never satisfies a lookup.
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

            id = R.id.rl_price;
            LinearLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
            if (rlPrice == null) {
                break missingId;
            }

            id = R.id.rlProgress;
            RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
            if (rlProgress == null) {
                break missingId;
            }

            id = R.id.tv_free_time;
            TextView tvFreeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeTime == null) {
                break missingId;
            }

            // Reached only after all eight lookups return non-null, so no field of the new
            // instance is ever null.
            return new ItemSkickerFaceBinding((RelativeLayout) rootView, icon, iconAvatar,
                    iconDownload, iconSale, rlAvatar, rlPrice, rlProgress, tvFreeTime);
        }
        // getResourceName turns the first id that failed into its full package:type/entry name. If
        // both icon_sale and tv_free_time are absent, the message names icon_sale, because the
        // lookups stop at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
