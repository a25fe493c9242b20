/*
 * Binds the c_vp_hot_banner_card layout. inflate builds the tree and passes its root to bind,
 * which resolves six ids in order and returns a binding only when all of them are found; otherwise
 * it throws with the name of the first missing id. The root must be a ConstraintLayout, because
 * the constructor call casts it and getRoot returns it as that type.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.view.ChatRoomMemberAvatarLayout;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Field names are camel-case forms of the snake-case ids that bind looks up, for example lottieImg
 * from R.id.lottie_img and tvMatesNum from R.id.tv_mates_num.
 */
public final class CVpHotBannerCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView backGroundView;

    @NonNull
    public final LottieAnimationView lottieImg;

    @NonNull
    public final ChatRoomMemberAvatarLayout rlHead;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvMatesNum;

    private CVpHotBannerCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView backGroundView, @NonNull LottieAnimationView lottieImg,
            @NonNull ChatRoomMemberAvatarLayout rlHead, @NonNull TextView subTitle,
            @NonNull TextView title, @NonNull TextView tvMatesNum) {
        this.rootView = rootView;
        this.backGroundView = backGroundView;
        this.lottieImg = lottieImg;
        this.rlHead = rlHead;
        this.subTitle = subTitle;
        this.title = title;
        this.tvMatesNum = tvMatesNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpHotBannerCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpHotBannerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for the addView below; when it is
        // false, parent only supplies layout params for the root.
        View root = inflater.inflate(R.layout.c_vp_hot_banner_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpHotBannerCardBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // id holds the id currently being searched, and after a break it is the first one absent.
        // For example, it is R.id.sub_title if backGroundView, lottie_img and rl_head are present
        // but sub_title is not.
        missingId: {
            id = R.id.backGroundView;
            RoundImageView backGroundView = ViewBindings.findChildViewById(rootView, id);
            if (backGroundView == null) {
                break missingId;
            }

            id = R.id.lottie_img;
            LottieAnimationView lottieImg = ViewBindings.findChildViewById(rootView, id);
            if (lottieImg == null) {
                break missingId;
            }

            id = R.id.rl_head;
            ChatRoomMemberAvatarLayout rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_mates_num;
            TextView tvMatesNum = ViewBindings.findChildViewById(rootView, id);
            if (tvMatesNum == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast throws ClassCastException if
            // the root is another view class.
            return new CVpHotBannerCardBinding((ConstraintLayout) rootView, backGroundView,
                    lottieImg, rlHead, subTitle, title, tvMatesNum);
        }
        // getResourceName converts the int id into its package:id/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
