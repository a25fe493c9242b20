/*
 * Binds the views of the layout c_ct_layout_common_chatroom_view to typed fields, including an
 * ImageView for ivHighLight and a Lottie animation view. inflate adds the layout's content into a
 * caller-supplied parent and then binds against that same parent. bind runs thirteen id lookups in
 * a set order and casts each result. It stops at the first lookup that returns nothing and throws,
 * so the constructor only ever receives a full set of non-null views. Apart from these final
 * references, the class keeps no state.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.FlipperImageLayout;
import cn.syvefen.android.chatroom.view.RingAvatarContainView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutCommonChatroomViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RingAvatarContainView avatarLayout;
    @NonNull
    public final FlipperImageLayout flipperLayout;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivBorder;
    @NonNull
    public final ImageView ivHighLight;
    @NonNull
    public final View ivMask;
    @NonNull
    public final ImageView ivSign;
    @NonNull
    public final LinearLayout llState;
    /**
     * Typed as the Lottie library's LottieAnimationView; the lookup casts to that class, so the
     * view with this id must be of that class or a subclass of it.
     */
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final TextView tvClimate;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvOnline;
    @NonNull
    public final TextView tvTitle;

    private CCtLayoutCommonChatroomViewBinding(@NonNull View rootView, @NonNull RingAvatarContainView avatarLayout, @NonNull FlipperImageLayout flipperLayout, @NonNull ImageView ivBg, @NonNull ImageView ivBorder, @NonNull ImageView ivHighLight, @NonNull View ivMask, @NonNull ImageView ivSign, @NonNull LinearLayout llState, @NonNull LottieAnimationView lottieView, @NonNull TextView tvClimate, @NonNull TextView tvLabel, @NonNull TextView tvOnline, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.flipperLayout = flipperLayout;
        this.ivBg = ivBg;
        this.ivBorder = ivBorder;
        this.ivHighLight = ivHighLight;
        this.ivMask = ivMask;
        this.ivSign = ivSign;
        this.llState = llState;
        this.lottieView = lottieView;
        this.tvClimate = tvClimate;
        this.tvLabel = tvLabel;
        this.tvOnline = tvOnline;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view bind searched, which after inflate is the parent rather than a new
        // child of it.
        return rootView;
    }

    /**
     * Requires a parent since the inflated content is attached to it; inflating twice into the
     * same parent adds a second copy of the views.
     */
    @NonNull
    public static CCtLayoutCommonChatroomViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with the message "parent", because the @NonNull annotation alone does not
        // prevent a null argument at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int id;
        id = R.layout.c_ct_layout_common_chatroom_view;
        // The two-argument inflate attaches the content to parent when parent is non-null, so the
        // views exist under parent before bind starts looking for them.
        inflater.inflate(id, parent);
        // Binds against parent itself, so getRoot on the result returns parent.
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutCommonChatroomViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.avatarLayout;
            // The cast assumes the layout declares this id with a RingAvatarContainView; another
            // class here throws ClassCastException instead of the missing-view error.
            RingAvatarContainView avatarLayout = (RingAvatarContainView) ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.flipperLayout;
            FlipperImageLayout flipperLayout = (FlipperImageLayout) ViewBindings.findChildViewById(rootView, id);
            if (flipperLayout == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivBorder;
            ImageView ivBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBorder == null) {
                break missingId;
            }

            id = R.id.ivHighLight;
            ImageView ivHighLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHighLight == null) {
                break missingId;
            }

            id = R.id.ivMask;
            // No cast is made for ivMask, so any view class carrying this id is accepted.
            View ivMask = ViewBindings.findChildViewById(rootView, id);
            if (ivMask == null) {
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

            id = R.id.tvLabel;
            TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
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

            // Reached only when all thirteen lookups returned a view; the arguments follow the
            // constructor's parameter order, not the lookup order.
            return new CCtLayoutCommonChatroomViewBinding(rootView, avatarLayout, flipperLayout, ivBg,
                    ivBorder, ivHighLight, ivMask, ivSign, llState, lottieView, tvClimate, tvLabel,
                    tvOnline, tvTitle);
        }
        // Looks up the resource name of the id left by the failed lookup. For example, if
        // lottieView is the first one missing, the message ends in id/lottieView, even if tvTitle
        // is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so inflate and bind never hand back a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
