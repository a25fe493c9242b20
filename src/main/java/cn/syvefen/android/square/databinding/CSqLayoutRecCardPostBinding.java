/*
 * Binds c_sq_layout_rec_card_post, whose root is a BlockLinearLayout, to typed fields. inflate
 * creates the tree and calls bind, which takes the root as layoutPost, looks up three children by
 * ID and passes all of them to the private constructor. If a child is missing, bind throws with
 * that child's resource name.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.square.widget.BlockLinearLayout;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutRecCardPostBinding implements ViewBinding {
    @NonNull
    private final BlockLinearLayout rootView;

    /**
     * Same object as rootView, since bind fills both from the root.
     */
    @NonNull
    public final BlockLinearLayout layoutPost;

    @NonNull
    public final LinearLayout layoutPostRichMedia;

    @NonNull
    public final TextView tvPostText;

    @NonNull
    public final View vSpace;

    private CSqLayoutRecCardPostBinding(@NonNull BlockLinearLayout rootView,
            @NonNull BlockLinearLayout layoutPost, @NonNull LinearLayout layoutPostRichMedia,
            @NonNull TextView tvPostText, @NonNull View vSpace) {
        this.rootView = rootView;
        this.layoutPost = layoutPost;
        this.layoutPostRichMedia = layoutPostRichMedia;
        this.tvPostText = tvPostText;
        this.vSpace = vSpace;
    }

    @Override
    @NonNull
    public BlockLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutRecCardPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it after
     * inflation.
     */
    @NonNull
    public static CSqLayoutRecCardPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns the layout root, which bind needs, rather
        // than parent.
        View root = inflater.inflate(R.layout.c_sq_layout_rec_card_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutRecCardPostBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of another type throws
            // ClassCastException instead of the missing-view exception.
            BlockLinearLayout layoutPost = (BlockLinearLayout) rootView;

            // id is set before each lookup so that, when the block is left, it still holds the ID
            // of the view that came back null.
            id = R.id.layout_post_rich_media;
            LinearLayout layoutPostRichMedia = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostRichMedia == null) {
                break missingId;
            }

            id = R.id.tv_post_text;
            TextView tvPostText = ViewBindings.findChildViewById(rootView, id);
            if (tvPostText == null) {
                break missingId;
            }

            id = R.id.v_space;
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            return new CSqLayoutRecCardPostBinding((BlockLinearLayout) rootView, layoutPost,
                    layoutPostRichMedia, tvPostText, vSpace);
        }
        // Resource name, such as one ending in id/v_space, placed after the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
