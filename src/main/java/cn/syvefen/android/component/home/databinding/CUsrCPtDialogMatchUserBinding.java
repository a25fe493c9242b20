/*
 * Binds the views of the layout c_usr_c_pt_dialog_match_user to typed fields. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up eighteen child views
 * by id, casts each to its expected class and passes them all to the private constructor. The
 * result holds the root as a RelativeLayout and one public final field per child, so callers reach
 * each view without repeating the lookup. If any id is absent, binding stops with a
 * NullPointerException that names that id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.view.CaptureTouchLinearLayout;

import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its constructor is private, so the static inflate and bind methods are
 * the only way to get an instance; each field is assigned once and never reassigned.
 */
public final class CUsrCPtDialogMatchUserBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the app's CaptureTouchLinearLayout, so the view under this id must be that class or
     * a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final CaptureTouchLinearLayout dialogRlUserToChat;

    /**
     * emoji1 to emoji4 and ivPic1 to ivPic3 are separate fields rather than arrays; each one comes
     * from its own id in bind.
     */
    @NonNull
    public final TextView emoji1;

    @NonNull
    public final TextView emoji2;

    @NonNull
    public final TextView emoji3;

    @NonNull
    public final TextView emoji4;

    @NonNull
    public final RingAvatarView ivAvatarMe;

    @NonNull
    public final RingAvatarView ivAvatarOther;

    @NonNull
    public final ImageView ivPic1;

    @NonNull
    public final ImageView ivPic2;

    @NonNull
    public final ImageView ivPic3;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llPics;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView tvFastSayHi;

    @NonNull
    public final TextView tvHisStatus;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToChat;

    private CUsrCPtDialogMatchUserBinding(@NonNull RelativeLayout rootView,
            @NonNull CaptureTouchLinearLayout dialogRlUserToChat, @NonNull TextView emoji1,
            @NonNull TextView emoji2, @NonNull TextView emoji3, @NonNull TextView emoji4,
            @NonNull RingAvatarView ivAvatarMe, @NonNull RingAvatarView ivAvatarOther,
            @NonNull ImageView ivPic1, @NonNull ImageView ivPic2, @NonNull ImageView ivPic3,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llPics,
            @NonNull LinearLayout textContainer, @NonNull TextView tvFastSayHi,
            @NonNull TextView tvHisStatus, @NonNull TextView tvSignature, @NonNull TextView tvTitle,
            @NonNull TextView tvToChat) {
        this.rootView = rootView;
        this.dialogRlUserToChat = dialogRlUserToChat;
        this.emoji1 = emoji1;
        this.emoji2 = emoji2;
        this.emoji3 = emoji3;
        this.emoji4 = emoji4;
        this.ivAvatarMe = ivAvatarMe;
        this.ivAvatarOther = ivAvatarOther;
        this.ivPic1 = ivPic1;
        this.ivPic2 = ivPic2;
        this.ivPic3 = ivPic3;
        this.llContent = llContent;
        this.llPics = llPics;
        this.textContainer = textContainer;
        this.tvFastSayHi = tvFastSayHi;
        this.tvHisStatus = tvHisStatus;
        this.tvSignature = tvSignature;
        this.tvTitle = tvTitle;
        this.tvToChat = tvToChat;
    }

    /**
     * Returns the same RelativeLayout that bind received; attaching or showing it is up to the
     * caller.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against any
     * container and the root is left unattached.
     */
    @NonNull
    public static CUsrCPtDialogMatchUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrCPtDialogMatchUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. parent is still passed so the root's XML
        // layout params are resolved against it. Attaching by hand below means bind always
        // receives the inflated root rather than the parent, which the inflater would return if it
        // attached.
        View root = inflater.inflate(R.layout.c_usr_c_pt_dialog_match_user, parent, false);
        if (attachToParent) {
            // parent is @Nullable but is dereferenced here, so attachToParent must be false
            // whenever parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout whose children carry all eighteen ids. The lookups run in
     * the order the fields are declared.
     */
    @NonNull
    public static CUsrCPtDialogMatchUserBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this block past the return and leaves id set to the
        // failing view. For example, if emoji_3 is absent, id stays R.id.emoji_3, the lookups from
        // emoji_4 onward never run, and the message below names emoji_3.
        missingId: {
            id = R.id.dialog_rl_user_to_chat;
            // findChildViewById returns null when no child view carries the id. A view that exists
            // but has the wrong class fails at this cast with ClassCastException instead of the
            // NullPointerException below.
            CaptureTouchLinearLayout dialogRlUserToChat = (CaptureTouchLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogRlUserToChat == null) {
                break missingId;
            }

            id = R.id.emoji_1;
            TextView emoji1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emoji1 == null) {
                break missingId;
            }

            id = R.id.emoji_2;
            TextView emoji2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emoji2 == null) {
                break missingId;
            }

            id = R.id.emoji_3;
            TextView emoji3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emoji3 == null) {
                break missingId;
            }

            id = R.id.emoji_4;
            TextView emoji4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emoji4 == null) {
                break missingId;
            }

            id = R.id.iv_avatar_me;
            RingAvatarView ivAvatarMe = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarMe == null) {
                break missingId;
            }

            id = R.id.iv_avatar_other;
            RingAvatarView ivAvatarOther = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarOther == null) {
                break missingId;
            }

            id = R.id.iv_pic1;
            ImageView ivPic1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic1 == null) {
                break missingId;
            }

            id = R.id.iv_pic2;
            ImageView ivPic2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic2 == null) {
                break missingId;
            }

            id = R.id.iv_pic3;
            ImageView ivPic3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic3 == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_pics;
            LinearLayout llPics = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPics == null) {
                break missingId;
            }

            id = R.id.textContainer;
            LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.tv_fast_say_hi;
            TextView tvFastSayHi = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFastSayHi == null) {
                break missingId;
            }

            id = R.id.tv_his_status;
            TextView tvHisStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHisStatus == null) {
                break missingId;
            }

            id = R.id.tv_signature;
            TextView tvSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_to_chat;
            TextView tvToChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvToChat == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeed; the cast requires the layout's top
            // element to be a RelativeLayout.
            return new CUsrCPtDialogMatchUserBinding((RelativeLayout) rootView, dialogRlUserToChat,
                    emoji1, emoji2, emoji3, emoji4, ivAvatarMe, ivAvatarOther, ivPic1, ivPic2,
                    ivPic3, llContent, llPics, textContainer, tvFastSayHi, tvHisStatus, tvSignature,
                    tvTitle, tvToChat);
        }
        // Reached only through a break, so id is the first view that was not found;
        // getResourceName gives its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means a caller never receives a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
