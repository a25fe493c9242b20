/*
 * Gives typed access to the views of the post_component_mark layout: an icon and tip text for one
 * marker, a selected label, and an icon and text for another marker, all under a LinearLayout
 * root. inflate creates the layout and hands its root to bind. bind finds each child by ID in a
 * fixed order and refuses to build a binding if any is absent. bind can also attach to a view that
 * was inflated by other code.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class PostComponentMarkBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the supplied view to this type.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView highLightIcon;

    @NonNull
    public final TextView highLightTips;

    @NonNull
    public final TextView postSelected;

    @NonNull
    public final ImageView postTopIcon;

    @NonNull
    public final TextView postTopText;

    private PostComponentMarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView highLightIcon, @NonNull TextView highLightTips, @NonNull TextView postSelected, @NonNull ImageView postTopIcon, @NonNull TextView postTopText) {
        this.rootView = rootView;
        this.highLightIcon = highLightIcon;
        this.highLightTips = highLightTips;
        this.postSelected = postSelected;
        this.postTopIcon = postTopIcon;
        this.postTopText = postTopText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PostComponentMarkBinding bind(@NonNull View view) {

        // Tracks which ID is being looked up so the error can name it; with high_light_icon
        // present and high_light_tips missing, id still equals R.id.high_light_tips when the block
        // is exited.
        int id;
        missingId:
        {
            id = R.id.high_light_icon;
            ImageView highLightIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (highLightIcon == null) {
                break missingId;
            }

            id = R.id.high_light_tips;
            TextView highLightTips = (TextView) ViewBindings.findChildViewById(view, id);
            if (highLightTips == null) {
                break missingId;
            }

            id = R.id.post_selected;
            TextView postSelected = (TextView) ViewBindings.findChildViewById(view, id);
            if (postSelected == null) {
                break missingId;
            }

            id = R.id.post_top_icon;
            ImageView postTopIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (postTopIcon == null) {
                break missingId;
            }

            id = R.id.post_top_text;
            TextView postTopText = (TextView) ViewBindings.findChildViewById(view, id);
            if (postTopText == null) {
                break missingId;
            }

            // All five children were found; the root cast fails with ClassCastException if the
            // layout's top element is not a LinearLayout.
            return new PostComponentMarkBinding((LinearLayout) view, highLightIcon, highLightTips, postSelected, postTopIcon, postTopText);
        }
        // Produces the package-qualified name of the missing ID for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PostComponentMarkBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent-less form: no layout parameters come from a container and the view is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when a parent is given, so the parent only shapes the layout
        // parameters.
        View root = inflater.inflate(R.layout.post_component_mark, parent, false);
        // Requires a non-null parent whenever the flag is true, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
