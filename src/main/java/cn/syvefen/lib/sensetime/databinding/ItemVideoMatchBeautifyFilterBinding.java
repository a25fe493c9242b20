/*
 * Binds the icon, rl_avatar and text views of the item_video_match_beautify_filter layout to typed
 * fields under a LinearLayout root. inflate creates the layout and delegates to bind. bind looks
 * up all three ids, in order, before building the instance. A missing id stops the lookups and
 * throws a NullPointerException with that id's resource name.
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

public final class ItemVideoMatchBeautifyFilterBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout, because bind casts its argument to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final TextView text;

    /**
     * Private, so instances are created only by bind after the null checks.
     */
    private ItemVideoMatchBeautifyFilterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView icon, @NonNull RelativeLayout rlAvatar, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.rlAvatar = rlAvatar;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoMatchBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoMatchBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the return value is the layout root. The parent, if any,
        // only shapes the layout params until the optional addView below.
        View root = inflater.inflate(R.layout.item_video_match_beautify_filter, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoMatchBeautifyFilterBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.icon;
            // Searches descendants of rootView only, returning null when the id is absent.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.rl_avatar;
            RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Throws a ClassCastException if rootView is not a LinearLayout.
            return new ItemVideoMatchBeautifyFilterBinding((LinearLayout) rootView, icon, rlAvatar,
                    text);
        }
        // id holds whichever lookup failed first. If icon is missing, the later ids are never
        // checked and the message names icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
