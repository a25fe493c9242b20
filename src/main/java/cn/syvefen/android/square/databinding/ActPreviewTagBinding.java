/*
 * Binds the act_preview_tag layout, whose RelativeLayout root holds a title row and a
 * HackyViewPager, to six typed public fields. inflate builds the tree and hands its root to bind.
 * bind resolves each id in turn and constructs the binding only when all six are present;
 * otherwise it throws a NullPointerException naming the first id it could not find. The root is
 * reachable only through getRoot.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.photopicker.view.HackyViewPager;

import androidx.viewbinding.ViewBindings;

public final class ActPreviewTagBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvDownLoad;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final HackyViewPager vpPreview;

    private ActPreviewTagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull RelativeLayout rlTitle, @NonNull TextView tvDownLoad, @NonNull TextView tvLogin,
            @NonNull TextView tvTitle, @NonNull HackyViewPager vpPreview) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlTitle = rlTitle;
        this.tvDownLoad = tvDownLoad;
        this.tvLogin = tvLogin;
        this.tvTitle = tvTitle;
        this.vpPreview = vpPreview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPreviewTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment; the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPreviewTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, supplies layout params only; attaching happens through addView
        // below, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.act_preview_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPreviewTagBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here with id still set to that view's id; the return inside the
        // block is reached only when all six were found.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tvDownLoad;
            TextView tvDownLoad = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDownLoad == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Example: if vpPreview is missing, the five earlier fields are found, id becomes
            // R.id.vpPreview, and the exception names that resource.
            id = R.id.vpPreview;
            HackyViewPager vpPreview = (HackyViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpPreview == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed in is not a
            // RelativeLayout.
            return new ActPreviewTagBinding((RelativeLayout) rootView, ivBack, rlTitle, tvDownLoad,
                    tvLogin, tvTitle, vpPreview);
        }
        // Only the first absent id is reported, even if more views are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
