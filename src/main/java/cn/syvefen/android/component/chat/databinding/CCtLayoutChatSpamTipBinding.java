/*
 * Binding for the chat spam tip layout, where the FrameLayout root itself serves as flSpamTip and
 * two children, a text and a close image, are found by ID. inflate creates the root detached,
 * attaches it on request, and passes it to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutChatSpamTipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as the root returned by getRoot, not a separate child view.
     */
    @NonNull
    public final FrameLayout flSpamTip;

    @NonNull
    public final TextView tvSpamTip;

    @NonNull
    public final ImageView tvSpamTipClose;

    private CCtLayoutChatSpamTipBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSpamTip,
            @NonNull TextView tvSpamTip, @NonNull ImageView tvSpamTipClose) {
        this.rootView = rootView;
        this.flSpamTip = flSpamTip;
        this.tvSpamTip = tvSpamTip;
        this.tvSpamTipClose = tvSpamTipClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutChatSpamTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutChatSpamTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_chat_spam_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutChatSpamTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root by cast rather than by ID, because findChildViewById only
            // searches below the root and a lookup would never match the root itself.
            FrameLayout flSpamTip = (FrameLayout) rootView;

            id = R.id.tv_spam_tip;
            TextView tvSpamTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSpamTip == null) {
                break missingId;
            }

            id = R.id.tv_spam_tip_close;
            // Must be an ImageView; a view of another type under this ID fails the assignment with
            // ClassCastException.
            ImageView tvSpamTipClose = ViewBindings.findChildViewById(rootView, id);
            if (tvSpamTipClose == null) {
                break missingId;
            }

            return new CCtLayoutChatSpamTipBinding((FrameLayout) rootView, flSpamTip, tvSpamTip, tvSpamTipClose);
        }
        // Reached only from a break, with id naming tv_spam_tip or tv_spam_tip_close, whichever
        // was missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
