/*
 * Binds the views of the c_vp_layout_ring_house_message_area_block layout to typed fields,
 * including several custom views from this module and other libraries. Both inflate methods build
 * the tree and pass its root to bind. bind looks up each required child by ID in a fixed order and
 * builds the instance only when all are found; otherwise it throws an exception naming the first
 * missing ID. Unlike the other fields, msgContainer is not looked up: it is the root view itself,
 * so it and getRoot refer to the same object.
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
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.view.Vp2RecycleView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.MelancholyView;
import cn.syvefen.cpnt_voiceparty.widget.CPDatingPlanView;
import cn.syvefen.cpnt_voiceparty.widget.CPSeatView;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Because the constructor is private, instances come only from the static factories. getRoot
 * fulfils the ViewBinding contract.
 */
public final class CVpLayoutRingHouseMessageAreaBlockBinding implements ViewBinding {
    /**
     * Same object as msgContainer, since bind casts the passed view to ConstraintLayout for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Barrier and Group are views too, so they are looked up and required just like visible
     * children. Removing one from the layout makes bind throw.
     */
    @NonNull
    public final Barrier cardBarrier;

    /**
     * Each public field is written once in the constructor. bind stops before the constructor on
     * any null lookup, so none of these holds null.
     */
    @NonNull
    public final ConstraintLayout clEnterMessage;

    @NonNull
    public final ConstraintLayout clPlayModeMsgContainer;

    @NonNull
    public final CPDatingPlanView cpEnterContainer;

    @NonNull
    public final CPSeatView cpSeatView;

    @NonNull
    public final Barrier enterBarrier;

    @NonNull
    public final MedalContainerView enterMedalContainer;

    @NonNull
    public final Group groupEnterLevel;

    @NonNull
    public final LinearLayout hotTopicContainer;

    @NonNull
    public final RingAvatarView ivEnterAvatar;

    @NonNull
    public final ImageView ivEnterMountIcon;

    @NonNull
    public final LinearLayout linRoomTopic;

    @NonNull
    public final MelancholyView melancholyView;

    /**
     * Refers to the root, not a nested child. bind fills it by casting rootView, so it needs no
     * null check and can never be the reported missing view.
     */
    @NonNull
    public final ConstraintLayout msgContainer;

    @NonNull
    public final Vp2RecycleView rvMessage;

    @NonNull
    public final ImageView topicArrow;

    @NonNull
    public final TextView topicName;

    @NonNull
    public final EmojiTextView tvEnterContent;

    @NonNull
    public final EmojiTextView tvEnterNoLevelContent;

    @NonNull
    public final ImageView tvLeft;

