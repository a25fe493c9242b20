/*
 * Connects the small image preview item layout to typed fields. inflate loads the layout and
 * passes its root to bind, which finds the two child views by ID and either builds the binding or
 * throws when one is absent. Every public field is non-null once a binding is returned.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmItemSmallImagePreviewViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MateImageView ivTextBg;

    @NonNull
    public final View selectState;

    private LCmItemSmallImagePreviewViewBinding(@NonNull FrameLayout rootView,
                                                @NonNull MateImageView ivTextBg, @NonNull View selectState) {
        this.rootView = rootView;
        this.ivTextBg = ivTextBg;
        this.selectState = selectState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmItemSmallImagePreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemSmallImagePreviewViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attach false lets the inflater derive layout params from parent while
        // still returning the inflated root. Attaching is then done by hand, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.l_cm_item_small_image_preview_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemSmallImagePreviewViewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the ID just tried, so the
        // message names the first missing view.
        missingId: {
            id = R.id.iv_text_bg;
            MateImageView ivTextBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTextBg == null) {
                break missingId;
            }

            id = R.id.select_state;
            View selectState = ViewBindings.findChildViewById(rootView, id);
            if (selectState == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a FrameLayout.
            return new LCmItemSmallImagePreviewViewBinding((FrameLayout) rootView, ivTextBg,
                    selectState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
