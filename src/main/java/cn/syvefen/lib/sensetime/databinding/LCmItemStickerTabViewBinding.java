/*
 * Connects the sticker tab layout to typed fields. inflate loads the layout, and bind finds the
 * tab icon and line views under the root, returning a binding only when both exist.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmItemStickerTabViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MateImageView ivTabIcon;

    @NonNull
    public final View viewLine;

    private LCmItemStickerTabViewBinding(@NonNull LinearLayout rootView,
                                         @NonNull MateImageView ivTabIcon, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivTabIcon = ivTabIcon;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmItemStickerTabViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemStickerTabViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here and attaching happens below.
        // Calling this with attachToParent true and a null parent fails on addView.
        View root = inflater.inflate(R.layout.l_cm_item_sticker_tab_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemStickerTabViewBinding bind(@NonNull View rootView) {
        int id;
        // ivTabIcon is checked before viewLine, so if both are missing the exception reports
        // ivTabIcon.
        missingId: {
            id = R.id.ivTabIcon;
            MateImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIcon == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new LCmItemStickerTabViewBinding((LinearLayout) rootView, ivTabIcon, viewLine);
        }
        // getResourceName gives a package:id/name string, so a missing viewLine produces a message
        // ending in ":id/viewLine".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
