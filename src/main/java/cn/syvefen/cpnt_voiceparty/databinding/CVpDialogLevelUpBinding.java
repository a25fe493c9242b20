/*
 * Binds the c_vp_dialog_level_up layout into final fields: a RelativeLayout root holding a
 * RingAvatarView, a LinearLayout, two LottieAnimationViews and two TextViews. bind looks up the
 * child views by id in order and takes rlAll from the root itself. It constructs the binding only
 * when every lookup succeeds; otherwise it throws a NullPointerException naming the first missing
 * id. Both inflate overloads route through bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * 升级弹窗
 */
public final class CVpDialogLevelUpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final LinearLayout llFiveTip;
    @NonNull
    public final LottieAnimationView lotBg;
    @NonNull
    public final LottieAnimationView lotBgOther;
    /**
     * Not a separate child: it holds the same RelativeLayout as rootView.
     */
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvParise;

    /**
     * Private and called only from bind, which supplies the root twice, as rootView and as rlAll.
     */
    private CVpDialogLevelUpBinding(@NonNull RelativeLayout rootView, @NonNull RingAvatarView avatar,
                                    @NonNull LinearLayout llFiveTip, @NonNull LottieAnimationView lotBg,
                                    @NonNull LottieAnimationView lotBgOther, @NonNull RelativeLayout rlAll, @NonNull TextView tvLevel,
                                    @NonNull TextView tvParise) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.llFiveTip = llFiveTip;
        this.lotBg = lotBg;
        this.lotBgOther = lotBgOther;
        this.rlAll = rlAll;
        this.tvLevel = tvLevel;
        this.tvParise = tvParise;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a RelativeLayout. Otherwise the rlAll cast throws ClassCastException before
     * the tv_level lookup even runs.
     */
    @NonNull
    public static CVpDialogLevelUpBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.avatar;
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.ll_five_tip;
            LinearLayout llFiveTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFiveTip == null) {
                break missingId;
            }

            // lotBg and lotBgOther are separate ids, both cast to LottieAnimationView; a view of
            // another type under either id fails its cast.
            id = R.id.lot_bg;
            LottieAnimationView lotBg = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotBg == null) {
                break missingId;
            }

            id = R.id.lot_bg_other;
            LottieAnimationView lotBgOther = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotBgOther == null) {
                break missingId;
            }

            // The root carries this view, so it is cast rather than looked up and no id is
            // recorded. A missing view after this point still reports its own id.
            RelativeLayout rlAll = (RelativeLayout) rootView;

            id = R.id.tv_level;
            TextView tvLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            // This is the last lookup; once it returns a view, all six children have been found.
            id = R.id.tvParise;
            TextView tvParise = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvParise == null) {
                break missingId;
            }

            return new CVpDialogLevelUpBinding((RelativeLayout) rootView, avatar, llFiveTip, lotBg,
                    lotBgOther, rlAll, tvLevel, tvParise);
        }
        // id holds whichever lookup failed first; getResourceName turns it into a
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogLevelUpBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout's RelativeLayout root, not the parent;
        // the parent only lends LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_dialog_level_up, parent, false);
        // A non-null parent is required when true, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
