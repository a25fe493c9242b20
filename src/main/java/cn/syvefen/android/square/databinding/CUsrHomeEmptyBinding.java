/*
 * Binds the c_usr_home_empty layout, a LinearLayout root holding the empty_text text view and the
 * post_empty_image image view. inflate builds the tree and calls bind, which resolves both
 * children or throws. The returned holder exposes them as final fields alongside getRoot.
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

public final class CUsrHomeEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ImageView postEmptyImage;

    private CUsrHomeEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText, @NonNull ImageView postEmptyImage) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.postEmptyImage = postEmptyImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrHomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrHomeEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; attaching happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_usr_home_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so a layout lacking either
        // child fails here before the caller gets a holder.
        return bind(root);
    }

    @NonNull
    public static CUsrHomeEmptyBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search so the throw below can name the missing child.
        // empty_text is checked first, so if neither child exists only empty_text appears in the
        // message.
        missingId: {
            id = R.id.empty_text;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.post_empty_image;
            ImageView postEmptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (postEmptyImage == null) {
                break missingId;
            }

            // Casting throws ClassCastException if the root is not a LinearLayout.
            return new CUsrHomeEmptyBinding((LinearLayout) rootView, emptyText, postEmptyImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
