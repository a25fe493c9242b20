/*
 * Inflates the c_ct_dialog_letter layout and binds thirteen of its descendants to public final
 * fields: avatar and image views, the close icon, the button container and the letter text.
 * inflate creates the view tree and passes its root to bind. bind looks the ids up one by one in a
 * fixed order and stops at the first that is absent, throwing with its resource name. Otherwise it
 * hands every view to the private constructor, and getRoot returns the root as a RelativeLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogLetterBinding implements ViewBinding {
    /**
     * bind casts the given view to RelativeLayout, so the layout's top element must be a
     * RelativeLayout or a subclass of it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout dialog;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RingAvatarView ivFromUser;

    @NonNull
    public final MateImageView ivLetterBg;

    @NonNull
    public final ImageView ivTitleLeft;

    @NonNull
    public final ImageView ivTitleRight;

    @NonNull
    public final RingAvatarView ivToUser;

    /**
     * The element with id rl_button must be a FrameLayout or a subclass of it, since bind assigns
     * the lookup result to a FrameLayout local.
     */
    @NonNull
    public final FrameLayout rlButton;

    @NonNull
    public final RelativeLayout rlLetterContent;

    @NonNull
    public final TextView tvAttributeTags;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvLetterContent;

    @NonNull
    public final TextView tvTo;

    private CCtDialogLetterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dialog, @NonNull ImageView ivClose, @NonNull RingAvatarView ivFromUser, @NonNull MateImageView ivLetterBg, @NonNull ImageView ivTitleLeft, @NonNull ImageView ivTitleRight, @NonNull RingAvatarView ivToUser, @NonNull FrameLayout rlButton, @NonNull RelativeLayout rlLetterContent, @NonNull TextView tvAttributeTags, @NonNull TextView tvButton, @NonNull TextView tvLetterContent, @NonNull TextView tvTo) {
        this.rootView = rootView;
        this.dialog = dialog;
        this.ivClose = ivClose;
        this.ivFromUser = ivFromUser;
        this.ivLetterBg = ivLetterBg;
        this.ivTitleLeft = ivTitleLeft;
        this.ivTitleRight = ivTitleRight;
        this.ivToUser = ivToUser;
        this.rlButton = rlButton;
        this.rlLetterContent = rlLetterContent;
        this.tvAttributeTags = tvAttributeTags;
        this.tvButton = tvButton;
        this.tvLetterContent = tvLetterContent;
        this.tvTo = tvTo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogLetterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into layout params, so
        // whoever adds the view later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogLetterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so the inflater always returns the new root, which bind
        // needs; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_dialog_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogLetterBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.dialog;
            // Each findChildViewById result is cast on assignment to the local's declared type, so
            // a view with the right id but a different class throws ClassCastException instead of
            // reaching the missing-view path.
            RelativeLayout dialog = ViewBindings.findChildViewById(rootView, id);
            if (dialog == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_from_user;
            // Both avatars share the RingAvatarView type and differ only by id, so bind cannot
            // tell whether iv_from_user and iv_to_user sit where the layout intends.
            RingAvatarView ivFromUser = ViewBindings.findChildViewById(rootView, id);
            if (ivFromUser == null) {
                break missingId;
            }

            id = R.id.iv_letter_bg;
            MateImageView ivLetterBg = ViewBindings.findChildViewById(rootView, id);
            if (ivLetterBg == null) {
                break missingId;
            }

            id = R.id.iv_title_left;
            ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleLeft == null) {
                break missingId;
            }

            id = R.id.iv_title_right;
            ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleRight == null) {
                break missingId;
            }

            id = R.id.iv_to_user;
            RingAvatarView ivToUser = ViewBindings.findChildViewById(rootView, id);
            if (ivToUser == null) {
                break missingId;
            }

            id = R.id.rl_button;
            FrameLayout rlButton = ViewBindings.findChildViewById(rootView, id);
            if (rlButton == null) {
                break missingId;
            }

            id = R.id.rl_letter_content;
            RelativeLayout rlLetterContent = ViewBindings.findChildViewById(rootView, id);
            if (rlLetterContent == null) {
                break missingId;
            }

            id = R.id.tv_attributeTags;
            TextView tvAttributeTags = ViewBindings.findChildViewById(rootView, id);
            if (tvAttributeTags == null) {
                break missingId;
            }

            id = R.id.tv_button;
            TextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tv_letter_content;
            TextView tvLetterContent = ViewBindings.findChildViewById(rootView, id);
            if (tvLetterContent == null) {
                break missingId;
            }

            id = R.id.tv_to;
            TextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Neighbours of the same
            // type, such as the three ImageViews and four TextViews, could be swapped and still
            // compile.
            return new CCtDialogLetterBinding((RelativeLayout) rootView, dialog, ivClose,
                    ivFromUser, ivLetterBg, ivTitleLeft, ivTitleRight, ivToUser, rlButton,
                    rlLetterContent, tvAttributeTags, tvButton, tvLetterContent, tvTo);
        }
        // With iv_letter_bg absent, for example, id still holds R.id.iv_letter_bg after the break
        // and the message names it as package:id/iv_letter_bg. Later ids are not checked, so only
        // the first gap is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
