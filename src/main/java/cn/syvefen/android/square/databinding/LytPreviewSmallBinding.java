/*
 * Binds lyt_preview_small: a LinearLayout root holding an ImageView with id image and a view with
 * id iv_selected. The inflate overloads create the tree and pass it to bind. bind looks up both
 * ids in order and constructs the binding, or throws a NullPointerException naming the first one
 * missing.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class LytPreviewSmallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView image;
    /**
     * Typed as plain View, so bind applies no cast here and accepts any view class with id
     * iv_selected, unlike image, which must be an ImageView.
     */
    @NonNull
    public final View ivSelected;

    private LytPreviewSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
                                   @NonNull View ivSelected) {
        this.rootView = rootView;
        this.image = image;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LytPreviewSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LytPreviewSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created unattached with parent supplying only layout params. A true
        // attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.lyt_preview_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LytPreviewSmallBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and leaves id on the failed lookup.
        // If image is found but iv_selected is not, id is R.id.iv_selected when the throw is
        // reached.
        missingId:
        {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            View ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed; another root type
            // fails with ClassCastException instead of the missing-id error.
            return new LytPreviewSmallBinding((LinearLayout) rootView, image, ivSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
