/*
 * Binds a party item layout: a ConstraintLayout root with an avatar, a GIF image view, a sign
 * image, a state LinearLayout, a Lottie animation view and three text views. Both inflate
 * overloads build the tree and delegate to bind. bind finds all eight children by ID in
 * declaration order and builds the binding only when every one is present. Otherwise it throws an
 * exception naming the first ID that was not found.
 */
package cn.syvefen.android.component.chat.databinding;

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
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupItemDynamicPartyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatarView;

    @NonNull
    public final GifImageView gifView;

    @NonNull
    public final ImageView ivSign;

    @NonNull
    public final LinearLayout llState;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView tvClimate;

    @NonNull
    public final TextView tvOnline;

    @NonNull
    public final TextView tvTitle;

    private CCtGroupItemDynamicPartyBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatarView, @NonNull GifImageView gifView, @NonNull ImageView ivSign, @NonNull LinearLayout llState, @NonNull LottieAnimationView lottieView, @NonNull TextView tvClimate, @NonNull TextView tvOnline, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.gifView = gifView;
        this.ivSign = ivSign;
        this.llState = llState;
        this.lottieView = lottieView;
        this.tvClimate = tvClimate;
        this.tvOnline = tvOnline;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupItemDynamicPartyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupItemDynamicPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only for layout params. Attachment is done by hand
        // afterwards, so the view handed to bind is always the inflated root and not parent.
        // Setting attachToParent to true requires a non-null parent, since addView is then called
        // on it.
        View root = inflater.inflate(R.layout.c_ct_group_item_dynamic_party, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupItemDynamicPartyBinding bind(@NonNull View rootView) {

        // id holds the first required view that could not be found
        int id;
        // Each lookup stores its ID in id before searching, so a break always leaves id set to the
        // view that failed. Example: if avatarView, gifView and ivSign are found but llState is
        // not, id holds llState's ID. lottieView and the three text views are then never looked
        // up, and the exception names llState.
        missingId: {
            id = R.id.avatarView;
            // Each cast assumes the view with that ID has the declared type. A view of another
            // type under the same ID throws ClassCastException here instead of the missing-view
            // exception.
            RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.gifView;
            GifImageView gifView = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (gifView == null) {
                break missingId;
            }

            id = R.id.ivSign;
            ImageView ivSign = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSign == null) {
                break missingId;
            }

            id = R.id.llState;
            LinearLayout llState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llState == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tvClimate;
            TextView tvClimate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClimate == null) {
                break missingId;
            }

            id = R.id.tvOnline;
            TextView tvOnline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtGroupItemDynamicPartyBinding((ConstraintLayout) rootView, avatarView, gifView, ivSign, llState, lottieView, tvClimate, tvOnline, tvTitle);
        }
        // Reached only via break. The numeric ID is turned into its resource name so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
