/*
 * Binds the item_post_authority_layout tree: a ConstraintLayout root and two TextViews,
 * tvAuthority and tvBlock, found by id. The inflate overloads create the tree and call bind. bind
 * looks up tvAuthority first, then tvBlock, and throws a NullPointerException naming whichever is
 * absent first. A binding it returns therefore always holds both views.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPostAuthorityLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAuthority;

    @NonNull
    public final TextView tvBlock;

    private ItemPostAuthorityLayoutBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull TextView tvAuthority,
                                           @NonNull TextView tvBlock) {
        this.rootView = rootView;
        this.tvAuthority = tvAuthority;
        this.tvBlock = tvBlock;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostAuthorityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostAuthorityLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the ConstraintLayout root is returned and passed to
        // bind. When attachToParent is true it is added to parent afterwards, and parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.item_post_authority_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostAuthorityLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Either lookup breaks out of this block when it finds nothing. If tvAuthority is present
        // but tvBlock is missing, id is R.id.tvBlock when the exception is built.
        missingId:
        {
            id = R.id.tvAuthority;
            TextView tvAuthority = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuthority == null) {
                break missingId;
            }

            id = R.id.tvBlock;
            TextView tvBlock = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlock == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both lookups pass, so a different
            // root type throws ClassCastException here.
            return new ItemPostAuthorityLayoutBinding((ConstraintLayout) rootView, tvAuthority,
                    tvBlock);
        }
        // getResourceName gives the missing id's package:type/entry name, so the message
        // identifies the view by its layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
