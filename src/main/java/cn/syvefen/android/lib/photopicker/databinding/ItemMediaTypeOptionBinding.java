/*
 * Holds typed references to the children of the item_media_type_option layout: a Lottie animation
 * view, a shadow view, a RelativeLayout container and a tag TextView. Callers get an instance from
 * an inflate overload, which inflates the layout and hands the root to bind, or by calling bind on
 * an existing view. Construction is private, so bind's all-or-nothing check is the only way to
 * create one.
 */
package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.view.SquareFrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemMediaTypeOptionBinding implements ViewBinding {
    @NonNull
    private final SquareFrameLayout rootView;

    /**
     * Lottie's animation view; bind casts the view found under image_lottie to this type.
     */
    @NonNull
    public final LottieAnimationView imageLottie;

    @NonNull
    public final View ivShadow;

    @NonNull
    public final RelativeLayout rlLottie;

    @NonNull
    public final TextView tvTag;

    private ItemMediaTypeOptionBinding(@NonNull SquareFrameLayout rootView, @NonNull LottieAnimationView imageLottie, @NonNull View ivShadow, @NonNull RelativeLayout rlLottie, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.imageLottie = imageLottie;
        this.ivShadow = ivShadow;
        this.rlLottie = rlLottie;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public SquareFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaTypeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here. Attaching happens separately and
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_media_type_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaTypeOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaTypeOptionBinding bind(@NonNull View rootView) {
        int id;
        // On any break, id holds the ID whose lookup returned null. The four lookups run in this
        // order: image_lottie, iv_shadow, rl_lottie, tv_tag.
        missingId:
        {
            id = R.id.image_lottie;
            LottieAnimationView imageLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (imageLottie == null) {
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
            id = R.id.tv_tag;
            TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }
            // Only reached when every lookup succeeded. The root must be a SquareFrameLayout or
            // the cast throws.
            return new ItemMediaTypeOptionBinding((SquareFrameLayout) rootView, imageLottie, ivShadow, rlLottie, tvTag);
        }
        // Converts the failing ID to its resource name so the NullPointerException message says
        // which child the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
