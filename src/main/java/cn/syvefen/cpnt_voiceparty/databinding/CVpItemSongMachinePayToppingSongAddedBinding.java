/*
 * Holds direct references to the child views of the paid-topping song-added list item layout, so
 * callers can use them without repeated lookups. There are two ways to build a binding. inflate
 * creates R.layout.c_vp_item_song_machine_pay_topping_song_added and passes the new tree to bind,
 * or bind is called on a tree that was inflated elsewhere. bind resolves twelve child views in a
 * fixed order and stops at the first absent one with an exception naming it, so every field of a
 * returned binding is non-null. All fields are final and are set once in the private constructor.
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
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemSongMachinePayToppingSongAddedBinding implements ViewBinding {
    @NonNull
    public final MateImageView bgTopping;
    @NonNull
    public final ImageView imgUserFlag;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RingAvatarView ivSingerAvatar;
    @NonNull
    public final LottieAnimationView lotPlay;
    /**
     * Public alias of the root. bind passes the same ConstraintLayout for this field and for
     * rootView_, so both fields and getRoot refer to one object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final ImageView tvMyStatus;
    @NonNull
    public final TextView tvSingerName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvToppingFlag;
    @NonNull
    public final TextView tvToppingName;
    /**
     * Declared as a plain View because bind does not cast this lookup, so a view of any class
     * under id vBgPay satisfies it.
     */
    @NonNull
    public final View vBgPay;
    /**
     * Backing field for getRoot. It is kept apart from the public rootView field but always holds
     * the identical instance.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument reaches it as null.
     */
    private CVpItemSongMachinePayToppingSongAddedBinding(@NonNull ConstraintLayout rootView_, @NonNull MateImageView bgTopping, @NonNull ImageView imgUserFlag, @NonNull ImageView ivIcon, @NonNull RingAvatarView ivSingerAvatar, @NonNull LottieAnimationView lotPlay, @NonNull ConstraintLayout rootView, @NonNull TextView tvIndex, @NonNull ImageView tvMyStatus, @NonNull TextView tvSingerName, @NonNull TextView tvTitle, @NonNull TextView tvToppingFlag, @NonNull TextView tvToppingName, @NonNull View vBgPay) {
        this.rootView_ = rootView_;
        this.bgTopping = bgTopping;
        this.imgUserFlag = imgUserFlag;
        this.ivIcon = ivIcon;
        this.ivSingerAvatar = ivSingerAvatar;
        this.lotPlay = lotPlay;
        this.rootView = rootView;
        this.tvIndex = tvIndex;
        this.tvMyStatus = tvMyStatus;
        this.tvSingerName = tvSingerName;
        this.tvTitle = tvTitle;
        this.tvToppingFlag = tvToppingFlag;
        this.tvToppingName = tvToppingName;
        this.vBgPay = vBgPay;
    }

    /**
     * Returns the top ConstraintLayout of the item, which is the view a caller adds to a hierarchy
     * when inflate was not asked to attach it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    @NonNull
    public static CVpItemSongMachinePayToppingSongAddedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // container's LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemSongMachinePayToppingSongAddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent still lets it build
        // LayoutParams for the root from the parent's type. Attaching happens by hand below, so
        // the returned View is the layout root and not the parent.
        View root = inflater.inflate(R.layout.c_vp_item_song_machine_pay_topping_song_added, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so the views are already in the parent's hierarchy when they
        // are looked up.
        return bind(root);
    }

    @NonNull
    public static CVpItemSongMachinePayToppingSongAddedBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failure it holds the id whose lookup
        // came back null. The nested checks give up at the first miss and skip every later lookup.
        int id = R.id.bg_topping;
        // findChildViewById searches below the root, not the root itself. Each result is cast to
        // its field type, so a view with this id but another class throws ClassCastException
        // rather than the missing-view exception.
        MateImageView bgTopping = (MateImageView) ViewBindings.findChildViewById(rootView, id);
        if (bgTopping != null) {
            id = R.id.imgUserFlag;
            ImageView imgUserFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgUserFlag != null) {
                id = R.id.ivIcon;
                ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivIcon != null) {
                    id = R.id.ivSingerAvatar;
                    RingAvatarView ivSingerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
                    if (ivSingerAvatar != null) {
                        id = R.id.lotPlay;
                        LottieAnimationView lotPlay = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                        if (lotPlay != null) {
                            // The root is cast here rather than looked up. This line runs only
                            // once the first five views are found, so a tree missing one of those
                            // reports the missing id even if its root is not a ConstraintLayout.
                            ConstraintLayout rootView2 = (ConstraintLayout) rootView;
                            id = R.id.tvIndex;
                            TextView tvIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvIndex != null) {
                                id = R.id.tvMyStatus;
                                // The view under tvMyStatus must be an ImageView or a subclass for
                                // this cast to pass.
                                ImageView tvMyStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (tvMyStatus != null) {
                                    id = R.id.tvSingerName;
                                    TextView tvSingerName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvSingerName != null) {
                                        id = R.id.tvTitle;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            id = R.id.tvToppingFlag;
                                            TextView tvToppingFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvToppingFlag != null) {
                                                id = R.id.tvToppingName;
                                                TextView tvToppingName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvToppingName != null) {
                                                    id = R.id.vBgPay;
                                                    View vBgPay = ViewBindings.findChildViewById(rootView, id);
                                                    if (vBgPay != null) {
                                                        // rootView2 is passed twice, filling both rootView_
                                                        // and the public rootView.
                                                        return new CVpItemSongMachinePayToppingSongAddedBinding(rootView2, bgTopping, imgUserFlag, ivIcon, ivSingerAvatar, lotPlay, rootView2, tvIndex, tvMyStatus, tvSingerName, tvTitle, tvToppingFlag, tvToppingName, vBgPay);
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
        // Reached only when a check fails. For example, if bg_topping is found but imgUserFlag is
        // not, id still holds R.id.imgUserFlag, and the message ends with that resource name in
        // package:id/imgUserFlag form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
