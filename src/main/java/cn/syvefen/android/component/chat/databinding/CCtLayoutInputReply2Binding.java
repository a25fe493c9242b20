/*
 * Binds the R.layout.c_ct_layout_input_reply2 layout, whose ConstraintLayout root holds a
 * LinearLayout container, a plain start-line view, a close ImageView and an EmojiTextView. inflate
 * builds the tree and passes it to bind. bind looks up those four children in order, throws on the
 * first one absent, and stores all of them through the private constructor.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutInputReply2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout cCtContentContainer;

    @NonNull
    public final View cCtStartLine;

    /**
     * Same object as rootView, taken from the root itself rather than looked up by id.
     */
    @NonNull
    public final ConstraintLayout flReply2;

    @NonNull
    public final ImageView imgReplyClose2;

    /**
     * EmojiTextView comes from the vanniktech emoji library. The view under tv_reply_content2 must
     * be of that class, or the cast in bind fails.
     */
    @NonNull
    public final EmojiTextView tvReplyContent2;

    private CCtLayoutInputReply2Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cCtContentContainer,
            @NonNull View cCtStartLine, @NonNull ConstraintLayout flReply2, @NonNull ImageView imgReplyClose2,
            @NonNull EmojiTextView tvReplyContent2) {
        this.rootView = rootView;
        this.cCtContentContainer = cCtContentContainer;
        this.cCtStartLine = cCtStartLine;
        this.flReply2 = flReply2;
        this.imgReplyClose2 = imgReplyClose2;
        this.tvReplyContent2 = tvReplyContent2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutInputReply2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutInputReply2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build layout params, and the call returns the layout root. When
        // attachToParent is true, parent must be non-null because addView is then called on it.
        View root = inflater.inflate(R.layout.c_ct_layout_input_reply2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutInputReply2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.c_ct_content_container;
            LinearLayout cCtContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cCtContentContainer == null) {
                break missingId;
            }

            id = R.id.c_ct_start_line;
            // Plain View with no cast, so any view class carrying c_ct_start_line is accepted.
            View cCtStartLine = ViewBindings.findChildViewById(rootView, id);
            if (cCtStartLine == null) {
                break missingId;
            }

            // Does no lookup and does not update id. A root that is not a ConstraintLayout throws
            // ClassCastException here, after the first two lookups have already succeeded.
            ConstraintLayout flReply2 = (ConstraintLayout) rootView;

            id = R.id.img_reply_close2;
            ImageView imgReplyClose2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgReplyClose2 == null) {
                break missingId;
            }

            id = R.id.tv_reply_content2;
            EmojiTextView tvReplyContent2 = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReplyContent2 == null) {
                break missingId;
            }

            return new CCtLayoutInputReply2Binding((ConstraintLayout) rootView, cCtContentContainer, cCtStartLine,
                    flReply2, imgReplyClose2, tvReplyContent2);
        }
        // id still holds the lookup that failed, so the message names that view, for example
        // "<package>:id/img_reply_close2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
