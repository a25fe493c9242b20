/*
 * Wraps the c_vp_dialog_chat_room_owner_finish layout in a binding whose public final fields hold
 * its child views, so callers reach them without their own findViewById calls. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks each required id up in a
 * fixed order, nesting one level per view, and builds the binding only when every lookup succeeds.
 * The first missing id stops the chain and is reported in a NullPointerException. The root
 * ConstraintLayout is stored twice, as rootView and as llContent, so those two fields name the
 * same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogChatRoomOwnerFinishBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it with the same object it gives llContent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.add_follow_count, the first id bind checks, so when it is missing the error
     * names it before any other view.
     */
    @NonNull
    public final TextView addFollowCount;

    /**
     * Typed as RingAvatarView, so bind's cast fails with ClassCastException if the layout puts a
     * different view type under R.id.avatar.
     */
    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView commentUserCount;

    /**
     * constantFirst, constantFirstChild and constantSecond are separate ConstraintLayout children
     * found by their own ids; none of them is the root.
     */
    @NonNull
    public final ConstraintLayout constantFirst;

    @NonNull
    public final ConstraintLayout constantFirstChild;

    @NonNull
    public final ConstraintLayout constantSecond;

    @NonNull
    public final TextView giftCount;

    @NonNull
    public final TextView hotChallenge;

    /**
     * Found by lookup, unlike llContent, so it must sit below the root rather than be the root
     * itself.
     */
    @NonNull
    public final ConstraintLayout layoutAnnouncement;

    /**
     * Not looked up: bind passes the cast root here, so this is the same object getRoot returns,
     * and changes to it apply to the whole layout.
     */
    @NonNull
    public final ConstraintLayout llContent;

    /**
     * The only LinearLayout field; bind casts R.id.ll_party_time to it, so changing that element's
     * type in the layout needs this field's type changed too.
     */
    @NonNull
    public final LinearLayout llPartyTime;

    @NonNull
    public final TextView partyTime;

    @NonNull
    public final TextView partyUserCount;

    @NonNull
    public final TextView receiveRingPower;

    /**
     * Bound from R.id.tv_add_follow_count, an id distinct from addFollowCount's
     * R.id.add_follow_count, so the two fields are different views. The same holds for each tv_
     * field paired with a field without the prefix below.
     */
    @NonNull
    public final TextView tvAddFollowCount;

    /**
     * tvAnnouncement, tvAnnouncementTitle and tvEditAnnouncement come from camelCase ids that
     * match the field names exactly, unlike the snake_case ids of most other fields.
     */
    @NonNull
    public final TextView tvAnnouncement;

    @NonNull
    public final TextView tvAnnouncementTitle;

    /**
     * Typed as ImageView, unlike the text fields around it; bind casts R.id.tv_back to ImageView,
     * so TextView methods are not available on it.
     */
    @NonNull
    public final ImageView tvBack;

    @NonNull
    public final TextView tvChallengeAgain;

    @NonNull
    public final TextView tvCommentUserCount;

    @NonNull
    public final TextView tvEditAnnouncement;

    @NonNull
    public final TextView tvGiftCount;

    @NonNull
    public final TextView tvHotChallengeResult;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPartyTime;

    @NonNull
    public final TextView tvPartyUserCount;

    @NonNull
    public final TextView tvReceiveRingPower;

    @NonNull
    public final TextView tvState;

    /**
     * Bound from R.id.tv_title, the last id bind checks, so reaching it means every earlier lookup
     * succeeded.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Private and called only from bind, which has already checked every view for null. Argument
     * order must match this list exactly: most parameters share the TextView type, so a swapped
     * pair would still compile and silently bind the wrong views.
     */
    private CVpDialogChatRoomOwnerFinishBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addFollowCount,
            @NonNull RingAvatarView avatar, @NonNull TextView commentUserCount,
            @NonNull ConstraintLayout constantFirst, @NonNull ConstraintLayout constantFirstChild,
            @NonNull ConstraintLayout constantSecond, @NonNull TextView giftCount,
            @NonNull TextView hotChallenge, @NonNull ConstraintLayout layoutAnnouncement,
            @NonNull ConstraintLayout llContent, @NonNull LinearLayout llPartyTime,
            @NonNull TextView partyTime, @NonNull TextView partyUserCount,
            @NonNull TextView receiveRingPower, @NonNull TextView tvAddFollowCount,
            @NonNull TextView tvAnnouncement, @NonNull TextView tvAnnouncementTitle,
            @NonNull ImageView tvBack, @NonNull TextView tvChallengeAgain,
            @NonNull TextView tvCommentUserCount, @NonNull TextView tvEditAnnouncement,
            @NonNull TextView tvGiftCount, @NonNull TextView tvHotChallengeResult,
            @NonNull TextView tvName, @NonNull TextView tvPartyTime,
            @NonNull TextView tvPartyUserCount, @NonNull TextView tvReceiveRingPower,
            @NonNull TextView tvState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.addFollowCount = addFollowCount;
        this.avatar = avatar;
        this.commentUserCount = commentUserCount;
        this.constantFirst = constantFirst;
        this.constantFirstChild = constantFirstChild;
        this.constantSecond = constantSecond;
        this.giftCount = giftCount;
        this.hotChallenge = hotChallenge;
        this.layoutAnnouncement = layoutAnnouncement;
        this.llContent = llContent;
        this.llPartyTime = llPartyTime;
        this.partyTime = partyTime;
        this.partyUserCount = partyUserCount;
        this.receiveRingPower = receiveRingPower;
        this.tvAddFollowCount = tvAddFollowCount;
        this.tvAnnouncement = tvAnnouncement;
        this.tvAnnouncementTitle = tvAnnouncementTitle;
        this.tvBack = tvBack;
        this.tvChallengeAgain = tvChallengeAgain;
        this.tvCommentUserCount = tvCommentUserCount;
        this.tvEditAnnouncement = tvEditAnnouncement;
        this.tvGiftCount = tvGiftCount;
        this.tvHotChallengeResult = tvHotChallengeResult;
        this.tvName = tvName;
        this.tvPartyTime = tvPartyTime;
        this.tvPartyUserCount = tvPartyUserCount;
        this.tvReceiveRingPower = tvReceiveRingPower;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
     * type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Works on a view inflated elsewhere as well as on inflate's result. rootView must be a
     * ConstraintLayout holding every id with the declared view type, or a ClassCastException or
     * the NullPointerException below results.
     */
    @NonNull
    public static CVpDialogChatRoomOwnerFinishBinding bind(@NonNull View rootView) {
        // Kept outside the nest so that, after any failed lookup, it holds the id that was not
        // found.
        int id;
        id = R.id.add_follow_count;
        TextView addFollowCount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (addFollowCount != null) {
            id = R.id.avatar;
            // Cast to the library avatar type; a plain view under this id would pass the null
            // check and then fail here with ClassCastException.
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.comment_user_count;
                TextView commentUserCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (commentUserCount != null) {
                    id = R.id.constant_first;
                    ConstraintLayout constantFirst = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (constantFirst != null) {
                        id = R.id.constant_first_child;
                        ConstraintLayout constantFirstChild = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (constantFirstChild != null) {
                            id = R.id.constant_second;
                            ConstraintLayout constantSecond = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (constantSecond != null) {
                                id = R.id.gift_count;
                                TextView giftCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (giftCount != null) {
                                    id = R.id.hot_challenge;
                                    TextView hotChallenge = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (hotChallenge != null) {
                                        // One of the camelCase ids; as with the announcement text
                                        // fields, the R.id name matches the field name exactly.
                                        id = R.id.layoutAnnouncement;
                                        ConstraintLayout layoutAnnouncement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (layoutAnnouncement != null) {
                                            // Cast once here and reused for both rootView and
                                            // llContent. It happens after the first nine lookups,
                                            // so a root of the wrong type throws
                                            // ClassCastException only once those ids have been
                                            // found.
                                            ConstraintLayout root = (ConstraintLayout) rootView;
                                            // llContent gets no lookup of its own, so the chain
                                            // goes straight from layoutAnnouncement to
                                            // ll_party_time.
                                            id = R.id.ll_party_time;
                                            LinearLayout llPartyTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (llPartyTime != null) {
                                                id = R.id.party_time;
                                                TextView partyTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (partyTime != null) {
                                                    id = R.id.party_user_count;
                                                    TextView partyUserCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (partyUserCount != null) {
                                                        id = R.id.receive_ring_power;
                                                        TextView receiveRingPower = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (receiveRingPower != null) {
                                                            id = R.id.tv_add_follow_count;
                                                            TextView tvAddFollowCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvAddFollowCount != null) {
                                                                id = R.id.tvAnnouncement;
                                                                TextView tvAnnouncement = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvAnnouncement != null) {
                                                                    id = R.id.tvAnnouncementTitle;
                                                                    TextView tvAnnouncementTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvAnnouncementTitle != null) {
                                                                        id = R.id.tv_back;
                                                                        // The single ImageView cast in the chain, matching
                                                                        // tvBack's field type.
                                                                        ImageView tvBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvBack != null) {
                                                                            id = R.id.tv_challenge_again;
                                                                            TextView tvChallengeAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvChallengeAgain != null) {
                                                                                id = R.id.tv_comment_user_count;
                                                                                TextView tvCommentUserCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvCommentUserCount != null) {
                                                                                    id = R.id.tvEditAnnouncement;
                                                                                    TextView tvEditAnnouncement = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvEditAnnouncement != null) {
                                                                                        id = R.id.tv_gift_count;
                                                                                        TextView tvGiftCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvGiftCount != null) {
                                                                                            id = R.id.tv_hot_challenge_result;
                                                                                            TextView tvHotChallengeResult = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvHotChallengeResult != null) {
                                                                                                id = R.id.tv_name;
                                                                                                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvName != null) {
                                                                                                    id = R.id.tv_party_time;
                                                                                                    TextView tvPartyTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvPartyTime != null) {
                                                                                                        id = R.id.tv_party_user_count;
                                                                                                        TextView tvPartyUserCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvPartyUserCount != null) {
                                                                                                            id = R.id.tv_receive_ring_power;
                                                                                                            TextView tvReceiveRingPower = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvReceiveRingPower != null) {
                                                                                                                id = R.id.tv_state;
                                                                                                                TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvState != null) {
                                                                                                                    id = R.id.tv_title;
                                                                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvTitle != null) {
                                                                                                                        // Every lookup passed. root appears twice in the
                                                                                                                        // argument list, once for rootView and once for
                                                                                                                        // llContent, so both fields share one view.
                                                                                                                        return new CVpDialogChatRoomOwnerFinishBinding(root,
                                                                                                                                addFollowCount, avatar, commentUserCount,
                                                                                                                                constantFirst, constantFirstChild,
                                                                                                                                constantSecond, giftCount, hotChallenge,
                                                                                                                                layoutAnnouncement, root, llPartyTime,
                                                                                                                                partyTime, partyUserCount, receiveRingPower,
                                                                                                                                tvAddFollowCount, tvAnnouncement,
                                                                                                                                tvAnnouncementTitle, tvBack,
                                                                                                                                tvChallengeAgain, tvCommentUserCount,
                                                                                                                                tvEditAnnouncement, tvGiftCount,
                                                                                                                                tvHotChallengeResult, tvName, tvPartyTime,
                                                                                                                                tvPartyUserCount, tvReceiveRingPower,
                                                                                                                                tvState, tvTitle);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if every view up to tv_name
        // exists but tv_party_time is missing, id is R.id.tv_party_time here, the message carries
        // that entry name, and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a parent and is attached
     * nowhere; the caller must add it.
     */
    @NonNull
    public static CVpDialogChatRoomOwnerFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogChatRoomOwnerFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent,
        // while a non-null parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.c_vp_dialog_chat_room_owner_finish, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after attaching, so if an id is missing the exception is thrown while the root
        // is already added to parent.
        return bind(root);
    }
}
