/*
 * Binds the person-card dialog layout. It looks up a fixed set of child views by resource ID and
 * exposes them as final fields, along with a nested binding for the level-info section. Callers
 * get an instance either from bind, given an already inflated root, or from inflate, which
 * inflates the layout and then hands the root to bind. bind checks every lookup and throws as soon
 * as one comes back null, so a built instance never holds a null field. The root view is stored
 * twice: as the private rootView returned by getRoot, and as the public rlHead.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the private constructor, so bind and the two inflate
 * overloads are the only ways to get an instance.
 */
public final class CVpDialogVideoPartyPersonCardInfoBinding implements ViewBinding {
    /**
     * A ConstraintLayout Barrier positions itself from the views it references and has no visible
     * content of its own.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final View bgAvatar;
    @NonNull
    public final ConstraintLayout clOne;
    @NonNull
    public final LinearLayout clTwo;
    @NonNull
    public final RecyclerView giftBlock;
    @NonNull
    public final ImageView iconAvatar;
    @NonNull
    public final ImageView iconQuestion;
    @NonNull
    public final RingAvatarView imgHead;
    @NonNull
    public final ImageView imgOwner;
    /**
     * This is not a view but the binding of the level-info section, built from the view found
     * under R.id.levelInfo; reach that section's children through this object.
     */
    @NonNull
    public final CVpLayoutVideoPartyUserMeLevelInfoBinding levelInfo;
    /**
     * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
     * references at once.
     */
    @NonNull
    public final Group otherInfo;
    /**
     * Holds the same object as rootView, so rlHead and getRoot() return one instance.
     */
    @NonNull
    public final ConstraintLayout rlHead;
    @NonNull
    public final LinearLayout tagContainer;
    @NonNull
    public final TextView tvAt;
    @NonNull
    public final TextView tvAtTwo;
    @NonNull
    public final TextView tvAvatarGiftNum;
    @NonNull
    public final TextView tvAvatarNum;
    @NonNull
    public final TextView tvAvatarValue;
    @NonNull
    public final TextView tvChat;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvGoChat;
    @NonNull
    public final TextView tvMove;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOnline;
    @NonNull
    public final TextView tvRemind;
    @NonNull
    public final TextView tvReport;
    @NonNull
    public final TextView tvSendGift;
    @NonNull
    public final MedalContainerView userCardMedalContainerView;
    @NonNull
    public final View vCenter0;
    @NonNull
    public final View vCenter1;
    @NonNull
    public final View vCenter2;
    @NonNull
    public final View vCenter3;
    @NonNull
    public final View vSplit;
    @NonNull
    public final View vpBg;
    /**
     * Private, so callers reach the root through getRoot, which the ViewBinding interface
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so every argument has already passed a null check in bind; the constructor only
     * stores references and does no lookups.
     */
    private CVpDialogVideoPartyPersonCardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull View bgAvatar, @NonNull ConstraintLayout clOne, @NonNull LinearLayout clTwo,
            @NonNull RecyclerView giftBlock, @NonNull ImageView iconAvatar, @NonNull ImageView iconQuestion,
            @NonNull RingAvatarView imgHead, @NonNull ImageView imgOwner,
            @NonNull CVpLayoutVideoPartyUserMeLevelInfoBinding levelInfo, @NonNull Group otherInfo,
            @NonNull ConstraintLayout rlHead,
            @NonNull LinearLayout tagContainer, @NonNull TextView tvAt, @NonNull TextView tvAtTwo,
            @NonNull TextView tvAvatarGiftNum, @NonNull TextView tvAvatarNum, @NonNull TextView tvAvatarValue,
            @NonNull TextView tvChat, @NonNull TextView tvFollow, @NonNull TextView tvGoChat, @NonNull TextView tvMove,
            @NonNull TextView tvName, @NonNull TextView tvOnline, @NonNull TextView tvRemind,
            @NonNull TextView tvReport, @NonNull TextView tvSendGift,
            @NonNull MedalContainerView userCardMedalContainerView, @NonNull View vCenter0, @NonNull View vCenter1,
            @NonNull View vCenter2, @NonNull View vCenter3, @NonNull View vSplit, @NonNull View vpBg) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.bgAvatar = bgAvatar;
        this.clOne = clOne;
        this.clTwo = clTwo;
        this.giftBlock = giftBlock;
        this.iconAvatar = iconAvatar;
        this.iconQuestion = iconQuestion;
        this.imgHead = imgHead;
        this.imgOwner = imgOwner;
        this.levelInfo = levelInfo;
        this.otherInfo = otherInfo;
        this.rlHead = rlHead;
        this.tagContainer = tagContainer;
        this.tvAt = tvAt;
        this.tvAtTwo = tvAtTwo;
        this.tvAvatarGiftNum = tvAvatarGiftNum;
        this.tvAvatarNum = tvAvatarNum;
        this.tvAvatarValue = tvAvatarValue;
        this.tvChat = tvChat;
        this.tvFollow = tvFollow;
        this.tvGoChat = tvGoChat;
        this.tvMove = tvMove;
        this.tvName = tvName;
        this.tvOnline = tvOnline;
        this.tvRemind = tvRemind;
        this.tvReport = tvReport;
        this.tvSendGift = tvSendGift;
        this.userCardMedalContainerView = userCardMedalContainerView;
        this.vCenter0 = vCenter0;
        this.vCenter1 = vCenter1;
        this.vCenter2 = vCenter2;
        this.vCenter3 = vCenter3;
        this.vSplit = vSplit;
        this.vpBg = vpBg;
    }

    /**
     * Looks up each required view under rootView in a fixed order and builds the binding only if
     * all of them are present.
     */
    @NonNull
    public static CVpDialogVideoPartyPersonCardInfoBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after a break it names exactly the
        // view that was missing.
        int id;
        // Each failed check breaks out of this labeled block to the throw below it, and reaching
        // the return means every view was found. Only the first missing ID is reported, because
        // later lookups are never tried: a layout missing both bgAvatar and vSplit reports only
        // bgAvatar.
        missingId: {
            id = R.id.barrier;
            // The cast runs before the null check, so a view with this ID but a different class
            // throws ClassCastException here instead of the missing-view error.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.bgAvatar;
            // A plain View lookup needs no cast, so only presence is checked.
            View bgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (bgAvatar == null) {
                break missingId;
            }

            id = R.id.clOne;
            ConstraintLayout clOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clOne == null) {
                break missingId;
            }

            id = R.id.clTwo;
            LinearLayout clTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTwo == null) {
                break missingId;
            }

            id = R.id.giftBlock;
            RecyclerView giftBlock = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (giftBlock == null) {
                break missingId;
            }

            id = R.id.iconAvatar;
            ImageView iconAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconAvatar == null) {
                break missingId;
            }

            id = R.id.iconQuestion;
            ImageView iconQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconQuestion == null) {
                break missingId;
            }

            id = R.id.img_head;
            RingAvatarView imgHead = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.imgOwner;
            ImageView imgOwner = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgOwner == null) {
                break missingId;
            }

            id = R.id.levelInfo;
            View levelInfo = ViewBindings.findChildViewById(rootView, id);
            if (levelInfo == null) {
                break missingId;
            }
            // The view under R.id.levelInfo has passed the same null check as the others before
            // being handed to the nested binding's bind; the field stores that binding, not the
            // raw view.
            CVpLayoutVideoPartyUserMeLevelInfoBinding binding_levelInfo = CVpLayoutVideoPartyUserMeLevelInfoBinding.bind(levelInfo);

            id = R.id.otherInfo;
            Group otherInfo = (Group) ViewBindings.findChildViewById(rootView, id);
            if (otherInfo == null) {
                break missingId;
            }

            // The root layout itself serves as rlHead.
            ConstraintLayout rlHead = (ConstraintLayout) rootView;

            id = R.id.tagContainer;
            LinearLayout tagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.tvAt;
            TextView tvAt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAt == null) {
                break missingId;
            }

            id = R.id.tvAtTwo;
            TextView tvAtTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAtTwo == null) {
                break missingId;
            }

            id = R.id.tvAvatarGiftNum;
            TextView tvAvatarGiftNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarGiftNum == null) {
                break missingId;
            }

            id = R.id.tvAvatarNum;
            TextView tvAvatarNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarNum == null) {
                break missingId;
            }

            id = R.id.tvAvatarValue;
            TextView tvAvatarValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarValue == null) {
                break missingId;
            }

            id = R.id.tvChat;
            TextView tvChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChat == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tvGoChat;
            TextView tvGoChat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoChat == null) {
                break missingId;
            }

            id = R.id.tvMove;
            TextView tvMove = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMove == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOnline;
            TextView tvOnline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            id = R.id.tvRemind;
            TextView tvRemind = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemind == null) {
                break missingId;
            }

            id = R.id.tvReport;
            TextView tvReport = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tvSendGift;
            TextView tvSendGift = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSendGift == null) {
                break missingId;
            }

            id = R.id.userCardMedalContainerView;
            MedalContainerView userCardMedalContainerView = (MedalContainerView) ViewBindings.findChildViewById(rootView, id);
            if (userCardMedalContainerView == null) {
                break missingId;
            }

            id = R.id.vCenter0;
            View vCenter0 = ViewBindings.findChildViewById(rootView, id);
            if (vCenter0 == null) {
                break missingId;
            }

            id = R.id.vCenter1;
            View vCenter1 = ViewBindings.findChildViewById(rootView, id);
            if (vCenter1 == null) {
                break missingId;
            }

            id = R.id.vCenter2;
            View vCenter2 = ViewBindings.findChildViewById(rootView, id);
            if (vCenter2 == null) {
                break missingId;
            }

            id = R.id.vCenter3;
            View vCenter3 = ViewBindings.findChildViewById(rootView, id);
            if (vCenter3 == null) {
                break missingId;
            }

            id = R.id.vSplit;
            View vSplit = ViewBindings.findChildViewById(rootView, id);
            if (vSplit == null) {
                break missingId;
            }

            id = R.id.vpBg;
            View vpBg = ViewBindings.findChildViewById(rootView, id);
            if (vpBg == null) {
                break missingId;
            }

            // rlHead is passed twice, once as the root stored in rootView and once as the public
            // rlHead field. The argument order must match the constructor's parameters exactly:
            // many share the type View or TextView, so a swap would still compile and wire the
            // wrong views.
            return new CVpDialogVideoPartyPersonCardInfoBinding(rlHead, barrier, bgAvatar,
                    clOne, clTwo, giftBlock, iconAvatar, iconQuestion, imgHead, imgOwner, binding_levelInfo,
                    otherInfo, rlHead, tagContainer, tvAt, tvAtTwo, tvAvatarGiftNum, tvAvatarNum, tvAvatarValue, tvChat,
                    tvFollow, tvGoChat, tvMove, tvName, tvOnline, tvRemind, tvReport, tvSendGift, userCardMedalContainerView,
                    vCenter0, vCenter1, vCenter2, vCenter3, vSplit, vpBg);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name, so a missing tvName gives a message ending in id/tvName.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is caught here, so the exception reaches whoever called bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogVideoPartyPersonCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogVideoPartyPersonCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than parent; a non-null parent still lets the inflater build the root's layout params
        // from it.
        View root = inflater.inflate(R.layout.c_vp_dialog_video_party_person_card_info, parent, false);
        // Attaching is done separately after inflation, and parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received and cast.
        return rootView;
    }
}
