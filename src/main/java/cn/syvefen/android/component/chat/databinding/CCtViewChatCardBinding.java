/*
 * Holds typed references to the views of the chat card layout, found once so callers reach them
 * through public final fields instead of repeated lookups. Either inflate overload inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up each required
 * child by ID in a fixed order and builds the binding only if every lookup finds a view. The first
 * absent child stops the lookup and raises a NullPointerException carrying that ID's resource
 * name, so a binding never holds a null view. The root must be a ConstraintLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.ChatCardInterestLayout;
import cn.syvefen.android.component.chat.view.VoiceCardAudioView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtViewChatCardBinding implements ViewBinding {
    /**
     * The inflated ConstraintLayout itself, returned by getRoot; the public rootview field points
     * at the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set once in the constructor. bind only calls that
     * constructor after each lookup has returned a non-null view, so callers can use the fields
     * without null checks.
     */
    @NonNull
    public final RelativeLayout bottomPadding;

    @NonNull
    public final ChatCardInterestLayout chatCardInterestLayout;

    /**
     * headGif, myAvatar and userAvatar share the RingAvatarView type, so only their layout IDs
     * tell them apart.
     */
    @NonNull
    public final RingAvatarView headGif;

    /**
     * imgAvatarTouchEnd and ivTeenage are LottieAnimationView rather than plain ImageView. A
     * layout element of another type under these IDs fails with ClassCastException during bind.
     */
    @NonNull
    public final LottieAnimationView imgAvatarTouchEnd;

    @NonNull
    public final ImageView imgBackground;

    @NonNull
    public final ImageView imgVoice;

    @NonNull
    public final ImageView ivBirthMe;

    @NonNull
    public final ImageView ivBirthOther;

    @NonNull
    public final ImageView ivSpam;

    @NonNull
    public final ImageView ivSpamTips;

    @NonNull
    public final LottieAnimationView ivTeenage;

    @NonNull
    public final ImageView loveBellSpeedUpIcon;

    @NonNull
    public final TextView loveBellSpeedUpText;

    @NonNull
    public final ConstraintLayout loveBellVipSpeedUpContainer;

    @NonNull
    public final TextView matchLocation;

    @NonNull
    public final RelativeLayout mineLayout;

    @NonNull
    public final RingAvatarView myAvatar;

    @NonNull
    public final RelativeLayout otherlayout;

    @NonNull
    public final TextView percentTv;

    @NonNull
    public final TextView pipeidu;

    @NonNull
    public final RelativeLayout pipeilayout;

    @NonNull
    public final TextView planetTv;

    @NonNull
    public final TextView planetTvF;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Not looked up by ID: bind fills it with the root view cast to ConstraintLayout, so it is the
     * same object as the private rootView and as getRoot().
     */
    @NonNull
    public final ConstraintLayout rootview;

    @NonNull
    public final ConstraintLayout subRootView;

    @NonNull
    public final ImageView superLikeIcon;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView tvAvatarAnimPromt;

    @NonNull
    public final TextView tvMaskedMatchTime;

    @NonNull
    public final TextView tvVisitHomepage;

    @NonNull
    public final TextView tvVoiceCard;

    @NonNull
    public final RingAvatarView userAvatar;

    @NonNull
    public final RelativeLayout userInfo;

    @NonNull
    public final VoiceCardAudioView vcAudioView;

    /**
     * Private so that bind is the only way to build an instance, which keeps the rule that no
     * field is null; arguments arrive in the order the fields are declared.
     */
    private CCtViewChatCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bottomPadding, @NonNull ChatCardInterestLayout chatCardInterestLayout,
            @NonNull RingAvatarView headGif, @NonNull LottieAnimationView imgAvatarTouchEnd,
            @NonNull ImageView imgBackground, @NonNull ImageView imgVoice, @NonNull ImageView ivBirthMe,
            @NonNull ImageView ivBirthOther, @NonNull ImageView ivSpam, @NonNull ImageView ivSpamTips,
            @NonNull LottieAnimationView ivTeenage, @NonNull ImageView loveBellSpeedUpIcon,
            @NonNull TextView loveBellSpeedUpText, @NonNull ConstraintLayout loveBellVipSpeedUpContainer,
            @NonNull TextView matchLocation, @NonNull RelativeLayout mineLayout,
            @NonNull RingAvatarView myAvatar, @NonNull RelativeLayout otherlayout,
            @NonNull TextView percentTv, @NonNull TextView pipeidu, @NonNull RelativeLayout pipeilayout,
            @NonNull TextView planetTv, @NonNull TextView planetTvF, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout rootview, @NonNull ConstraintLayout subRootView,
            @NonNull ImageView superLikeIcon, @NonNull LinearLayout textContainer,
            @NonNull TextView tvAvatarAnimPromt, @NonNull TextView tvMaskedMatchTime,
            @NonNull TextView tvVisitHomepage, @NonNull TextView tvVoiceCard,
            @NonNull RingAvatarView userAvatar, @NonNull RelativeLayout userInfo,
            @NonNull VoiceCardAudioView vcAudioView) {
        this.rootView = rootView;
        this.bottomPadding = bottomPadding;
        this.chatCardInterestLayout = chatCardInterestLayout;
        this.headGif = headGif;
        this.imgAvatarTouchEnd = imgAvatarTouchEnd;
        this.imgBackground = imgBackground;
        this.imgVoice = imgVoice;
        this.ivBirthMe = ivBirthMe;
        this.ivBirthOther = ivBirthOther;
        this.ivSpam = ivSpam;
        this.ivSpamTips = ivSpamTips;
        this.ivTeenage = ivTeenage;
        this.loveBellSpeedUpIcon = loveBellSpeedUpIcon;
        this.loveBellSpeedUpText = loveBellSpeedUpText;
        this.loveBellVipSpeedUpContainer = loveBellVipSpeedUpContainer;
        this.matchLocation = matchLocation;
        this.mineLayout = mineLayout;
        this.myAvatar = myAvatar;
        this.otherlayout = otherlayout;
        this.percentTv = percentTv;
        this.pipeidu = pipeidu;
        this.pipeilayout = pipeilayout;
        this.planetTv = planetTv;
        this.planetTvF = planetTvF;
        this.progressBar = progressBar;
        this.rootview = rootview;
        this.subRootView = subRootView;
        this.superLikeIcon = superLikeIcon;
        this.textContainer = textContainer;
        this.tvAvatarAnimPromt = tvAvatarAnimPromt;
        this.tvMaskedMatchTime = tvMaskedMatchTime;
        this.tvVisitHomepage = tvVisitHomepage;
        this.tvVoiceCard = tvVoiceCard;
        this.userAvatar = userAvatar;
        this.userInfo = userInfo;
        this.vcAudioView = vcAudioView;
    }

    /**
     * Binds to a view tree inflated from this layout by any means, including the inflate overloads
     * below; rootView must be that layout's ConstraintLayout root.
     */
    @NonNull
    public static CCtViewChatCardBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it still holds the ID of the failing lookup after
        // a break.
        int id;
        // Each break leaves this block and falls through to the error path below; only reaching
        // the return inside means all thirty-four child lookups succeeded.
        missingId: {
            // id is assigned before every lookup, so a null result always pairs with the ID that
            // produced it.
            id = R.id.bottom_padding;
            // findChildViewById searches the root's descendants but skips the root itself, which
            // is why the root is never obtained this way.
            RelativeLayout bottomPadding = ViewBindings.findChildViewById(rootView, id);
            if (bottomPadding == null) {
                break missingId;
            }

            id = R.id.chatCard_Interest_Layout;
            ChatCardInterestLayout chatCardInterestLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatCardInterestLayout == null) {
                break missingId;
            }

            id = R.id.head_gif;
            RingAvatarView headGif = ViewBindings.findChildViewById(rootView, id);
            if (headGif == null) {
                break missingId;
            }

            id = R.id.img_avatar_touch_end;
            LottieAnimationView imgAvatarTouchEnd = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatarTouchEnd == null) {
                break missingId;
            }

            id = R.id.imgBackground;
            ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgBackground == null) {
                break missingId;
            }

            id = R.id.img_voice;
            ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
            if (imgVoice == null) {
                break missingId;
            }

            id = R.id.iv_birth_me;
            ImageView ivBirthMe = ViewBindings.findChildViewById(rootView, id);
            if (ivBirthMe == null) {
                break missingId;
            }

            id = R.id.iv_birth_other;
            ImageView ivBirthOther = ViewBindings.findChildViewById(rootView, id);
            if (ivBirthOther == null) {
                break missingId;
            }

            id = R.id.ivSpam;
            ImageView ivSpam = ViewBindings.findChildViewById(rootView, id);
            if (ivSpam == null) {
                break missingId;
            }

            id = R.id.ivSpamTips;
            ImageView ivSpamTips = ViewBindings.findChildViewById(rootView, id);
            if (ivSpamTips == null) {
                break missingId;
            }

            id = R.id.ivTeenage;
            LottieAnimationView ivTeenage = ViewBindings.findChildViewById(rootView, id);
            if (ivTeenage == null) {
                break missingId;
            }

            id = R.id.loveBellSpeedUpIcon;
            ImageView loveBellSpeedUpIcon = ViewBindings.findChildViewById(rootView, id);
            if (loveBellSpeedUpIcon == null) {
                break missingId;
            }

            id = R.id.loveBellSpeedUpText;
            TextView loveBellSpeedUpText = ViewBindings.findChildViewById(rootView, id);
            if (loveBellSpeedUpText == null) {
                break missingId;
            }

            id = R.id.loveBellVipSpeedUpContainer;
            ConstraintLayout loveBellVipSpeedUpContainer = ViewBindings.findChildViewById(rootView, id);
            if (loveBellVipSpeedUpContainer == null) {
                break missingId;
            }

            id = R.id.match_location;
            TextView matchLocation = ViewBindings.findChildViewById(rootView, id);
            if (matchLocation == null) {
                break missingId;
            }

            id = R.id.mineLayout;
            RelativeLayout mineLayout = ViewBindings.findChildViewById(rootView, id);
            if (mineLayout == null) {
                break missingId;
            }

            id = R.id.myAvatar;
            RingAvatarView myAvatar = ViewBindings.findChildViewById(rootView, id);
            if (myAvatar == null) {
                break missingId;
            }

            id = R.id.otherlayout;
            RelativeLayout otherlayout = ViewBindings.findChildViewById(rootView, id);
            if (otherlayout == null) {
                break missingId;
            }

            id = R.id.percentTv;
            TextView percentTv = ViewBindings.findChildViewById(rootView, id);
            if (percentTv == null) {
                break missingId;
            }

            id = R.id.pipeidu;
            TextView pipeidu = ViewBindings.findChildViewById(rootView, id);
            if (pipeidu == null) {
                break missingId;
            }

            id = R.id.pipeilayout;
            RelativeLayout pipeilayout = ViewBindings.findChildViewById(rootView, id);
            if (pipeilayout == null) {
                break missingId;
            }

            id = R.id.planetTv;
            TextView planetTv = ViewBindings.findChildViewById(rootView, id);
            if (planetTv == null) {
                break missingId;
            }

            id = R.id.planetTvF;
            TextView planetTvF = ViewBindings.findChildViewById(rootView, id);
            if (planetTvF == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is taken by cast rather than by lookup. A root that is not a
            // ConstraintLayout throws ClassCastException here, after twenty-two lookups have
            // already passed, and id is not updated for this step.
            ConstraintLayout rootview = (ConstraintLayout) rootView;

            // The lookups resume after the cast, so a missing subRootView is still reported
            // through id as usual.
            id = R.id.subRootView;
            ConstraintLayout subRootView = ViewBindings.findChildViewById(rootView, id);
            if (subRootView == null) {
                break missingId;
            }

            id = R.id.superLikeIcon;
            ImageView superLikeIcon = ViewBindings.findChildViewById(rootView, id);
            if (superLikeIcon == null) {
                break missingId;
            }

            id = R.id.textContainer;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.tv_avatar_anim_promt;
            TextView tvAvatarAnimPromt = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarAnimPromt == null) {
                break missingId;
            }

            id = R.id.tv_masked_match_time;
            TextView tvMaskedMatchTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMaskedMatchTime == null) {
                break missingId;
            }

            id = R.id.tv_visit_homepage;
            TextView tvVisitHomepage = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitHomepage == null) {
                break missingId;
            }

            id = R.id.tv_voice_card;
            TextView tvVoiceCard = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceCard == null) {
                break missingId;
            }

            id = R.id.userAvatar;
            RingAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.userInfo;
            RelativeLayout userInfo = ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }

            id = R.id.vc_audio_View;
            VoiceCardAudioView vcAudioView = ViewBindings.findChildViewById(rootView, id);
            if (vcAudioView == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the root is cast again here for the
            // private field, giving rootView and rootview the same reference.
            return new CCtViewChatCardBinding((ConstraintLayout) rootView, bottomPadding,
                    chatCardInterestLayout, headGif, imgAvatarTouchEnd, imgBackground, imgVoice,
                    ivBirthMe, ivBirthOther, ivSpam, ivSpamTips, ivTeenage, loveBellSpeedUpIcon,
                    loveBellSpeedUpText, loveBellVipSpeedUpContainer, matchLocation, mineLayout,
                    myAvatar, otherlayout, percentTv, pipeidu, pipeilayout, planetTv, planetTvF,
                    progressBar, rootview, subRootView, superLikeIcon, textContainer,
                    tvAvatarAnimPromt, tvMaskedMatchTime, tvVisitHomepage, tvVoiceCard, userAvatar,
                    userInfo, vcAudioView);
        }
        // The String local and the block label share the name missingId but live in separate Java
        // namespaces, so they do not clash. getResourceName turns the numeric ID into a readable
        // name in the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Worked example: if myAvatar were absent, the first sixteen lookups succeed, id becomes
        // R.id.myAvatar, the seventeenth lookup returns null and breaks out, and the message ends
        // with a name of the form package:id/myAvatar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Form with no parent: the root gets no layout params from a parent and is left detached.
     */
    @NonNull
    public static CCtViewChatCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewChatCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params for the
        // root's layout_ attributes; attaching happens in the next step instead.
        View root = inflater.inflate(R.layout.c_ct_view_chat_card, parent, false);
        // When true, parent must be non-null; addView places the root after the parent's existing
        // children.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing ID throws with the view already added to parent.
        return bind(root);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
