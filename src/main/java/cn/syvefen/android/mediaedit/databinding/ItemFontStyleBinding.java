/*
 * Holds the LinearLayout root of item_font_style and five descendants: two ImageViews, a
 * ProgressBar, a RelativeLayout and a TextView. The view reaches bind either from an inflate
 * overload or directly from the caller. bind checks the ids in order and creates the binding only
 * when all five are present. Otherwise the first absent id is reported through a
 * NullPointerException, and nothing is constructed.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFontStyleBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to LinearLayout, and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView download;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final TextView text;

    private ItemFontStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView download,
            @NonNull ImageView icon, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout rlAvatar, @NonNull TextView text) {
        this.rootView = rootView;
        this.download = download;
        this.icon = icon;
        this.progressBar = progressBar;
        this.rlAvatar = rlAvatar;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFontStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a root with no parent, so layout params from a parent are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFontStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that bind receives the item root. The parent, when
        // given, still supplies layout params. addView below throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_font_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFontStyleBinding bind(@NonNull View rootView) {
        // On a failed lookup, id keeps the id that failed, because it is assigned before each
        // search and the labelled block is left immediately.
        int id;
        missingId: {
            id = R.id.download;
            ImageView download = ViewBindings.findChildViewById(rootView, id);
            if (download == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The resource id is rl_avatar while the field is rlAvatar. A layout that renames the
            // id makes this lookup return null, and bind then fails here.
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

            // Runs only after all five lookups succeeded. The root cast throws ClassCastException
            // for a non-LinearLayout root.
            return new ItemFontStyleBinding((LinearLayout) rootView, download, icon, progressBar,
                    rlAvatar, text);
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
