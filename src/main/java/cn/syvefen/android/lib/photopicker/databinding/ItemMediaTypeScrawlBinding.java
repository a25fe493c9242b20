/*
 * Holds typed references to the five required children of the item_media_type_scrawl layout: an
 * ImageView, a shadow View, a RelativeLayout, a Lottie animation view and a tag TextView. inflate
 * loads the layout detached, attaches it only on request, and passes the root to bind. bind
 * resolves each child by ID in declaration order, casting it to its field type. It returns a
 * complete holder or throws NullPointerException naming the first child it could not find.
 */
package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.view.SquareFrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemMediaTypeScrawlBinding implements ViewBinding {
    /**
     * Typed as SquareFrameLayout so getRoot can return the narrower type; bind casts the given
     * root to it.
     */
    @NonNull
    private final SquareFrameLayout rootView;

    @NonNull
    public final ImageView ivNew;

    @NonNull
    public final View ivShadow;

    @NonNull
    public final RelativeLayout rlLottie;

    @NonNull
    public final LottieAnimationView scrawLottie;

    @NonNull
    public final TextView tvTag;

    private ItemMediaTypeScrawlBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageView ivNew,
                                       @NonNull View ivShadow, @NonNull RelativeLayout rlLottie, @NonNull LottieAnimationView scrawLottie, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.ivNew = ivNew;
        this.ivShadow = ivShadow;
        this.rlLottie = rlLottie;
        this.scrawLottie = scrawLottie;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public SquareFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaTypeScrawlBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps layout parameters from parent while leaving
        // the decision to attach to the check below, so inflate and bind share one path.
        View root = inflater.inflate(R.layout.item_media_type_scrawl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaTypeScrawlBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and its XML layout attributes are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaTypeScrawlBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID into id first; a null result breaks out with id naming that
        // child. If scraw_lottie is missing, for example, tv_tag is never searched and
        // scraw_lottie is reported.
        missingId:
        {
            id = R.id.iv_new;
            ImageView ivNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }
            id = R.id.iv_shadow;
            View ivShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivShadow == null) {
                break missingId;
            }
            id = R.id.rl_lottie;
            RelativeLayout rlLottie = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlLottie == null) {
                break missingId;
            }
            id = R.id.scraw_lottie;
            // The cast to Lottie's view class assumes the layout declares that class under
            // scraw_lottie; another class throws ClassCastException here.
            LottieAnimationView scrawLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (scrawLottie == null) {
                break missingId;
            }
            id = R.id.tv_tag;
            TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }
            // All five lookups found a view, so every final field is set; the root cast requires a
            // SquareFrameLayout at the top of the layout.
            return new ItemMediaTypeScrawlBinding((SquareFrameLayout) rootView, ivNew, ivShadow, rlLottie, scrawLottie, tvTag);
        }
        // Reached only by a break; the resource name identifies the missing child in the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
