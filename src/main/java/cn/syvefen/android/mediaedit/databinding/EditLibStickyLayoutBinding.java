/*
 * Binds the sticker layout, exposing its horizontal scroller, tip image, cover container and
 * sticker pager as typed fields alongside the root. Callers get an instance from either inflate
 * overload, which inflates and then calls bind, or from bind on an existing root. bind looks up
 * four children by id, reads the root directly for rlProcessPaster, and throws naming the first id
 * it cannot find. A successful bind therefore guarantees all six references are non-null.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.StickerViewpager;

import androidx.viewbinding.ViewBindings;

public final class EditLibStickyLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HorizontalScrollView horizontalSv;

    @NonNull
    public final ImageView ivTip;

    /**
     * Refers to the root view, the same object getRoot() returns.
     */
    @NonNull
    public final RelativeLayout rlProcessPaster;

    @NonNull
    public final LinearLayout stickerCoverContainer;

    @NonNull
    public final StickerViewpager ultraVp;

    /**
     * rootView and rlProcessPaster are both RelativeLayout, so swapping them in the call from bind
     * would still compile. The argument order there has to match this parameter list.
     */
    private EditLibStickyLayoutBinding(@NonNull RelativeLayout rootView, @NonNull HorizontalScrollView horizontalSv, @NonNull ImageView ivTip, @NonNull RelativeLayout rlProcessPaster, @NonNull LinearLayout stickerCoverContainer, @NonNull StickerViewpager ultraVp) {
        this.rootView = rootView;
        this.horizontalSv = horizontalSv;
        this.ivTip = ivTip;
        this.rlProcessPaster = rlProcessPaster;
        this.stickerCoverContainer = stickerCoverContainer;
        this.ultraVp = ultraVp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditLibStickyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLibStickyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attachment happens below, through an explicit
        // addView that needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.edit_lib_sticky_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLibStickyLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each required child sets id before its lookup, so a break leaves id pointing at the
            // child that was not found. With horizontalSv and ultraVp both missing, horizontalSv
            // is reported.
            id = R.id.horizontalSv;
            HorizontalScrollView horizontalSv = ViewBindings.findChildViewById(rootView, id);
            if (horizontalSv == null) {
                break missingId;
            }

            id = R.id.ivTip;
            ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }

            // The root is taken by cast, not by search, and id is left unchanged. A later failure
            // is still reported under the id of the child that actually failed.
            RelativeLayout rlProcessPaster = (RelativeLayout) rootView;

            id = R.id.stickerCoverContainer;
            LinearLayout stickerCoverContainer = ViewBindings.findChildViewById(rootView, id);
            if (stickerCoverContainer == null) {
                break missingId;
            }

            id = R.id.ultraVp;
            // StickerViewpager is this module's own type, and the generic lookup infers it from
            // the assignment. A view of another class under this id would fail on the cast.
            StickerViewpager ultraVp = ViewBindings.findChildViewById(rootView, id);
            if (ultraVp == null) {
                break missingId;
            }

            return new EditLibStickyLayoutBinding((RelativeLayout) rootView, horizontalSv, ivTip, rlProcessPaster, stickerCoverContainer, ultraVp);
        }
        // Reached only by a break, with id holding the failing lookup's value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
