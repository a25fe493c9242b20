/*
 * Binds the R.layout.c_ct_layout_input_reply layout, whose FrameLayout root contains a close
 * ImageView and an EmojiTextView. bind uses the root itself as flReply, looks up the other two
 * children by id, and throws naming the first one missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutInputReplyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView. bind casts the root instead of searching, so a root that is not a
     * FrameLayout fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout flReply;

    @NonNull
    public final ImageView imgReplyClose;

    @NonNull
    public final EmojiTextView tvReplyContent;

    private CCtLayoutInputReplyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flReply,
            @NonNull ImageView imgReplyClose, @NonNull EmojiTextView tvReplyContent) {
        this.rootView = rootView;
        this.flReply = flReply;
        this.imgReplyClose = imgReplyClose;
        this.tvReplyContent = tvReplyContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutInputReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutInputReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies only layout params here. Attaching is done in the next step, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_layout_input_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutInputReplyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Runs before any id is assigned, so this step can fail only with ClassCastException
            // and never through the missing-view path that reads id.
            FrameLayout flReply = (FrameLayout) rootView;

            id = R.id.img_reply_close;
            ImageView imgReplyClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgReplyClose == null) {
                break missingId;
            }

            id = R.id.tv_reply_content;
            EmojiTextView tvReplyContent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReplyContent == null) {
                break missingId;
            }

            return new CCtLayoutInputReplyBinding((FrameLayout) rootView, flReply, imgReplyClose, tvReplyContent);
        }
        // Reached only through a break, when id holds the last lookup attempted. For example, a
        // missing tv_reply_content gives "Missing required view with ID:
        // <package>:id/tv_reply_content".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
