/*
 * Binds the group preview title bar. inflate builds the layout, and bind requires an icon and a
 * preview tip text by ID. It stores the ConstraintLayout root as both rootView and
 * previewGroupTitle. The first missing child stops binding with an exception naming its ID.
 */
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

public final class CCtLayoutGroupPreviewTitleBinding implements ViewBinding {

    @NonNull
    public final ImageView icon;

    /**
     * Holds the root view, not a separately found child; bind passes the same object here and as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout previewGroupTitle;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPreviewTip;

    private CCtLayoutGroupPreviewTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull ConstraintLayout previewGroupTitle, @NonNull TextView tvPreviewTip) {
        this.rootView = rootView;
        this.icon = icon;
        this.previewGroupTitle = previewGroupTitle;
        this.tvPreviewTip = tvPreviewTip;
    }

    /**
     * The root cast sits between the two lookups. A missing icon is therefore reported by ID
     * before a root that is not a ConstraintLayout can raise ClassCastException, and a wrong root
     * type is caught before tvPreviewTip is checked.
     */
    @NonNull
    public static CCtLayoutGroupPreviewTitleBinding bind(@NonNull View rootView) {
        int i = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            i = R.id.tvPreviewTip;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                return new CCtLayoutGroupPreviewTitleBinding(constraintLayout, imageView, constraintLayout, textView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtLayoutGroupPreviewTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated detached first so the parent's layout parameters are used;
     * attachment happens only on request and needs a non-null parent.
     */
    @NonNull
    public static CCtLayoutGroupPreviewTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.c_ct_layout_group_preview_title, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
