/*
 * Binds the chat title-bar layout, a LinearLayout root with 21 required children, to typed fields.
 * The children are two ConstraintLayouts, two RelativeLayouts, one ProgressBar, one GifImageView,
 * four ImageViews, three MateImageViews and eight TextViews. inflate always funnels into bind,
 * which resolves every ID in alphabetical order of the ID names and stops at the first one it
 * cannot find. Only a complete lookup reaches the private constructor, so callers can use any
 * field without a null check.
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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtChatTitleBarCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * cCtChatTitleBarBg and cslRingmateSpeed are ConstraintLayouts; bind casts both, so changing
     * either view's type in the layout needs the matching field type changed too.
     */
    @NonNull
    public final ConstraintLayout cCtChatTitleBarBg;
    @NonNull
    public final TextView cCtOnlineLabel;
    @NonNull
    public final ConstraintLayout cslRingmateSpeed;
    /**
     * Both RelativeLayouts, delayOpenLayout and relRingmate, and the single ProgressBar are cast
     * explicitly in bind. A layout view of any other type fails there with ClassCastException, not
     * with the missing-ID message.
     */
    @NonNull
    public final RelativeLayout delayOpenLayout;
    @NonNull
    public final ProgressBar delayOpenProgressHorizontal;
    /**
     * Typed as the GIF library's GifImageView, so the view at gif_ringmate must be that class or a
     * subclass of it.
     */
    @NonNull
    public final GifImageView gifRingmate;
    @NonNull
    public final ImageView imgSpeedRate;
    /**
     * ivMyHead, ivRingmateConnect and ivRingmateHead are MateImageViews, while the other four
     * image fields are plain ImageViews. The two groups are not interchangeable: each cast in bind
     * expects the exact declared type or a subclass.
     */
    @NonNull
    public final MateImageView ivMyHead;
    @NonNull
    public final ImageView ivNoDisturb;
    @NonNull
    public final MateImageView ivRingmateConnect;
    @NonNull
    public final MateImageView ivRingmateHead;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final ImageView ivWireHead;
    @NonNull
    public final RelativeLayout relRingmate;
    /**
     * title and titleLabel are separate TextViews bound from the title and title_label IDs. They
     * are found independently, so one can be present while the other is missing.
     */
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TextView tvRingmateIntimacy;
    @NonNull
    public final TextView tvRingmateSpeed;
    @NonNull
    public final TextView tvSpeedRate;
    /**
     * txtCountTime and txtDelayOpenCountTime come last in lookup order. A missing
     * txt_delay_open_count_time is therefore only reported after all 20 earlier IDs have been
     * found.
     */
    @NonNull
    public final TextView txtCountTime;
    @NonNull
    public final TextView txtDelayOpenCountTime;

    /**
     * Takes the root and 21 views by position. Eight parameters are TextViews and four are
     * ImageViews, so passing two arguments in the wrong order still compiles but binds the wrong
     * views to the fields.
     */
    private CCtChatTitleBarCenterBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cCtChatTitleBarBg,
                                         @NonNull TextView cCtOnlineLabel, @NonNull ConstraintLayout cslRingmateSpeed,
                                         @NonNull RelativeLayout delayOpenLayout,
                                         @NonNull ProgressBar delayOpenProgressHorizontal,
                                         @NonNull GifImageView gifRingmate, @NonNull ImageView imgSpeedRate,
                                         @NonNull MateImageView ivMyHead, @NonNull ImageView ivNoDisturb,
                                         @NonNull MateImageView ivRingmateConnect,
                                         @NonNull MateImageView ivRingmateHead, @NonNull ImageView ivVip,
                                         @NonNull ImageView ivWireHead, @NonNull RelativeLayout relRingmate,
                                         @NonNull TextView title, @NonNull TextView titleLabel,
                                         @NonNull TextView tvRingmateIntimacy, @NonNull TextView tvRingmateSpeed,
                                         @NonNull TextView tvSpeedRate, @NonNull TextView txtCountTime,
                                         @NonNull TextView txtDelayOpenCountTime) {
        this.rootView = rootView;
        this.cCtChatTitleBarBg = cCtChatTitleBarBg;
        this.cCtOnlineLabel = cCtOnlineLabel;
        this.cslRingmateSpeed = cslRingmateSpeed;
        this.delayOpenLayout = delayOpenLayout;
        this.delayOpenProgressHorizontal = delayOpenProgressHorizontal;
        this.gifRingmate = gifRingmate;
        this.imgSpeedRate = imgSpeedRate;
        this.ivMyHead = ivMyHead;
        this.ivNoDisturb = ivNoDisturb;
        this.ivRingmateConnect = ivRingmateConnect;
        this.ivRingmateHead = ivRingmateHead;
        this.ivVip = ivVip;
        this.ivWireHead = ivWireHead;
        this.relRingmate = relRingmate;
        this.title = title;
        this.titleLabel = titleLabel;
        this.tvRingmateIntimacy = tvRingmateIntimacy;
        this.tvRingmateSpeed = tvRingmateSpeed;
        this.tvSpeedRate = tvSpeedRate;
        this.txtCountTime = txtCountTime;
        this.txtDelayOpenCountTime = txtDelayOpenCountTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtChatTitleBarCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtChatTitleBarCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the attach is done by hand. A null parent
        // combined with attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.c_ct_chat_title_bar_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtChatTitleBarCenterBinding bind(@NonNull View rootView) {
        // Holds the ID currently being searched, so it still names the failing view after a break.
        int id;
        // Each lookup breaks out of this labeled block on null, which skips the constructor and
        // falls through to the throw. The checks run alphabetically by ID name, from
        // c_ct_chat_title_bar_bg to txt_delay_open_count_time.
        missingId: {
            id = R.id.c_ct_chat_title_bar_bg;
            // Searches under the root. The cast applies only when a view is found, and a wrong
            // type throws before the null check.
            ConstraintLayout cCtChatTitleBarBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cCtChatTitleBarBg == null) {
                break missingId;
            }

            id = R.id.c_ct_online_label;
            TextView cCtOnlineLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cCtOnlineLabel == null) {
                break missingId;
            }

            id = R.id.csl_ringmate_speed;
            ConstraintLayout cslRingmateSpeed = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cslRingmateSpeed == null) {
                break missingId;
            }

            id = R.id.delay_open_layout;
            RelativeLayout delayOpenLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (delayOpenLayout == null) {
                break missingId;
            }

            id = R.id.delay_open_progress_horizontal;
            ProgressBar delayOpenProgressHorizontal = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (delayOpenProgressHorizontal == null) {
                break missingId;
            }

            // The lookup returns a plain View, and the cast to GifImageView is where a type
            // mismatch with the layout would surface.
            id = R.id.gif_ringmate;
            GifImageView gifRingmate = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (gifRingmate == null) {
                break missingId;
            }

            id = R.id.img_speed_rate;
            ImageView imgSpeedRate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSpeedRate == null) {
                break missingId;
            }

            // First of three MateImageView lookups. Alphabetical order places iv_my_head before
            // iv_ringmate_connect and iv_ringmate_head.
            id = R.id.iv_my_head;
            MateImageView ivMyHead = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMyHead == null) {
                break missingId;
            }

            id = R.id.iv_no_disturb;
            ImageView ivNoDisturb = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNoDisturb == null) {
                break missingId;
            }

            id = R.id.iv_ringmate_connect;
            MateImageView ivRingmateConnect = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRingmateConnect == null) {
                break missingId;
            }

            id = R.id.iv_ringmate_head;
            MateImageView ivRingmateHead = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRingmateHead == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.iv_wire_head;
            ImageView ivWireHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivWireHead == null) {
                break missingId;
            }

            id = R.id.rel_ringmate;
            RelativeLayout relRingmate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relRingmate == null) {
                break missingId;
            }

            // R.id.title is also looked up by the purchase-confirmation binding. Each lookup only
            // searches under its own rootView, so the shared ID does not mix the two layouts up.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.tv_ringmate_intimacy;
            TextView tvRingmateIntimacy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRingmateIntimacy == null) {
                break missingId;
            }

            id = R.id.tv_ringmate_speed;
            TextView tvRingmateSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRingmateSpeed == null) {
                break missingId;
            }

            id = R.id.tv_speed_rate;
            TextView tvSpeedRate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedRate == null) {
                break missingId;
            }

            id = R.id.txt_count_time;
            TextView txtCountTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCountTime == null) {
                break missingId;
            }

            // Last check; passing it means every child was found.
            id = R.id.txt_delay_open_count_time;
            TextView txtDelayOpenCountTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDelayOpenCountTime == null) {
                break missingId;
            }

            // The argument order must match the constructor exactly. The casts do not guard
            // neighbouring TextViews or ImageViews against being swapped.
            return new CCtChatTitleBarCenterBinding((LinearLayout) rootView, cCtChatTitleBarBg,
                    cCtOnlineLabel, cslRingmateSpeed, delayOpenLayout, delayOpenProgressHorizontal,
                    gifRingmate, imgSpeedRate, ivMyHead, ivNoDisturb, ivRingmateConnect,
                    ivRingmateHead, ivVip, ivWireHead, relRingmate, title, titleLabel,
                    tvRingmateIntimacy, tvRingmateSpeed, tvSpeedRate, txtCountTime,
                    txtDelayOpenCountTime);
        }
        // For example, with iv_vip and title both missing, the iv_vip check runs first, so the
        // message reports iv_vip's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
