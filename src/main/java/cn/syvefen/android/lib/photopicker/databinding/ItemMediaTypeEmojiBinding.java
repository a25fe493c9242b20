/*
 * Holds typed references to the four required children of the item_media_type_emoji layout: a
 * Lottie animation view, a shadow view, a RelativeLayout and a tag TextView. Both inflate
 * overloads end in bind, which checks the children in a fixed order and builds the holder only
 * once all of them are found. The fields are final, so a binding stays tied to the views it was
 * built from.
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

public final class ItemMediaTypeEmojiBinding implements ViewBinding {
    @NonNull
    private final SquareFrameLayout rootView;

    @NonNull
    public final LottieAnimationView emojiLottie;

    @NonNull
    public final View ivShadow;

    @NonNull
    public final RelativeLayout rlLottie;

    @NonNull
    public final TextView tvTag;

    private ItemMediaTypeEmojiBinding(@NonNull SquareFrameLayout rootView, @NonNull LottieAnimationView emojiLottie, @NonNull View ivShadow, @NonNull RelativeLayout rlLottie, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.emojiLottie = emojiLottie;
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
    public static ItemMediaTypeEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_media_type_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMediaTypeEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is not attached, and its XML layout attributes are
        // dropped because there is no parent to create layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaTypeEmojiBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each failed lookup jump straight to the error path with id still holding
        // the ID just searched. If rl_lottie is absent, for example, tv_tag is never looked up.
        missingId:
        {
            id = R.id.emoji_lottie;
            LottieAnimationView emojiLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (emojiLottie == null) {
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
            // All four children exist at this point. The root cast assumes the layout's top
            // element is a SquareFrameLayout and throws ClassCastException otherwise.
            return new ItemMediaTypeEmojiBinding((SquareFrameLayout) rootView, emojiLottie, ivShadow, rlLottie, tvTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child is reported as a NullPointerException carrying the resource name, never
        // as a null return or a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
