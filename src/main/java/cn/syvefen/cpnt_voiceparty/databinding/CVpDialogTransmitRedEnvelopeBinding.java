/*
 * Binds the c_vp_dialog_transmit_red_envelope layout to its ConstraintLayout root plus 23 typed,
 * final child-view fields. The inflate overloads only create the view tree and delegate to bind.
 * bind walks a fixed chain of ID lookups, one per field, and nests each next lookup inside the
 * previous null check. It calls the private constructor only when every lookup succeeds; the first
 * null stops the chain and becomes a NullPointerException naming that ID. The class holds no other
 * state and runs no view logic, so callers read and configure the fields directly.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * 转赠红包-布局文件
 */
public final class CVpDialogTransmitRedEnvelopeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot. bind casts the view it receives to
     * ConstraintLayout, so any other root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Each public field is assigned once by the constructor from a reference that bind has already
     * null-checked, so readers need no null checks.
     */
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ConstraintLayout clEnvelopeContainer;
    /**
     * clFailed, clOpened and clUnOpen are bound independently, and nothing in this class changes
     * their visibility or chooses among them.
     */
    @NonNull
    public final ConstraintLayout clFailed;
    @NonNull
    public final ConstraintLayout clOpened;
    @NonNull
    public final ConstraintLayout clUnOpen;
    /**
     * Typed as RingAvatarView. The lookup result is cast on assignment, so a view of another class
     * under this ID throws ClassCastException inside bind.
     */
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final ImageView ivBottomClose;
    @NonNull
    public final ImageView ivEmoji;
    @NonNull
    public final ImageView ivOpen;
    @NonNull
    public final ImageView ivPrizeIcon;
    @NonNull
    public final ImageView ivSpaceLine;
    /**
     * A LinearLayout, the only container bound here that is not a ConstraintLayout.
     */
    @NonNull
    public final LinearLayout llCountDown;
    /**
     * Only stored here; this class loads and starts no animation.
     */
    @NonNull
    public final LottieAnimationView lottieOpen;
    @NonNull
    public final TextView tvCountDownTime;
    /**
     * tvFollowHe and tvReceivedAndFollowHe are distinct views under distinct IDs, and bind
     * requires both.
     */
    @NonNull
    public final TextView tvFollowHe;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvOpenPrompt;
    @NonNull
    public final TextView tvOpenedPrompt;
    @NonNull
    public final TextView tvPrizeName;
    @NonNull
    public final TextView tvPrompt;
    @NonNull
    public final TextView tvReceivedAndFollowHe;
    /**
     * Declared as AppCompatTextView, unlike the other text fields, so the view under
     * R.id.tvTransmit must be that class or a subclass.
     */
    @NonNull
    public final AppCompatTextView tvTransmit;
    /**
     * Looked up last in bind, so its ID appears in an error only when all 22 earlier views were
     * found.
     */
    @NonNull
    public final TextView tvUpUserName;

    /**
     * Private, and bind is its only caller, so an instance exists only when the root and all 23
     * child views were resolved.
     */
    private CVpDialogTransmitRedEnvelopeBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clEnvelopeContainer, @NonNull ConstraintLayout clFailed, @NonNull ConstraintLayout clOpened, @NonNull ConstraintLayout clUnOpen, @NonNull RingAvatarView ivAvatar,
                                                @NonNull ImageView ivBottomClose, @NonNull ImageView ivEmoji, @NonNull ImageView ivOpen, @NonNull ImageView ivPrizeIcon, @NonNull ImageView ivSpaceLine, @NonNull LinearLayout llCountDown, @NonNull LottieAnimationView lottieOpen, @NonNull TextView tvCountDownTime, @NonNull TextView tvFollowHe, @NonNull TextView tvMoney, @NonNull TextView tvOpenPrompt, @NonNull TextView tvOpenedPrompt, @NonNull TextView tvPrizeName, @NonNull TextView tvPrompt, @NonNull TextView tvReceivedAndFollowHe, @NonNull AppCompatTextView tvTransmit, @NonNull TextView tvUpUserName) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clEnvelopeContainer = clEnvelopeContainer;
        this.clFailed = clFailed;
        this.clOpened = clOpened;
        this.clUnOpen = clUnOpen;
        this.ivAvatar = ivAvatar;
        this.ivBottomClose = ivBottomClose;
        this.ivEmoji = ivEmoji;
        this.ivOpen = ivOpen;
        this.ivPrizeIcon = ivPrizeIcon;
        this.ivSpaceLine = ivSpaceLine;
        this.llCountDown = llCountDown;
        this.lottieOpen = lottieOpen;
        this.tvCountDownTime = tvCountDownTime;
        this.tvFollowHe = tvFollowHe;
        this.tvMoney = tvMoney;
        this.tvOpenPrompt = tvOpenPrompt;
        this.tvOpenedPrompt = tvOpenedPrompt;
        this.tvPrizeName = tvPrizeName;
        this.tvPrompt = tvPrompt;
        this.tvReceivedAndFollowHe = tvReceivedAndFollowHe;
        this.tvTransmit = tvTransmit;
        this.tvUpUserName = tvUpUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that was handed to bind, the same object on every call.
        return this.rootView;
    }

    @NonNull
    public static CVpDialogTransmitRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogTransmitRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false even when attachToParent is true, because inflating with
        // attach true would return parent instead of the new root. A non-null parent still
        // supplies layout params, and the explicit addView below attaches the root, so bind
        // receives the root itself.
        View root = inflater.inflate(R.layout.c_vp_dialog_transmit_red_envelope, parent, false);
        // parent must be non-null here; attachToParent true with a null parent throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogTransmitRedEnvelopeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed check fall through to a single break. id is
        // overwritten before every lookup, so at the break it holds the ID whose lookup returned
        // null.
        missingId: {
            id = R.id.clContent;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing matches.
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent != null) {
                id = R.id.clEnvelopeContainer;
                ConstraintLayout clEnvelopeContainer = ViewBindings.findChildViewById(rootView, id);
                if (clEnvelopeContainer != null) {
                    id = R.id.clFailed;
                    ConstraintLayout clFailed = ViewBindings.findChildViewById(rootView, id);
                    if (clFailed != null) {
                        id = R.id.clOpened;
                        ConstraintLayout clOpened = ViewBindings.findChildViewById(rootView, id);
                        if (clOpened != null) {
                            id = R.id.clUnOpen;
                            ConstraintLayout clUnOpen = ViewBindings.findChildViewById(rootView, id);
                            if (clUnOpen != null) {
                                // Example: if every ConstraintLayout above resolves but the avatar
                                // is absent, control skips all deeper checks and id is left at
                                // R.id.ivAvatar.
                                id = R.id.ivAvatar;
                                RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
                                if (ivAvatar != null) {
                                    id = R.id.ivBottomClose;
                                    // The transfer-red-packet-list binding uses the same
                                    // R.id.ivBottomClose, and each binding resolves it only within
                                    // its own tree.
                                    ImageView ivBottomClose = ViewBindings.findChildViewById(rootView, id);
                                    if (ivBottomClose != null) {
                                        id = R.id.ivEmoji;
                                        ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
                                        if (ivEmoji != null) {
                                            id = R.id.ivOpen;
                                            ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
                                            if (ivOpen != null) {
                                                id = R.id.ivPrizeIcon;
                                                ImageView ivPrizeIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (ivPrizeIcon != null) {
                                                    id = R.id.ivSpaceLine;
                                                    ImageView ivSpaceLine = ViewBindings.findChildViewById(rootView, id);
                                                    if (ivSpaceLine != null) {
                                                        id = R.id.llCountDown;
                                                        // The generic lookup takes LinearLayout from the
                                                        // assignment target. Views are located only by ID,
                                                        // never by type.
                                                        LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
                                                        if (llCountDown != null) {
                                                            id = R.id.lottieOpen;
                                                            LottieAnimationView lottieOpen = ViewBindings.findChildViewById(rootView, id);
                                                            if (lottieOpen != null) {
                                                                id = R.id.tvCountDownTime;
                                                                TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvCountDownTime != null) {
                                                                    id = R.id.tvFollowHe;
                                                                    TextView tvFollowHe = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvFollowHe != null) {
                                                                        id = R.id.tvMoney;
                                                                        TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvMoney != null) {
                                                                            id = R.id.tvOpenPrompt;
                                                                            TextView tvOpenPrompt = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvOpenPrompt != null) {
                                                                                id = R.id.tvOpenedPrompt;
                                                                                TextView tvOpenedPrompt = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvOpenedPrompt != null) {
                                                                                    id = R.id.tvPrizeName;
                                                                                    TextView tvPrizeName = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvPrizeName != null) {
                                                                                        id = R.id.tvPrompt;
                                                                                        TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvPrompt != null) {
                                                                                            id = R.id.tvReceivedAndFollowHe;
                                                                                            TextView tvReceivedAndFollowHe = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvReceivedAndFollowHe != null) {
                                                                                                id = R.id.tvTransmit;
                                                                                                // The generic result is assigned to
                                                                                                // AppCompatTextView, so a plain TextView under this
                                                                                                // ID throws ClassCastException instead of returning
                                                                                                // null.
                                                                                                AppCompatTextView tvTransmit = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvTransmit != null) {
                                                                                                    id = R.id.tvUpUserName;
                                                                                                    TextView tvUpUserName = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvUpUserName != null) {
                                                                                                        // Reached only after all 23 lookups succeed. The
                                                                                                        // arguments follow the constructor's parameter
                                                                                                        // order.
                                                                                                        return new CVpDialogTransmitRedEnvelopeBinding((ConstraintLayout) rootView, clContent, clEnvelopeContainer, clFailed, clOpened, clUnOpen, ivAvatar, ivBottomClose, ivEmoji, ivOpen, ivPrizeIcon, ivSpaceLine, llCountDown, lottieOpen, tvCountDownTime, tvFollowHe, tvMoney, tvOpenPrompt, tvOpenedPrompt, tvPrizeName, tvPrompt, tvReceivedAndFollowHe, tvTransmit, tvUpUserName);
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
            // Any failed null check ends up here, with id still naming the view that was not
            // found.
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/entry form. For example, if
        // the tvMoney lookup failed, the name ends in id/tvMoney.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers receive a NullPointerException carrying this message, never a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
