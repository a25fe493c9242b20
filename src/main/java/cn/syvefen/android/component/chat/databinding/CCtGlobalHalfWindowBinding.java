/*
 * Inflates c_ct_global_half_window and binds nine descendants under a RelativeLayout root. They
 * range from plain Views and TextViews to a HorizontalLooperRecyclerView, a RingAvatarView and a
 * LottieAnimationView. Both inflate overloads end in bind, which checks ids in field order, throws
 * a NullPointerException naming the first one absent, and otherwise returns a binding over the
 * given root. The binding adds no behaviour of its own; it only exposes the views it found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.cg.halfwindow.HorizontalLooperRecyclerView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtGlobalHalfWindowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HorizontalLooperRecyclerView avatarLoopView;

    /**
     * Typed as plain View, so any view class under close_btn is accepted; callers get only View
     * methods unless they cast.
     */
    @NonNull
    public final View closeBtn;

    @NonNull
    public final RingAvatarView fixedAvatar;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final TextView groupTips;

    @NonNull
    public final TextView groupUsrCount;

    /**
     * Also plain View, so the lookup for iv_mark can fail only when the view is absent, never
     * because of its class.
     */
    @NonNull
    public final View ivMark;

    @NonNull
    public final TextView joinBtn;

    /**
     * Holds the LottieAnimationView as found; the binding neither loads nor plays an animation.
     */
    @NonNull
    public final LottieAnimationView lotBg;

    private CCtGlobalHalfWindowBinding(@NonNull RelativeLayout rootView,
            @NonNull HorizontalLooperRecyclerView avatarLoopView, @NonNull View closeBtn,
            @NonNull RingAvatarView fixedAvatar, @NonNull TextView groupName, @NonNull TextView groupTips,
            @NonNull TextView groupUsrCount, @NonNull View ivMark, @NonNull TextView joinBtn,
            @NonNull LottieAnimationView lotBg) {
        this.rootView = rootView;
        this.avatarLoopView = avatarLoopView;
        this.closeBtn = closeBtn;
        this.fixedAvatar = fixedAvatar;
        this.groupName = groupName;
        this.groupTips = groupTips;
        this.groupUsrCount = groupUsrCount;
        this.ivMark = ivMark;
        this.joinBtn = joinBtn;
        this.lotBg = lotBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGlobalHalfWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGlobalHalfWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so layout params match parent's type and the
        // inflated root, not parent, goes to bind; attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_global_half_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGlobalHalfWindowBinding bind(@NonNull View rootView) {
        // Set before every lookup so that a break leaves it on the failing id; the id is resolved
        // to a name only on that path.
        int id;
        missingId: {
            // The first check; a root without avatarLoopView fails here, and none of the later
            // eight ids are looked up.
            id = R.id.avatarLoopView;
            HorizontalLooperRecyclerView avatarLoopView = ViewBindings.findChildViewById(rootView, id);
            if (avatarLoopView == null) {
                break missingId;
            }

            id = R.id.close_btn;
            View closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.fixed_avatar;
            RingAvatarView fixedAvatar = ViewBindings.findChildViewById(rootView, id);
            if (fixedAvatar == null) {
                break missingId;
            }

            id = R.id.group_name;
            TextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.group_tips;
            TextView groupTips = ViewBindings.findChildViewById(rootView, id);
            if (groupTips == null) {
                break missingId;
            }

            id = R.id.group_usr_count;
            TextView groupUsrCount = ViewBindings.findChildViewById(rootView, id);
            if (groupUsrCount == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            View ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.join_btn;
            TextView joinBtn = ViewBindings.findChildViewById(rootView, id);
            if (joinBtn == null) {
                break missingId;
            }

            id = R.id.lot_bg;
            LottieAnimationView lotBg = ViewBindings.findChildViewById(rootView, id);
            if (lotBg == null) {
                break missingId;
            }

            // All nine lookups returned non-null; the cast makes a root of any class other than
            // RelativeLayout fail with ClassCastException.
            return new CCtGlobalHalfWindowBinding((RelativeLayout) rootView, avatarLoopView, closeBtn, fixedAvatar,
                    groupName, groupTips, groupUsrCount, ivMark, joinBtn, lotBg);
        }
        // The message reads "Missing required view with ID:" followed by the package:type/entry
        // name, ending for instance in id/lot_bg when only the Lottie view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
