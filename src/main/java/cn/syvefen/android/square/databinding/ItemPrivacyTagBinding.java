/*
 * Holds the single tag TextView of the item_privacy_tag layout together with its RelativeLayout
 * root. inflate creates the tree from the layout resource and passes the root to bind. bind finds
 * the child by id, and if the child is absent it throws a NullPointerException carrying the id's
 * resource name.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPrivacyTagBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tag;

    /**
     * Only bind calls this, once the tag lookup has returned a non-null view.
     */
    private ItemPrivacyTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView tag) {
        this.rootView = rootView;
        this.tag = tag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrivacyTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view; if attachToParent is true, the root is added with
     * addView, which requires parent to be non-null.
     */
    @NonNull
    public static ItemPrivacyTagBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_privacy_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrivacyTagBinding bind(@NonNull View rootView) {
        // Look up the required child; if it is missing, break out and report its id.
        int id;
        missingId: {
            id = R.id.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
            return new ItemPrivacyTagBinding((RelativeLayout) rootView, tag);
        }
        // The name produced here ends in id/tag, because that is the only id checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
