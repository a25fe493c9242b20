package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the `c_ct_item_chat_love_ring_match` layout.
 *
 * This class provides type-safe access to all the views in the layout,
 * eliminating the need to use findViewById.
 */
public final class CCtItemChatLoveRingMatchBinding implements ViewBinding {
    // The root view of the layout, which is a ConstraintLayout.
    @NonNull
    private final ConstraintLayout rootView;

    // The love arrow image.
    @NonNull
    public final ImageView ivLoveArrow;

    // The love flag image.
    @NonNull
    public final ImageView ivLoveFlag;

    // The timestamp text.
    @NonNull
    public final TextView timestamp;

    // The love content text.
    @NonNull
    public final TextView tvLoveContent;

    // The love background view.
    @NonNull
    public final View vLoveBg;

    // The private constructor of the class.
    private CCtItemChatLoveRingMatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLoveArrow, @NonNull ImageView ivLoveFlag,
            @NonNull TextView timestamp, @NonNull TextView tvLoveContent,
            @NonNull View vLoveBg) {
        this.rootView = rootView;
        this.ivLoveArrow = ivLoveArrow;
        this.ivLoveFlag = ivLoveFlag;
        this.timestamp = timestamp;
        this.tvLoveContent = tvLoveContent;
        this.vLoveBg = vLoveBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // The static method to inflate the layout.
    @NonNull
    public static CCtItemChatLoveRingMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // The static method to inflate the layout.
    @NonNull
    public static CCtItemChatLoveRingMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached; parent only supplies layout params, and the view is added
        // to it below if requested.
        View root = inflater.inflate(R.layout.c_ct_item_chat_love_ring_match, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // The static method to bind the layout.
    @NonNull
    public static CCtItemChatLoveRingMatchBinding bind(@NonNull View rootView) {
        // The ID of the view currently being looked up.
        int id;
        // id always holds the ID being searched, so after a break the error names the first
        // missing child.
        missingId: {
            id = R.id.iv_love_arrow;
            ImageView ivLoveArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivLoveArrow == null) {
                // Leave the block if the ImageView is not found.
                break missingId;
            }

            id = R.id.iv_love_flag;
            ImageView ivLoveFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivLoveFlag == null) {
                // Leave the block if the ImageView is not found.
                break missingId;
            }

            id = R.id.timestamp;
            TextView timestamp = ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                // Leave the block if the TextView is not found.
                break missingId;
            }

            id = R.id.tv_love_content;
            TextView tvLoveContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveContent == null) {
                // Leave the block if the TextView is not found.
                break missingId;
            }

            id = R.id.v_love_bg;
            // This child is typed as plain View, so any view type with this ID satisfies the
            // lookup.
            View vLoveBg = ViewBindings.findChildViewById(rootView, id);
            if (vLoveBg == null) {
                // Leave the block if the View is not found.
                break missingId;
            }

            // Return the binding object if all the views are found.
            return new CCtItemChatLoveRingMatchBinding((ConstraintLayout) rootView, ivLoveArrow,
                    ivLoveFlag, timestamp, tvLoveContent, vLoveBg);
        }
        // If any of the views are not found, throw a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
