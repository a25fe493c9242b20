/*
 * Binds the c_ct_item_recomment_emoji layout, a ConstraintLayout root with a LottieAnimationView
 * icon and a TextView label, to typed fields. inflate creates the root and passes it to bind. bind
 * finds emoji_icon and then interact_text, building the instance only when both exist. Otherwise
 * it throws with the name of the first id it could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemRecommentEmojiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView emojiIcon;

    @NonNull
    public final TextView interactText;

    private CCtItemRecommentEmojiBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView emojiIcon, @NonNull TextView interactText) {
        this.rootView = rootView;
        this.emojiIcon = emojiIcon;
        this.interactText = interactText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemRecommentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container-derived layout params are applied to the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRecommentEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that bind receives the ConstraintLayout root. The manual
        // addView requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_recomment_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRecommentEmojiBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Looked up first, so if both children are missing, the exception names emoji_icon.
            id = R.id.emoji_icon;
            LottieAnimationView emojiIcon = ViewBindings.findChildViewById(rootView, id);
            if (emojiIcon == null) {
                break missingId;
            }

            id = R.id.interact_text;
            TextView interactText = ViewBindings.findChildViewById(rootView, id);
            if (interactText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after both
            // lookups have succeeded.
            return new CCtItemRecommentEmojiBinding((ConstraintLayout) rootView, emojiIcon,
                    interactText);
        }
        // id holds the id of the failed lookup, turned into a package:type/name string by
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