    /**
     * Stores each argument without checks; bind is what guarantees none are null.
     */
    private CVpLayoutRingHouseMessageAreaBlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier cardBarrier,
            @NonNull ConstraintLayout clEnterMessage,
            @NonNull ConstraintLayout clPlayModeMsgContainer,
            @NonNull CPDatingPlanView cpEnterContainer,
            @NonNull CPSeatView cpSeatView,
            @NonNull Barrier enterBarrier,
            @NonNull MedalContainerView enterMedalContainer,
            @NonNull Group groupEnterLevel,
            @NonNull LinearLayout hotTopicContainer,
            @NonNull RingAvatarView ivEnterAvatar,
            @NonNull ImageView ivEnterMountIcon,
            @NonNull LinearLayout linRoomTopic,
            @NonNull MelancholyView melancholyView,
            @NonNull ConstraintLayout msgContainer,
            @NonNull Vp2RecycleView rvMessage,
            @NonNull ImageView topicArrow,
            @NonNull TextView topicName,
            @NonNull EmojiTextView tvEnterContent,
            @NonNull EmojiTextView tvEnterNoLevelContent,
            @NonNull ImageView tvLeft) {
        this.rootView = rootView;
        this.cardBarrier = cardBarrier;
        this.clEnterMessage = clEnterMessage;
        this.clPlayModeMsgContainer = clPlayModeMsgContainer;
        this.cpEnterContainer = cpEnterContainer;
        this.cpSeatView = cpSeatView;
        this.enterBarrier = enterBarrier;
        this.enterMedalContainer = enterMedalContainer;
        this.groupEnterLevel = groupEnterLevel;
        this.hotTopicContainer = hotTopicContainer;
        this.ivEnterAvatar = ivEnterAvatar;
        this.ivEnterMountIcon = ivEnterMountIcon;
        this.linRoomTopic = linRoomTopic;
        this.melancholyView = melancholyView;
        this.msgContainer = msgContainer;
        this.rvMessage = rvMessage;
        this.topicArrow = topicArrow;
        this.topicName = topicName;
        this.tvEnterContent = tvEnterContent;
        this.tvEnterNoLevelContent = tvEnterNoLevelContent;
        this.tvLeft = tvLeft;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, leaving the caller to place the root in a
     * hierarchy.
     */
    @NonNull
    public static CVpLayoutRingHouseMessageAreaBlockBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is then called
     * directly.
     */
    @NonNull
    public static CVpLayoutRingHouseMessageAreaBlockBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attaching, whatever attachToParent is. A non-null parent can
        // still shape the root's layout parameters, while adding the view happens just below.
        View root = inflater.inflate(R.layout.c_vp_layout_ring_house_message_area_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If any view is missing, bind throws after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Also usable on an already inflated view whose tree carries every ID below. The root must be
     * a ConstraintLayout, or the casts throw ClassCastException.
     */
    @NonNull
    public static CVpLayoutRingHouseMessageAreaBlockBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so it still names the failed lookup after a break.
        int id;
        // Every lookup writes id first and breaks on null, so the return is reached only once all
        // 19 looked-up children are found.
        missingId: {
            id = R.id.cardBarrier;
            Barrier cardBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (cardBarrier == null) {
                break missingId;
            }

            id = R.id.clEnterMessage;
            ConstraintLayout clEnterMessage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clEnterMessage == null) {
                break missingId;
            }

            id = R.id.clPlayModeMsgContainer;
            ConstraintLayout clPlayModeMsgContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPlayModeMsgContainer == null) {
                break missingId;
            }

            id = R.id.cpEnterContainer;
            // Casts to this module's own view classes require the layout to declare exactly these
            // classes or subclasses. A different class under this ID throws ClassCastException.
            CPDatingPlanView cpEnterContainer = (CPDatingPlanView) ViewBindings.findChildViewById(rootView, id);
            if (cpEnterContainer == null) {
                break missingId;
            }

            id = R.id.cpSeatView;
            CPSeatView cpSeatView = (CPSeatView) ViewBindings.findChildViewById(rootView, id);
            if (cpSeatView == null) {
                break missingId;
            }

            id = R.id.enterBarrier;
            Barrier enterBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (enterBarrier == null) {
                break missingId;
            }

            id = R.id.enterMedalContainer;
            MedalContainerView enterMedalContainer = (MedalContainerView) ViewBindings.findChildViewById(rootView, id);
            if (enterMedalContainer == null) {
                break missingId;
            }

            id = R.id.groupEnterLevel;
            Group groupEnterLevel = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupEnterLevel == null) {
                break missingId;
            }

            id = R.id.hotTopicContainer;
            LinearLayout hotTopicContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (hotTopicContainer == null) {
                break missingId;
            }

            id = R.id.ivEnterAvatar;
            RingAvatarView ivEnterAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivEnterAvatar == null) {
                break missingId;
            }

            id = R.id.ivEnterMountIcon;
            ImageView ivEnterMountIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEnterMountIcon == null) {
                break missingId;
            }

            id = R.id.linRoomTopic;
            LinearLayout linRoomTopic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linRoomTopic == null) {
                break missingId;
            }

            id = R.id.melancholyView;
            MelancholyView melancholyView = (MelancholyView) ViewBindings.findChildViewById(rootView, id);
            if (melancholyView == null) {
                break missingId;
            }

            // Taken from the root without a lookup and without touching id. If melancholyView and
            // everything before it are found but rvMessage is not, id holds R.id.rvMessage at the
            // break.
            ConstraintLayout msgContainer = (ConstraintLayout) rootView;

            id = R.id.rvMessage;
            Vp2RecycleView rvMessage = (Vp2RecycleView) ViewBindings.findChildViewById(rootView, id);
            if (rvMessage == null) {
                break missingId;
            }

            id = R.id.topicArrow;
            ImageView topicArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topicArrow == null) {
                break missingId;
            }

            id = R.id.topicName;
            TextView topicName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topicName == null) {
                break missingId;
            }

            id = R.id.tvEnterContent;
            EmojiTextView tvEnterContent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnterContent == null) {
                break missingId;
            }

            id = R.id.tvEnterNoLevelContent;
            EmojiTextView tvEnterNoLevelContent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnterNoLevelContent == null) {
                break missingId;
            }

            // The only snake_case ID in this list while the field is tvLeft, so a change to the
            // layout's ID must be matched here by its exact resource name.
            id = R.id.tv_left;
            ImageView tvLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            // rootView reaches the constructor twice, as the root and as msgContainer. The order
            // must match the parameters exactly, because several share a type (ConstraintLayout,
            // Barrier, ImageView, EmojiTextView) and a swap would still compile.
            return new CVpLayoutRingHouseMessageAreaBlockBinding((ConstraintLayout) rootView,
                    cardBarrier, clEnterMessage, clPlayModeMsgContainer, cpEnterContainer,
                    cpSeatView, enterBarrier, enterMedalContainer, groupEnterLevel,
                    hotTopicContainer, ivEnterAvatar, ivEnterMountIcon, linRoomTopic,
                    melancholyView, msgContainer, rvMessage, topicArrow, topicName, tvEnterContent,
                    tvEnterNoLevelContent, tvLeft);
        }
        // getResourceName gives a name of the form package:id/entry for the message, for example
        // ending in id/topicArrow if that lookup was the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException, the same type the other binding class in this package
        // throws for a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
