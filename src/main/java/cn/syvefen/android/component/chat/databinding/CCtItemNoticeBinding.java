/*
 * Binds the c_ct_item_notice layout to typed final fields: the ConstraintLayout root and nine
 * required children. These children include three MateImageView instances and one plain View. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each child id in a
 * fixed order and throws at the first one that is missing, naming it in the message, so a binding
 * is only ever built with every field set.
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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView cCtNoticeActionButton;
    /**
     * MateImageView comes from an outside library. bind casts the view found for this id to that
     * class, so a view of another class throws ClassCastException.
     */
    @NonNull
    public final MateImageView cCtNoticeAttachment;
    @NonNull
    public final TextView cCtNoticeAttachmentAudio;
    @NonNull
    public final MateImageView cCtNoticeAttachmentPlayIcon;
    @NonNull
    public final TextView cCtNoticeContent;
    @NonNull
    public final MateImageView cCtNoticeHead;
    /**
     * Held as a plain View, so any view type with this id is accepted without a cast.
     */
    @NonNull
    public final View cCtNoticeMoreButton;
    @NonNull
    public final TextView cCtNoticeSubContent;
    @NonNull
    public final TextView cCtNoticeTime;

    /**
     * Only bind calls this, and only after all nine lookups have returned non-null. The four
     * TextView parameters and the three MateImageView parameters share types, so a swapped
     * argument order in bind would still compile.
     */
    private CCtItemNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cCtNoticeActionButton,
            @NonNull MateImageView cCtNoticeAttachment,
            @NonNull TextView cCtNoticeAttachmentAudio,
            @NonNull MateImageView cCtNoticeAttachmentPlayIcon,
            @NonNull TextView cCtNoticeContent,
            @NonNull MateImageView cCtNoticeHead,
            @NonNull View cCtNoticeMoreButton,
            @NonNull TextView cCtNoticeSubContent,
            @NonNull TextView cCtNoticeTime) {
        this.rootView = rootView;
        this.cCtNoticeActionButton = cCtNoticeActionButton;
        this.cCtNoticeAttachment = cCtNoticeAttachment;
        this.cCtNoticeAttachmentAudio = cCtNoticeAttachmentAudio;
        this.cCtNoticeAttachmentPlayIcon = cCtNoticeAttachmentPlayIcon;
        this.cCtNoticeContent = cCtNoticeContent;
        this.cCtNoticeHead = cCtNoticeHead;
        this.cCtNoticeMoreButton = cCtNoticeMoreButton;
        this.cCtNoticeSubContent = cCtNoticeSubContent;
        this.cCtNoticeTime = cCtNoticeTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching and then added only when attachToParent is true.
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.c_ct_item_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order the fields are declared, inside the labeled block missingId. The
     * first null result breaks out with id holding that child's id. The code after the block
     * reports it, and the block otherwise ends in a return.
     */
    @NonNull
    public static CCtItemNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, so a break always reports the child that failed,
            // not the one before it.
            id = R.id.c_ct_notice_action_button;
            TextView cCtNoticeActionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeActionButton == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_attachment;
            MateImageView cCtNoticeAttachment = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeAttachment == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_attachment_audio;
            TextView cCtNoticeAttachmentAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeAttachmentAudio == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_attachment_play_icon;
            MateImageView cCtNoticeAttachmentPlayIcon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeAttachmentPlayIcon == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_content;
            TextView cCtNoticeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeContent == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_head;
            MateImageView cCtNoticeHead = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeHead == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_more_button;
            // No cast is needed because the field type is View.
            View cCtNoticeMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeMoreButton == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_sub_content;
            TextView cCtNoticeSubContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeSubContent == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_time;
            TextView cCtNoticeTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeTime == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new CCtItemNoticeBinding((ConstraintLayout) rootView, cCtNoticeActionButton, cCtNoticeAttachment,
                    cCtNoticeAttachmentAudio, cCtNoticeAttachmentPlayIcon, cCtNoticeContent, cCtNoticeHead,
                    cCtNoticeMoreButton, cCtNoticeSubContent, cCtNoticeTime);
        }
        // Example: if c_ct_notice_content is missing, id still holds R.id.c_ct_notice_content at
        // the break. getResourceName then yields a name ending in :id/c_ct_notice_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
