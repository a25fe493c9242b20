/*
 * Binds the reply strip layout, whose root is a FrameLayout. bind casts the root, requires the
 * close icon and the emoji-capable reply text by ID, and returns an instance exposing them.
 * CCtLayoutGroupInputBarBinding.bind also calls it on the view it finds under vs_group_replay.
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

public final class CCtLayoutGroupInputReplyBinding implements ViewBinding {

    /**
     * Same object as rootView; bind passes the root view for both.
     */
    @NonNull
    public final FrameLayout flReply;

    @NonNull
    public final ImageView imgReplyClose;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EmojiTextView tvReplyContent;

    private CCtLayoutGroupInputReplyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flReply, @NonNull ImageView imgReplyClose, @NonNull EmojiTextView tvReplyContent) {
        this.rootView = rootView;
        this.flReply = flReply;
        this.imgReplyClose = imgReplyClose;
        this.tvReplyContent = tvReplyContent;
    }

    /**
     * The FrameLayout cast happens first, so a root of another type fails with ClassCastException
     * before any lookup. After that, i names whichever of img_reply_close or tv_reply_content is
     * absent first.
     */
    @NonNull
    public static CCtLayoutGroupInputReplyBinding bind(@NonNull View rootView) {
        FrameLayout frameLayout = (FrameLayout) rootView;
        int i = R.id.img_reply_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.tv_reply_content;
            EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(rootView, i);
            if (emojiTextView != null) {
                return new CCtLayoutGroupInputReplyBinding(frameLayout, frameLayout, imageView, emojiTextView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtLayoutGroupInputReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent's layout parameters still apply, then adds the view
     * to the parent only when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static CCtLayoutGroupInputReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.c_ct_layout_group_input_reply, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
