/*
 * Binds the views of the c_ct_item_mp_second layout to typed final fields, so a caller can reach
 * 26 child views without repeating lookups. The inflate overloads build the view tree from that
 * layout and pass its root to bind. bind can also be called directly on a tree inflated elsewhere.
 * bind searches the tree for each required id in a fixed order and throws at the first one that is
 * missing, so an instance exists only when every field points at a view. The private constructor
 * assigns each field once, so a binding stays tied to a single tree for its whole life.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.view.CaptureTouchRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.vanniktech.emoji.EmojiTextView;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemMpSecondBinding implements ViewBinding {
    /**
     * Typed as CaptureTouchRelativeLayout so that getRoot can return it without a cast. bind casts
     * the inflated root to this type only after every child lookup has succeeded.
     */
    @NonNull
    private final CaptureTouchRelativeLayout rootView;
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final RelativeLayout avatarContainer;
    @NonNull
    public final ImageView bgLimitGift;
    @NonNull
    public final TextView chatText;
    @NonNull
    public final ImageView checkBox;
    @NonNull
    public final GifImageView conversationRingmate;
    @NonNull
    public final FrameLayout flFrom;
    @NonNull
    public final ImageView imgBigHeart;
    @NonNull
    public final ImageView imgHeartCount;
    @NonNull
    public final ImageView imgPushflag;
    @NonNull
    public final ImageView imgRingmateSpeed;
    @NonNull
    public final ImageView ivBirth;
    @NonNull
    public final ImageView ivSuperLike;
    @NonNull
    public final RelativeLayout listIteaseLayout;
    @NonNull
    public final TextView mentioned;
    @NonNull
    public final EmojiTextView message;
    @NonNull
    public final LinearLayout messageContainer;
    @NonNull
    public final ImageView msgState;
    @NonNull
    public final TextView name;
    @NonNull
    public final LottieAnimationView reImgLottieView;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView tvExtNotice;
    @NonNull
    public final TextView tvFrom;
    @NonNull
    public final TextView unReviewCountText;
    @NonNull
    public final RingRedDotView unreadMsgNumber;
    /**
     * Held as a plain View, so bind stores whatever view carries this id without any type cast.
     */
    @NonNull
    public final View unreadOfflineNumber;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
     * null. Many parameters share a type (ImageView, TextView), so swapping two arguments in bind
     * would still compile but would wire the wrong view into a field.
     */
    private CCtItemMpSecondBinding(@NonNull CaptureTouchRelativeLayout rootView,
            @NonNull RingAvatarView avatar,
            @NonNull RelativeLayout avatarContainer,
            @NonNull ImageView bgLimitGift,
            @NonNull TextView chatText,
            @NonNull ImageView checkBox,
            @NonNull GifImageView conversationRingmate,
            @NonNull FrameLayout flFrom,
            @NonNull ImageView imgBigHeart,
            @NonNull ImageView imgHeartCount,
            @NonNull ImageView imgPushflag,
            @NonNull ImageView imgRingmateSpeed,
            @NonNull ImageView ivBirth,
            @NonNull ImageView ivSuperLike,
            @NonNull RelativeLayout listIteaseLayout,
            @NonNull TextView mentioned,
            @NonNull EmojiTextView message,
            @NonNull LinearLayout messageContainer,
            @NonNull ImageView msgState,
            @NonNull TextView name,
            @NonNull LottieAnimationView reImgLottieView,
            @NonNull TextView time,
            @NonNull TextView tvExtNotice,
            @NonNull TextView tvFrom,
            @NonNull TextView unReviewCountText,
            @NonNull RingRedDotView unreadMsgNumber,
            @NonNull View unreadOfflineNumber) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.bgLimitGift = bgLimitGift;
        this.chatText = chatText;
        this.checkBox = checkBox;
        this.conversationRingmate = conversationRingmate;
        this.flFrom = flFrom;
        this.imgBigHeart = imgBigHeart;
        this.imgHeartCount = imgHeartCount;
        this.imgPushflag = imgPushflag;
        this.imgRingmateSpeed = imgRingmateSpeed;
        this.ivBirth = ivBirth;
        this.ivSuperLike = ivSuperLike;
        this.listIteaseLayout = listIteaseLayout;
        this.mentioned = mentioned;
        this.message = message;
        this.messageContainer = messageContainer;
        this.msgState = msgState;
        this.name = name;
        this.reImgLottieView = reImgLottieView;
        this.time = time;
        this.tvExtNotice = tvExtNotice;
        this.tvFrom = tvFrom;
        this.unReviewCountText = unReviewCountText;
        this.unreadMsgNumber = unreadMsgNumber;
        this.unreadOfflineNumber = unreadOfflineNumber;
    }

    /**
     * Narrows ViewBinding.getRoot to the concrete root type through a covariant override. The
     * returned view is the one that all child lookups searched under.
     */
    @Override
    @NonNull
    public CaptureTouchRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container. Callers that
     * need those params use the three-argument form.
     */
    @NonNull
    public static CCtItemMpSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Gives parent to the inflater with attach set to false, so the root can take layout params
     * from parent without being added to it. addView then attaches the root only when
     * attachToParent is true, which means parent must be non-null in that case.
     */
    @NonNull
    public static CCtItemMpSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_mp_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sits inside the labeled block missingId. The first lookup that returns null
     * breaks out of the block with id still holding that child's id. The code after the block
     * turns that id into a resource name for the exception. When every lookup succeeds, the block
     * ends in a return, so the throw is reached only through a break.
     */
    @NonNull
    public static CCtItemMpSecondBinding bind(@NonNull View rootView) {
        // Declared outside the block so that the id of the failed lookup survives the break.
        int id;
        missingId: {
            // id is set before each lookup. Without that, a break would report the previous
            // child's id. Example: if avatar is found but avatar_container is not, id equals
            // R.id.avatar_container at the break, and the message names avatar_container.
            id = R.id.avatar;
            // A view with this id but a different class fails this cast with ClassCastException,
            // not with the missing-view exception below.
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_container;
            RelativeLayout avatarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.bg_limit_gift;
            ImageView bg_limit_gift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bg_limit_gift == null) {
                break missingId;
            }

            id = R.id.chat_text;
            TextView chatText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chatText == null) {
                break missingId;
            }

            id = R.id.check_box;
            ImageView check_box = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (check_box == null) {
                break missingId;
            }

            id = R.id.conversation_ringmate;
            GifImageView conversation_ringmate = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (conversation_ringmate == null) {
                break missingId;
            }

            id = R.id.fl_from;
            FrameLayout flFrom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flFrom == null) {
                break missingId;
            }

            id = R.id.img_big_heart;
            ImageView imgBigHeart = (ImageView) ViewBindings.findChildViewById(rootView, id);
             if (imgBigHeart == null) {
                 break missingId;
            }

            id = R.id.img_heart_count;
            ImageView imgHeartCount = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHeartCount == null) {
                break missingId;
            }

            id = R.id.img_pushflag;
            ImageView imgPushflag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPushflag == null) {
                break missingId;
            }

            id = R.id.img_ringmate_speed;
            ImageView imgRingmateSpeed = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgRingmateSpeed == null) {
                break missingId;
            }

            id = R.id.iv_birth;
            ImageView ivBirth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBirth == null) {
                break missingId;
            }

            id = R.id.iv_super_like;
            ImageView ivSuperLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSuperLike == null) {
                break missingId;
            }

            id = R.id.list_itease_layout;
            RelativeLayout listIteaseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (listIteaseLayout == null) {
                break missingId;
            }

            id = R.id.mentioned;
            TextView mentioned = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mentioned == null) {
                break missingId;
            }

            id = R.id.message;
            EmojiTextView message = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.messageContainer;
            LinearLayout messageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.msg_state;
            ImageView msgState = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (msgState == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.reImgLottieView;
            LottieAnimationView reImgLottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (reImgLottieView == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_ext_notice;
            TextView tvExtNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExtNotice == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.unReviewCountText;
            TextView unReviewCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unReviewCountText == null) {
                break missingId;
            }

            id = R.id.unread_msg_number;
            RingRedDotView unreadMsgNumber = (RingRedDotView) ViewBindings.findChildViewById(rootView, id);
            if (unreadMsgNumber == null) {
                break missingId;
            }

            id = R.id.unread_offline_number;
            // No cast is needed here because the field type is View.
            View unreadOfflineNumber = ViewBindings.findChildViewById(rootView, id);
            if (unreadOfflineNumber == null) {
                break missingId;
            }

            // The root is cast only after all 26 children are found. A root that is not a
            // CaptureTouchRelativeLayout therefore throws ClassCastException here rather than the
            // missing-view exception.
            return new CCtItemMpSecondBinding((CaptureTouchRelativeLayout) rootView, avatar, avatarContainer, bg_limit_gift,
                    chatText, check_box, conversation_ringmate, flFrom, imgBigHeart, imgHeartCount, imgPushflag, imgRingmateSpeed,
                    ivBirth, ivSuperLike, listIteaseLayout, mentioned, message, messageContainer, msgState,
                    name, reImgLottieView, time, tvExtNotice, tvFrom, unReviewCountText, unreadMsgNumber,
                    unreadOfflineNumber);
        }
        // getResourceName returns a name of the form package:id/entry. For example, when the time
        // lookup fails the message ends in :id/time.
        String missingId = rootView.getResources().getResourceName(id);
        // All 26 lookups share this one throw. NullPointerException here means that the inflated
        // layout lacks a view the binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
