/*
 * Binds eight views of the item_skicker_videomatch layout to final fields under a root
 * RelativeLayout. Callers either inflate a new layout, optionally adding it to a parent, or hand
 * an inflated view to bind directly. bind resolves each required id in sequence and returns a
 * complete binding. Otherwise it throws a NullPointerException for the first id it cannot find.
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

public final class ItemSkickerVideomatchBinding implements ViewBinding {
    /**
     * Holds the view given to bind, cast to RelativeLayout. Any other root type makes bind fail
     * with a ClassCastException.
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
     * Typed as LinearLayout, so the layout's rl_price view must be a LinearLayout or subclass. A
     * different type causes a ClassCastException in bind when the lookup result is assigned.
     */
    @NonNull
    public final LinearLayout rlPrice;

    @NonNull
    public final RelativeLayout rlProgress;

    /**
     * Holds the TextView with id tv_free_time.
     */
    @NonNull
    public final TextView tvFreeTime;

    /**
     * Private, so every instance is built by bind with views it has already null-checked.
     */
    private ItemSkickerVideomatchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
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
    public static ItemSkickerVideomatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result carries no container layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkickerVideomatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because true would make LayoutInflater return the
        // parent. The manual addView below attaches the view instead, keeping root as the layout's
        // own root for bind.
        View root = inflater.inflate(R.layout.item_skicker_videomatch, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true. Otherwise this line
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkickerVideomatchBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.icon;
            // Searches only descendants of rootView, so an id set on the root itself is never
            // matched.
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

            // Last lookup. If this one alone is missing, the exception message names tv_free_time.
            id = R.id.tv_free_time;
            TextView tvFreeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeTime == null) {
                break missingId;
            }

            // Runs only when all eight lookups have succeeded.
            return new ItemSkickerVideomatchBinding((RelativeLayout) rootView, icon, iconAvatar,
                    iconDownload, iconSale, rlAvatar, rlPrice, rlProgress, tvFreeTime);
        }
        // Runs only after a break, with id still holding the failed lookup's value. For example, a
        // missing rl_avatar yields a message ending in that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
