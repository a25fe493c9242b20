/*
 * Binds the smart reply layout, a ConstraintLayout root with three ImageViews and three TextViews
 * that must all be present. bind checks them one by one in a fixed order and stops at the first
 * one missing, reporting its resource name in a NullPointerException. The inflate overloads load
 * the layout and route through bind. The root serves twice, as rootView and as smartChatLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutSmartReplyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Holds the same object as rootView, not a separate child.
     */
    @NonNull
    public final ConstraintLayout smartChatLayout;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final TextView tvTitle;

    private CCtLayoutSmartReplyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBackground, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
            @NonNull ConstraintLayout smartChatLayout, @NonNull TextView tvContent,
            @NonNull TextView tvGo, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.smartChatLayout = smartChatLayout;
        this.tvContent = tvContent;
        this.tvGo = tvGo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutSmartReplyBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // Lookups run in field order and stop at the first miss. For example, if ivIcon is
        // missing, id still holds R.id.ivIcon when the block is left, so the message names
        // ivIcon's resource and tv_content and the later ids are never searched.
        missingId: {
            id = R.id.ivBackground;
            ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // No lookup here, because the root itself is the smartChatLayout view. id is not
            // updated, so this view can never be reported missing. A root that is not a
            // ConstraintLayout throws ClassCastException.
            ConstraintLayout smartChatLayout = (ConstraintLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtLayoutSmartReplyBinding((ConstraintLayout) rootView, ivBackground,
                    ivClose, ivIcon, smartChatLayout, tvContent, tvGo, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable. It throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLayoutSmartReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutSmartReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root the parent's layout params.
        // Attaching is done below only on request, and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_smart_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
