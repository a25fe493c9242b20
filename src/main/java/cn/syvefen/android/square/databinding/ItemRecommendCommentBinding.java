/*
 * Binds the recommend-comment item layout. inflate expands it, optionally attaches it, and passes
 * the root to bind, which finds the comment frame, the rounded head image and the emoji text view,
 * in that order. The root must be a LinearLayout. The first missing child ends binding with a
 * NullPointerException carrying its resource name.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.square.widget.EmojiTextView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemRecommendCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flComment;

    @NonNull
    public final RoundedImageView imgHead;

    @NonNull
    public final EmojiTextView tvComment;

    private ItemRecommendCommentBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flComment, @NonNull RoundedImageView imgHead,
            @NonNull EmojiTextView tvComment) {
        this.rootView = rootView;
        this.flComment = flComment;
        this.imgHead = imgHead;
        this.tvComment = tvComment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent's layout parameters apply during
        // inflation; adding to the parent is done by addView below, and only on request.
        View root = inflater.inflate(R.layout.item_recommend_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendCommentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and each writes id before searching. If img_head is absent,
        // the break leaves id equal to R.id.img_head, so the message names it rather than
        // fl_comment or tv_comment.
        missingId: {
            id = R.id.fl_comment;
            FrameLayout flComment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flComment == null) {
                break missingId;
            }

            id = R.id.img_head;
            RoundedImageView imgHead = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            EmojiTextView tvComment = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            // Reached only when all three children were found; the cast fails if the layout's root
            // is not a LinearLayout.
            return new ItemRecommendCommentBinding((LinearLayout) rootView, flComment, imgHead,
                    tvComment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
