/*
 * Binds the chat-stage voice-match layout to typed fields, so callers reach its 27 child views
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already inflated view to bind. Both paths end in bind, which looks up every
 * view by id, fails fast on the first absent one, and only then calls the private constructor. The
 * resulting object only holds references and keeps no other state. getRoot returns the
 * ConstraintLayout that is meant to be placed on screen.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.view.simpleInput.SimpleInputBar;
import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

/**
 * 语音匹配-聊天
 */
public final class CWnFragmentVoicematchChattingBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same object that was passed to
     * bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This and every other public field is final and never null once the object is built. The
     * constructor is private, and bind calls it only after all 27 lookups succeed. Each field's
     * declared type must match the view class in the layout, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout clVoiceMatchNav;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MateImageView ivSmallWindow;

    @NonNull
    public final MateImageView ivVoiceMatchAvatarOther;

    @NonNull
    public final MateImageView ivVoiceMatchCoin;

    @NonNull
    public final MateImageView ivVoiceMatchGift;

    @NonNull
    public final MateImageView ivVoiceMatchMic;

    @NonNull
    public final MateImageView ivVoiceMatchMore;

    @NonNull
    public final MateImageView ivVoiceMatchNext;

    @NonNull
    public final MateImageView ivVoiceMatchSpeaker;

    @NonNull
    public final LinearLayout llVoiceMatchCoinNotEnough;

    @NonNull
    public final LinearLayout llVoiceMatchInput;

    @NonNull
    public final MateImageView meAvatarImg;

    @NonNull
    public final LinearLayout meAvatarLl;

    @NonNull
    public final TextView meAvatarText;

    @NonNull
    public final MateImageView mivConsumeLevel;

    @NonNull
    public final MateImageView mivConsumeLevelMe;

    @NonNull
    public final MateImageView otherAvatarImg;

    @NonNull
    public final LinearLayout otherAvatarLl;

    @NonNull
    public final TextView otherAvatarText;

    /**
     * Only the reference is bound here. No adapter or layout manager is set in this class, so the
     * owner has to supply both before any rows can appear.
     */
    @NonNull
    public final RecyclerView rvVoiceMatchChatting;

    @NonNull
    public final SimpleInputBar simpleInputBar;

    @NonNull
    public final TextView tvCoinUpImmediately;

    @NonNull
    public final TextView tvTimeCoinNotEnough;

    @NonNull
    public final TextView tvVoiceMatchFollow;

    @NonNull
    public final TextView tvVoiceMatchFollowed;

    @NonNull
    public final TextView tvVoiceMatchTime;

    /**
     * Only stores the references and performs no checks of its own. That is why it stays private
     * and is reached only through bind, the one place that has already proven each argument
     * non-null.
     */
    private CWnFragmentVoicematchChattingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clVoiceMatchNav, @NonNull ConstraintLayout container,
            @NonNull MateImageView ivSmallWindow, @NonNull MateImageView ivVoiceMatchAvatarOther,
            @NonNull MateImageView ivVoiceMatchCoin, @NonNull MateImageView ivVoiceMatchGift,
            @NonNull MateImageView ivVoiceMatchMic, @NonNull MateImageView ivVoiceMatchMore,
            @NonNull MateImageView ivVoiceMatchNext, @NonNull MateImageView ivVoiceMatchSpeaker,
            @NonNull LinearLayout llVoiceMatchCoinNotEnough, @NonNull LinearLayout llVoiceMatchInput,
            @NonNull MateImageView meAvatarImg, @NonNull LinearLayout meAvatarLl,
            @NonNull TextView meAvatarText, @NonNull MateImageView mivConsumeLevel,
            @NonNull MateImageView mivConsumeLevelMe, @NonNull MateImageView otherAvatarImg,
            @NonNull LinearLayout otherAvatarLl, @NonNull TextView otherAvatarText,
            @NonNull RecyclerView rvVoiceMatchChatting, @NonNull SimpleInputBar simpleInputBar,
            @NonNull TextView tvCoinUpImmediately, @NonNull TextView tvTimeCoinNotEnough,
            @NonNull TextView tvVoiceMatchFollow, @NonNull TextView tvVoiceMatchFollowed,
            @NonNull TextView tvVoiceMatchTime) {
        this.rootView = rootView;
        this.clVoiceMatchNav = clVoiceMatchNav;
        this.container = container;
        this.ivSmallWindow = ivSmallWindow;
        this.ivVoiceMatchAvatarOther = ivVoiceMatchAvatarOther;
        this.ivVoiceMatchCoin = ivVoiceMatchCoin;
        this.ivVoiceMatchGift = ivVoiceMatchGift;
        this.ivVoiceMatchMic = ivVoiceMatchMic;
        this.ivVoiceMatchMore = ivVoiceMatchMore;
        this.ivVoiceMatchNext = ivVoiceMatchNext;
        this.ivVoiceMatchSpeaker = ivVoiceMatchSpeaker;
        this.llVoiceMatchCoinNotEnough = llVoiceMatchCoinNotEnough;
        this.llVoiceMatchInput = llVoiceMatchInput;
        this.meAvatarImg = meAvatarImg;
        this.meAvatarLl = meAvatarLl;
        this.meAvatarText = meAvatarText;
        this.mivConsumeLevel = mivConsumeLevel;
        this.mivConsumeLevelMe = mivConsumeLevelMe;
        this.otherAvatarImg = otherAvatarImg;
        this.otherAvatarLl = otherAvatarLl;
        this.otherAvatarText = otherAvatarText;
        this.rvVoiceMatchChatting = rvVoiceMatchChatting;
        this.simpleInputBar = simpleInputBar;
        this.tvCoinUpImmediately = tvCoinUpImmediately;
        this.tvTimeCoinNotEnough = tvTimeCoinNotEnough;
        this.tvVoiceMatchFollow = tvVoiceMatchFollow;
        this.tvVoiceMatchFollowed = tvVoiceMatchFollowed;
        this.tvVoiceMatchTime = tvVoiceMatchTime;
    }

    /**
     * Returns the same instance on every call. When inflate was used without attaching, this is
     * the view the caller still has to add to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML are dropped, since
     * there is no parent to build LayoutParams from. They stay dropped until the view is added
     * somewhere.
     */
    @NonNull
    public static CWnFragmentVoicematchChattingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CWnFragmentVoicematchChattingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching. The parent still supplies the LayoutParams, but
        // LayoutInflater then returns the inflated root instead of the parent, and bind needs that
        // root.
        View root = inflater.inflate(R.layout.c_wn_fragment_voicematch_chatting, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so a layout that lacks any required view surfaces as
        // the NullPointerException thrown by bind.
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout, since it is cast at the end. A different root
     * type throws ClassCastException, and only after all lookups have passed.
     */
    @NonNull
    public static CWnFragmentVoicematchChattingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        // The labeled block gives all failed lookups one shared error path after it. Any null
        // breaks out, and only full success reaches the return inside the block.
        missingId: {
            id = R.id.cl_voice_match_nav;
            // findChildViewById searches the views under rootView, and its generic result is cast
            // to the declared type on this assignment. A view with the right id but a different
            // class therefore fails here rather than at first use.
            ConstraintLayout clVoiceMatchNav = ViewBindings.findChildViewById(rootView, id);
            if (clVoiceMatchNav == null) {
                break missingId;
            }

            // The lookups run in a fixed order and stop at the first gap. If both container and
            // iv_small_window were absent, id would still hold R.id.container, and only that name
            // would be reported.
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_small_window;
            MateImageView ivSmallWindow = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallWindow == null) {
                break missingId;
            }

            id = R.id.iv_voice_match_avatar_other;
            MateImageView ivVoiceMatchAvatarOther = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceMatchAvatarOther == null) {
                break missingId;
            }

            id = R.id.iv_voice_match_coin;
            MateImageView ivVoiceMatchCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceMatchCoin == null) {
                break missingId;
            }

            id = R.id.iv_voice_match_gift;
            MateImageView ivVoiceMatchGift = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceMatchGift == null) {
                break missingId;
            }

            id = R.id.iv_voice_match_mic;
            MateImageView ivVoiceMatchMic = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceMatchMic == null) {
                break missingId;
            }

            id = R.id.iv_voice_match_more;
            MateImageView ivVoiceMatchMore = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceMatchMore == null) {
                break missingId;
            }

            id = R.id.iv_voice_match_next;
            MateImageView ivVoiceMatchNext = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceMatchNext == null) {
                break missingId;
            }

            id = R.id.iv_voice_match_speaker;
            MateImageView ivVoiceMatchSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceMatchSpeaker == null) {
                break missingId;
            }

            id = R.id.ll_voice_match_coin_not_enough;
            LinearLayout llVoiceMatchCoinNotEnough = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceMatchCoinNotEnough == null) {
                break missingId;
            }

            id = R.id.ll_voice_match_input;
            LinearLayout llVoiceMatchInput = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceMatchInput == null) {
                break missingId;
            }

            id = R.id.me_avatar_img;
            MateImageView meAvatarImg = ViewBindings.findChildViewById(rootView, id);
            if (meAvatarImg == null) {
                break missingId;
            }

            id = R.id.me_avatar_ll;
            LinearLayout meAvatarLl = ViewBindings.findChildViewById(rootView, id);
            if (meAvatarLl == null) {
                break missingId;
            }

            id = R.id.me_avatar_text;
            TextView meAvatarText = ViewBindings.findChildViewById(rootView, id);
            if (meAvatarText == null) {
                break missingId;
            }

            id = R.id.miv_consume_level;
            MateImageView mivConsumeLevel = ViewBindings.findChildViewById(rootView, id);
            if (mivConsumeLevel == null) {
                break missingId;
            }

            id = R.id.miv_consume_level_me;
            MateImageView mivConsumeLevelMe = ViewBindings.findChildViewById(rootView, id);
            if (mivConsumeLevelMe == null) {
                break missingId;
            }

            id = R.id.other_avatar_img;
            MateImageView otherAvatarImg = ViewBindings.findChildViewById(rootView, id);
            if (otherAvatarImg == null) {
                break missingId;
            }

            id = R.id.other_avatar_ll;
            LinearLayout otherAvatarLl = ViewBindings.findChildViewById(rootView, id);
            if (otherAvatarLl == null) {
                break missingId;
            }

            id = R.id.other_avatar_text;
            TextView otherAvatarText = ViewBindings.findChildViewById(rootView, id);
            if (otherAvatarText == null) {
                break missingId;
            }

            id = R.id.rv_voice_match_chatting;
            RecyclerView rvVoiceMatchChatting = ViewBindings.findChildViewById(rootView, id);
            if (rvVoiceMatchChatting == null) {
                break missingId;
            }

            id = R.id.simple_input_bar;
            SimpleInputBar simpleInputBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleInputBar == null) {
                break missingId;
            }

            id = R.id.tv_coin_up_immediately;
            TextView tvCoinUpImmediately = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinUpImmediately == null) {
                break missingId;
            }

            id = R.id.tv_time_coin_not_enough;
            TextView tvTimeCoinNotEnough = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeCoinNotEnough == null) {
                break missingId;
            }

            id = R.id.tv_voice_match_follow;
            TextView tvVoiceMatchFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceMatchFollow == null) {
                break missingId;
            }

            id = R.id.tv_voice_match_followed;
            TextView tvVoiceMatchFollowed = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceMatchFollowed == null) {
                break missingId;
            }

            id = R.id.tv_voice_match_time;
            TextView tvVoiceMatchTime = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceMatchTime == null) {
                break missingId;
            }

            // Reached only when all 27 lookups found a view. The arguments must follow the
            // constructor's parameter order exactly, because many of them share a type and a swap
            // would still compile.
            return new CWnFragmentVoicematchChattingBinding((ConstraintLayout) rootView,
                    clVoiceMatchNav, container, ivSmallWindow, ivVoiceMatchAvatarOther,
                    ivVoiceMatchCoin, ivVoiceMatchGift, ivVoiceMatchMic, ivVoiceMatchMore,
                    ivVoiceMatchNext, ivVoiceMatchSpeaker, llVoiceMatchCoinNotEnough,
                    llVoiceMatchInput, meAvatarImg, meAvatarLl, meAvatarText, mivConsumeLevel,
                    mivConsumeLevelMe, otherAvatarImg, otherAvatarLl, otherAvatarText,
                    rvVoiceMatchChatting, simpleInputBar, tvCoinUpImmediately, tvTimeCoinNotEnough,
                    tvVoiceMatchFollow, tvVoiceMatchFollowed, tvVoiceMatchTime);
        }
        // id holds the value assigned just before the failing lookup. getResourceName turns it
        // into a readable package:id/name string, and it throws Resources.NotFoundException if
        // these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required id fail at binding time, not at the
        // first field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
