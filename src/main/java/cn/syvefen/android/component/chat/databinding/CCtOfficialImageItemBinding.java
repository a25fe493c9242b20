/*
 * Turns the layout c_ct_official_image_item into a holder for its ConstraintLayout root, a plain
 * view under chek_box, a RoundImageView and a RingShapeTextView. The inflate overloads build the
 * tree and pass it to bind. bind checks the three ids in that order and throws a
 * NullPointerException naming the first one that is missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtOfficialImageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so whatever view class the layout puts under chek_box is accepted.
     */
    @NonNull
    public final View chekBox;

    @NonNull
    public final RoundImageView officialImage;

    @NonNull
    public final RingShapeTextView tvPreview;

    /**
     * Private and reached only from bind with views already found, so all three fields are
     * non-null.
     */
    private CCtOfficialImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull View chekBox,
            @NonNull RoundImageView officialImage, @NonNull RingShapeTextView tvPreview) {
        this.rootView = rootView;
        this.chekBox = chekBox;
        this.officialImage = officialImage;
        this.tvPreview = tvPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtOfficialImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, a non-null parent is required, because the root is added to it
     * directly after inflation.
     */
    @NonNull
    public static CCtOfficialImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_official_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the last two lookups cast, so a wrong class under official_image or tv_preview throws
     * ClassCastException, while chek_box can fail only by being absent.
     */
    @NonNull
    public static CCtOfficialImageItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        id = R.id.chek_box;
        View chekBox = ViewBindings.findChildViewById(rootView, id);
        if (chekBox != null) {
            id = R.id.official_image;
            RoundImageView officialImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (officialImage != null) {
                id = R.id.tv_preview;
                RingShapeTextView tvPreview = (RingShapeTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvPreview != null) {
                    return new CCtOfficialImageItemBinding((ConstraintLayout) rootView, chekBox,
                            officialImage, tvPreview);
                }
            }
        }
        // id is left on the first lookup that returned null; a missing preview text, for example,
        // gives a name ending in id/tv_preview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
