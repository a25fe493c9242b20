/*
 * Wraps the chat card layout c_ct_view_chat_card_new and gives callers typed, final references to
 * its image, text, flow-layout and container children. Callers either use inflate, which builds
 * the view tree and hands its root to bind, or call bind on a tree that is already inflated. bind
 * looks up each child by id in a fixed order. It either returns an instance whose every field is
 * set or throws, so no field is ever left null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.FlowLayoutWithMaxLine;

import androidx.viewbinding.ViewBindings;

public final class CCtViewChatCardNewBinding implements ViewBinding {
    /**
     * Holds the view passed to bind and is returned by getRoot; it is the same object as the
     * public rootview field.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout closeNotifyTip;
    @NonNull
    public final FlowLayoutWithMaxLine flAttributeTags;
    @NonNull
    public final FlowLayoutWithMaxLine flPurpose;
    @NonNull
    public final MateImageView ivAvatar;
    @NonNull
    public final FrameLayout ivOpenNotify;
    @NonNull
    public final MateImageView ivVoiceToPlay;
    @NonNull
    public final LinearLayout llMore;
    @NonNull
    public final LinearLayout llNicknameLine;
    @NonNull
    public final LinearLayout llPhotos;
    @NonNull
    public final LinearLayout llVoiceSignature;
    @NonNull
    public final MateImageView mivOnlineIcon;
    @NonNull
    public final RelativeLayout rlNotifyTip;
    /**
     * Public alias of the root ConstraintLayout, obtained by casting the root rather than by an id
     * lookup, so it is always identical to what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootview;
    @NonNull
    public final TextView tvAttributeTags;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvNotify;
    @NonNull
    public final TextView tvOnlineDesc;
    @NonNull
    public final TextView tvSignature;
    @NonNull
    public final TextView tvVoiceDuration;
    @NonNull
    public final TextView tvVoiceSignature;

    /**
     * Private so that instances only come from bind, which has already found and type-checked
     * every argument before it is stored.
     */
    private CCtViewChatCardNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout closeNotifyTip, @NonNull FlowLayoutWithMaxLine flAttributeTags,
            @NonNull FlowLayoutWithMaxLine flPurpose, @NonNull MateImageView ivAvatar,
            @NonNull FrameLayout ivOpenNotify, @NonNull MateImageView ivVoiceToPlay,
            @NonNull LinearLayout llMore, @NonNull LinearLayout llNicknameLine,
            @NonNull LinearLayout llPhotos, @NonNull LinearLayout llVoiceSignature,
            @NonNull MateImageView mivOnlineIcon, @NonNull RelativeLayout rlNotifyTip,
            @NonNull ConstraintLayout rootview, @NonNull TextView tvAttributeTags,
            @NonNull TextView tvNickname, @NonNull TextView tvNotify,
            @NonNull TextView tvOnlineDesc, @NonNull TextView tvSignature,
            @NonNull TextView tvVoiceDuration, @NonNull TextView tvVoiceSignature) {
        this.rootView = rootView;
        this.closeNotifyTip = closeNotifyTip;
        this.flAttributeTags = flAttributeTags;
        this.flPurpose = flPurpose;
        this.ivAvatar = ivAvatar;
        this.ivOpenNotify = ivOpenNotify;
        this.ivVoiceToPlay = ivVoiceToPlay;
        this.llMore = llMore;
        this.llNicknameLine = llNicknameLine;
        this.llPhotos = llPhotos;
        this.llVoiceSignature = llVoiceSignature;
        this.mivOnlineIcon = mivOnlineIcon;
        this.rlNotifyTip = rlNotifyTip;
        this.rootview = rootview;
        this.tvAttributeTags = tvAttributeTags;
        this.tvNickname = tvNickname;
        this.tvNotify = tvNotify;
        this.tvOnlineDesc = tvOnlineDesc;
        this.tvSignature = tvSignature;
        this.tvVoiceDuration = tvVoiceDuration;
        this.tvVoiceSignature = tvVoiceSignature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static CCtViewChatCardNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewChatCardNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because with true LayoutInflater returns the parent
        // instead of the layout's own root, and bind needs the layout root; a non-null parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.c_ct_view_chat_card_new, parent, false);
        // Attaching is done by hand after inflation, so attachToParent true requires a non-null
        // parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only below root, so attaching first does not expose the parent's other
        // children to the lookups.
        return bind(root);
    }

    @NonNull
    public static CCtViewChatCardNewBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out of this labeled block, and the code after the
        // block runs only in that case, with id still holding the id that failed.
        missingId: {
            // Each step stores the id before searching so the failure path can report it; a view
            // with the right id but a different class fails at the cast with ClassCastException
            // instead.
            id = R.id.close_notify_tip;
            FrameLayout closeNotifyTip = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (closeNotifyTip == null) {
                break missingId;
            }

            id = R.id.fl_attributeTags;
            FlowLayoutWithMaxLine flAttributeTags = (FlowLayoutWithMaxLine) ViewBindings.findChildViewById(rootView, id);
            if (flAttributeTags == null) {
                break missingId;
            }

            id = R.id.fl_purpose;
            FlowLayoutWithMaxLine flPurpose = (FlowLayoutWithMaxLine) ViewBindings.findChildViewById(rootView, id);
            if (flPurpose == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            MateImageView ivAvatar = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_open_notify;
            FrameLayout ivOpenNotify = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ivOpenNotify == null) {
                break missingId;
            }

            id = R.id.iv_voice_to_play;
            MateImageView ivVoiceToPlay = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceToPlay == null) {
                break missingId;
            }

            id = R.id.ll_more;
            LinearLayout llMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.ll_nickname_line;
            LinearLayout llNicknameLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llNicknameLine == null) {
                break missingId;
            }

            id = R.id.ll_photos;
            LinearLayout llPhotos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPhotos == null) {
                break missingId;
            }

            id = R.id.ll_voice_signature;
            LinearLayout llVoiceSignature = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVoiceSignature == null) {
                break missingId;
            }

            id = R.id.miv_online_icon;
            MateImageView mivOnlineIcon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mivOnlineIcon == null) {
                break missingId;
            }

            id = R.id.rl_notify_tip;
            RelativeLayout rlNotifyTip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlNotifyTip == null) {
                break missingId;
            }

            // This is a cast of the root, not an id lookup, so a root that is not a
            // ConstraintLayout fails here with ClassCastException before the remaining text views
            // are checked.
            ConstraintLayout rootview = (ConstraintLayout) rootView;

            id = R.id.tv_attributeTags;
            TextView tvAttributeTags = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAttributeTags == null) {
                break missingId;
            }

            // Lookups stop at the first miss, so if tv_nickname and tv_notify were both absent the
            // message would name only tv_nickname.
            id = R.id.tv_nickname;
            TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_notify;
            TextView tvNotify = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotify == null) {
                break missingId;
            }

            id = R.id.tv_online_desc;
            TextView tvOnlineDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineDesc == null) {
                break missingId;
            }

            id = R.id.tv_signature;
            TextView tvSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            id = R.id.tv_voice_duration;
            TextView tvVoiceDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceDuration == null) {
                break missingId;
            }

            id = R.id.tv_voice_signature;
            TextView tvVoiceSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceSignature == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded; the root is passed twice, once as
            // the private rootView and once as the public rootview.
            return new CCtViewChatCardNewBinding((ConstraintLayout) rootView, closeNotifyTip,
                    flAttributeTags, flPurpose, ivAvatar, ivOpenNotify, ivVoiceToPlay, llMore,
                    llNicknameLine, llPhotos, llVoiceSignature, mivOnlineIcon, rlNotifyTip,
                    rootview, tvAttributeTags, tvNickname, tvNotify, tvOnlineDesc, tvSignature,
                    tvVoiceDuration, tvVoiceSignature);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // identifies the view by its id name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout without a required view fail at bind time instead of later,
        // when one of the fields would be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
