/*
 * Binds the c_usr_dialog_visit_tip layout, with a LinearLayout root, to two images and three
 * texts. Callers use either inflate overload, which inflates the layout and calls bind, or call
 * bind on a root they already have. bind looks up the five children in a fixed order and either
 * builds the binding or throws naming the first absent view. The fields are final, so an instance
 * stays tied to one inflated root.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogVisitTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Image child looked up first in bind; if it is absent, no other view is searched.
     */
    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgIllustration;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvExplosure;

    @NonNull
    public final TextView tvTip;

    private CUsrDialogVisitTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
            @NonNull ImageView imgIllustration, @NonNull TextView tvContent,
            @NonNull TextView tvExplosure, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgIllustration = imgIllustration;
        this.tvContent = tvContent;
        this.tvExplosure = tvExplosure;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogVisitTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogVisitTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent for LayoutParams only; attachToRoot false keeps the layout root as the
        // return value handed to bind.
        View root = inflater.inflate(R.layout.c_usr_dialog_visit_tip, parent, false);
        // A true flag with a null parent fails at addView, so parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogVisitTipBinding bind(@NonNull View rootView) {
        int id;
        // Order is img_close, img_illustration, tv_content, tv_explosure, tv_tip; id tracks the
        // current one so the break below reports it.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_illustration;
            ImageView imgIllustration = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgIllustration == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_explosure;
            TextView tvExplosure = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExplosure == null) {
                break missingId;
            }

            // Last check; reaching it means the four earlier views were all found.
            id = R.id.tv_tip;
            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // All five children exist here; a root that is not a LinearLayout still throws
            // ClassCastException at this cast.
            return new CUsrDialogVisitTipBinding((LinearLayout) rootView, imgClose, imgIllustration, tvContent, tvExplosure, tvTip);
        }
        // Builds a name such as one ending in id/tv_explosure from the failing id and throws it as
        // a NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
