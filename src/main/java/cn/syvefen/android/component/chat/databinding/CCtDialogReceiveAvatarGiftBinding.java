/*
 * Binds the c_ct_dialog_receive_avatar_gift layout, rooted in a RelativeLayout, to thirteen typed
 * child fields. These include a RingAvatarView and a LottieAnimationView. Both inflate methods
 * inflate the layout and hand its root to bind, which can also wrap a root inflated elsewhere.
 * bind checks all thirteen children before the private constructor runs, so every field of a
 * finished instance is non-null. getRoot returns the outer RelativeLayout, which differs from the
 * rootLayout field.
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
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogReceiveAvatarGiftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final FrameLayout flAvatarF;
    @NonNull
    public final ImageView ivAnimBg;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LottieAnimationView lotBg;
    @NonNull
    public final RelativeLayout rlContent;
    /**
     * Found by the ID rootLayout among the root's descendants. It is therefore a separate view
     * from rootView, which getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvGiftName;
    @NonNull
    public final TextView tvGiftTime;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;

    private CCtDialogReceiveAvatarGiftBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAvatar, @NonNull FrameLayout flAvatarF, @NonNull ImageView ivAnimBg, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull LottieAnimationView lotBg, @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rootLayout, @NonNull TextView tvGiftName, @NonNull TextView tvGiftTime, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flAvatar = flAvatar;
        this.flAvatarF = flAvatarF;
        this.ivAnimBg = ivAnimBg;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.lotBg = lotBg;
        this.rlContent = rlContent;
        this.rootLayout = rootLayout;
        this.tvGiftName = tvGiftName;
        this.tvGiftTime = tvGiftTime;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    /**
     * Runs thirteen lookups in a fixed order and stops at the first child not found. id always
     * holds the ID being tried, so after a miss it names the failing view. For example, if lot_bg
     * is missing, the six earlier lookups succeed, id is R.id.lot_bg, and the remaining six views
     * are never searched for.
     */
    @NonNull
    public static CCtDialogReceiveAvatarGiftBinding bind(@NonNull View view) {
        int id = R.id.fl_avatar;
        FrameLayout flAvatar = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (flAvatar != null) {
            id = R.id.fl_avatar_f;
            FrameLayout flAvatarF = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (flAvatarF != null) {
                id = R.id.iv_anim_bg;
                ImageView ivAnimBg = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivAnimBg != null) {
                    id = R.id.iv_avatar;
                    // iv_avatar must be a RingAvatarView in this layout; any other type throws
                    // ClassCastException.
                    RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(view, id);
                    if (ivAvatar != null) {
                        id = R.id.iv_bg;
                        ImageView ivBg = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivBg != null) {
                            id = R.id.iv_close;
                            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (ivClose != null) {
                                id = R.id.lot_bg;
                                // The cast requires lot_bg to be a LottieAnimationView.
                                LottieAnimationView lotBg = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                if (lotBg != null) {
                                    id = R.id.rl_content;
                                    RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (rlContent != null) {
                                        id = R.id.rootLayout;
                                        RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (rootLayout != null) {
                                            id = R.id.tv_gift_name;
                                            TextView tvGiftName = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvGiftName != null) {
                                                id = R.id.tv_gift_time;
                                                TextView tvGiftTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvGiftTime != null) {
                                                    id = R.id.tv_tip;
                                                    TextView tvTip = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvTip != null) {
                                                        id = R.id.tv_title;
                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvTitle != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // The root is cast, not looked up, so it must be a
                                                            // RelativeLayout.
                                                            return new CCtDialogReceiveAvatarGiftBinding((RelativeLayout) view, flAvatar, flAvatarF, ivAnimBg, ivAvatar, ivBg, ivClose, lotBg, rlContent, rootLayout, tvGiftName, tvGiftTime, tvTip, tvTitle);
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
        // Resources.getResourceName gives the full package:type/entry name of the missing ID,
        // which makes the message identify the view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, leaving the view detached.
     */
    @NonNull
    public static CCtDialogReceiveAvatarGiftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is false so that inflate returns the layout's own root for bind, and the parent
     * only supplies layout params. When attachToParent is true, addView is called on viewGroup, so
     * it must not be null.
     */
    @NonNull
    public static CCtDialogReceiveAvatarGiftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_receive_avatar_gift, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
