/*
 * Binds one seat layout made of a title, a description, a like counter with a Lottie animation,
 * and a FrameLayout for user content. Both inflate overloads end in bind, which takes
 * cpSeatContainer from the root itself and then looks up the six remaining views in a fixed order.
 * Any missing id stops the lookups and throws a NullPointerException naming it. The cast root is
 * exposed both as cpSeatContainer and through getRoot, so the two are one object.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutCpSeatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same ConstraintLayout as the private rootView; changing its properties through this
     * field changes the root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout cpSeatContainer;

    @NonNull
    public final RelativeLayout llLikeContainer;

    @NonNull
    public final LottieAnimationView lottieLike;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvSeatDesc;

    @NonNull
    public final TextView tvSeatTitle;

    @NonNull
    public final FrameLayout userContainer;

    private CVpLayoutCpSeatBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cpSeatContainer, @NonNull RelativeLayout llLikeContainer,
            @NonNull LottieAnimationView lottieLike, @NonNull TextView tvLikeCount,
            @NonNull TextView tvSeatDesc, @NonNull TextView tvSeatTitle,
            @NonNull FrameLayout userContainer) {
        this.rootView = rootView;
        this.cpSeatContainer = cpSeatContainer;
        this.llLikeContainer = llLikeContainer;
        this.lottieLike = lottieLike;
        this.tvLikeCount = tvLikeCount;
        this.tvSeatDesc = tvSeatDesc;
        this.tvSeatTitle = tvSeatTitle;
        this.userContainer = userContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutCpSeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutCpSeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the root take layout params from
        // the parent while bind still receives the root itself.
        View root = inflater.inflate(R.layout.c_vp_layout_cp_seat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutCpSeatBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each break leaves id on the view that was not found; for example, with tvLikeCount
        // missing, the lookups stop there and tvSeatDesc, tvSeatTitle and userContainer are not
        // checked.
        missingId: {
            // Obtained by a cast rather than a lookup, so it cannot trigger the missing-id path; a
            // root of another type throws ClassCastException here.
            ConstraintLayout cpSeatContainer = (ConstraintLayout) rootView;

            id = R.id.llLikeContainer;
            RelativeLayout llLikeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLikeContainer == null) {
                break missingId;
            }

            id = R.id.lottieLike;
            LottieAnimationView lottieLike = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieLike == null) {
                break missingId;
            }

            id = R.id.tvLikeCount;
            TextView tvLikeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tvSeatDesc;
            TextView tvSeatDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeatDesc == null) {
                break missingId;
            }

            id = R.id.tvSeatTitle;
            TextView tvSeatTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeatTitle == null) {
                break missingId;
            }

            id = R.id.userContainer;
            FrameLayout userContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (userContainer == null) {
                break missingId;
            }

            // rootView is cast again here; it refers to the same object as cpSeatContainer, which
            // is why the constructor receives both.
            return new CVpLayoutCpSeatBinding((ConstraintLayout) rootView, cpSeatContainer, llLikeContainer,
                    lottieLike, tvLikeCount, tvSeatDesc, tvSeatTitle, userContainer);
        }
        // Only llLikeContainer through userContainer can bring control here, since cpSeatContainer
        // is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
