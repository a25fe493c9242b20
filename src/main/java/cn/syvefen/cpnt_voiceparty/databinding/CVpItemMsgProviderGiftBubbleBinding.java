/*
 * Wraps the c_vp_item_msg_provider_gift_bubble layout, a ConstraintLayout root with eleven
 * required children: a GiftSendMsgHeadsLayout, an avatar, two ImageViews, a nested
 * ConstraintLayout and six TextViews. Both inflate overloads create the hierarchy and pass its
 * root to bind. bind resolves the children one by one in a fixed order. Resolution stops at the
 * first missing view, and that view's id becomes the subject of a NullPointerException. Only when
 * all eleven lookups succeed does the private constructor run, producing a binding whose public
 * fields are all set, never reassigned, and read directly by callers.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.syvefen.ringgift.view.GiftSendMsgHeadsLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderGiftBubbleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GiftSendMsgHeadsLayout giftSendMsgHeadsLayout;

    @NonNull
    public final RingAvatarView ivAvatarSender;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivMedal;

    /**
     * This is a second ConstraintLayout nested under the root, separate from rootView. It is
     * located by its own id like any other child.
     */
    @NonNull
    public final ConstraintLayout leftContainer;

    @NonNull
    public final TextView mTvUserCount;

    @NonNull
    public final TextView tvGetterName;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvGiftNum;

    @NonNull
    public final TextView tvSendTo;

    @NonNull
    public final TextView tvSenderName;

    /**
     * The constructor receives views that bind has already resolved and null-checked, so it only
     * stores them.
     */
    private CVpItemMsgProviderGiftBubbleBinding(@NonNull ConstraintLayout rootView,
            @NonNull GiftSendMsgHeadsLayout giftSendMsgHeadsLayout,
            @NonNull RingAvatarView ivAvatarSender, @NonNull ImageView ivGift,
            @NonNull ImageView ivMedal, @NonNull ConstraintLayout leftContainer,
            @NonNull TextView mTvUserCount, @NonNull TextView tvGetterName,
            @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum, @NonNull TextView tvSendTo,
            @NonNull TextView tvSenderName) {
        this.rootView = rootView;
        this.giftSendMsgHeadsLayout = giftSendMsgHeadsLayout;
        this.ivAvatarSender = ivAvatarSender;
        this.ivGift = ivGift;
        this.ivMedal = ivMedal;
        this.leftContainer = leftContainer;
        this.mTvUserCount = mTvUserCount;
        this.tvGetterName = tvGetterName;
        this.tvGiftName = tvGiftName;
        this.tvGiftNum = tvGiftNum;
        this.tvSendTo = tvSendTo;
        this.tvSenderName = tvSenderName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemMsgProviderGiftBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as the full inflate with no parent and no attaching. The root then has
        // no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderGiftBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches to the parent directly. The optional addView below does that,
        // and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_gift_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderGiftBubbleBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // The lookup order is giftSendMsgHeadsLayout, ivAvatarSender, ivGift, ivMedal,
        // leftContainer, mTvUserCount, tvGetterName, tvGiftName, tvGiftNum, tvSendTo,
        // tvSenderName. Each nested check runs only if the previous lookup returned a view.
        missingId: {
            id = R.id.giftSendMsgHeadsLayout;
            GiftSendMsgHeadsLayout giftSendMsgHeadsLayout = ViewBindings.findChildViewById(rootView, id);
            if (giftSendMsgHeadsLayout != null) {
                id = R.id.ivAvatarSender;
                RingAvatarView ivAvatarSender = ViewBindings.findChildViewById(rootView, id);
                if (ivAvatarSender != null) {
                    id = R.id.ivGift;
                    ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
                    if (ivGift != null) {
                        id = R.id.ivMedal;
                        ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
                        if (ivMedal != null) {
                            // leftContainer is found through rootView like the others. The later
                            // TextView lookups also search from rootView, not from inside
                            // leftContainer.
                            id = R.id.leftContainer;
                            ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
                            if (leftContainer != null) {
                                id = R.id.mTvUserCount;
                                TextView mTvUserCount = ViewBindings.findChildViewById(rootView, id);
                                if (mTvUserCount != null) {
                                    id = R.id.tvGetterName;
                                    TextView tvGetterName = ViewBindings.findChildViewById(rootView, id);
                                    if (tvGetterName != null) {
                                        id = R.id.tvGiftName;
                                        TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
                                        if (tvGiftName != null) {
                                            id = R.id.tvGiftNum;
                                            TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
                                            if (tvGiftNum != null) {
                                                id = R.id.tvSendTo;
                                                TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
                                                if (tvSendTo != null) {
                                                    id = R.id.tvSenderName;
                                                    TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvSenderName != null) {
                                                        // All eleven views were found. The root itself must
                                                        // be a ConstraintLayout, or this cast throws a
                                                        // ClassCastException.
                                                        return new CVpItemMsgProviderGiftBubbleBinding((ConstraintLayout) rootView, giftSendMsgHeadsLayout, ivAvatarSender, ivGift, ivMedal, leftContainer, mTvUserCount, tvGetterName, tvGiftName, tvGiftNum, tvSendTo, tvSenderName);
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
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if the first three views are found but ivMedal is missing, id is
        // R.id.ivMedal, the message ends with its resource name, and the seven later ids are never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
