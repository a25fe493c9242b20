/*
 * Binds the c_usr_home_topic layout, whose FrameLayout root contains a RecyclerView, a Lottie
 * animation view, two nested ConstraintLayouts and several image, text and plain views. Both
 * inflate overloads end in bind, which resolves ten children in a fixed order. bind either builds
 * the holder or throws, naming the first absent id. Callers reach every child through the final
 * public fields and get the root from getRoot. Each bind call constructs a new holder, and nothing
 * beyond those references is cached.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CUsrHomeTopicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivAddExcellentIcon;
    @NonNull
    public final ConstraintLayout layoutAddExcellent;
    /**
     * layout_root is a child found under the FrameLayout root, not the root itself; getRoot
     * returns the FrameLayout, not this view.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;
    /**
     * Held as a plain View, so only View methods are available on it without a cast; the same
     * holds for vAddExcellentBg.
     */
    @NonNull
    public final View topicLine;
    /**
     * Bound as an ImageView, not a TextView, so TextView methods are not available on it.
     */
    @NonNull
    public final ImageView tvAddExcellentTip;
    @NonNull
    public final TextView tvAddExcellentTitle;
    @NonNull
    public final ImageView userTopicAdd;
    @NonNull
    public final RecyclerView userTopicRv;
    /**
     * A LottieAnimationView from the Lottie library. The binding only holds the reference, and
     * starting or stopping the animation is left to callers.
     */
    @NonNull
    public final LottieAnimationView userTopicTapGuide;
    @NonNull
    public final View vAddExcellentBg;

    private CUsrHomeTopicBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAddExcellentIcon,
            @NonNull ConstraintLayout layoutAddExcellent, @NonNull ConstraintLayout layoutRoot,
            @NonNull View topicLine, @NonNull ImageView tvAddExcellentTip, @NonNull TextView tvAddExcellentTitle,
            @NonNull ImageView userTopicAdd, @NonNull RecyclerView userTopicRv,
            @NonNull LottieAnimationView userTopicTapGuide, @NonNull View vAddExcellentBg) {
        this.rootView = rootView;
        this.ivAddExcellentIcon = ivAddExcellentIcon;
        this.layoutAddExcellent = layoutAddExcellent;
        this.layoutRoot = layoutRoot;
        this.topicLine = topicLine;
        this.tvAddExcellentTip = tvAddExcellentTip;
        this.tvAddExcellentTitle = tvAddExcellentTitle;
        this.userTopicAdd = userTopicAdd;
        this.userTopicRv = userTopicRv;
        this.userTopicTapGuide = userTopicTapGuide;
        this.vAddExcellentBg = vAddExcellentBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrHomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrHomeTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams to the root here. Attaching happens below and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_home_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrHomeTopicBinding bind(@NonNull View rootView) {
        int id;
        // Ten lookups run in field order, and each assigns id before searching, so a break leaves
        // id on the failing entry. For example, if user_topic_rv is missing, the first seven
        // children were found and user_topic_tap_guide and v_add_excellent_bg are never looked up.
        // The exception then names user_topic_rv.
        missingId: {
            id = R.id.iv_add_excellent_icon;
            ImageView ivAddExcellentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAddExcellentIcon == null) {
                break missingId;
            }

            id = R.id.layout_add_excellent;
            ConstraintLayout layoutAddExcellent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAddExcellent == null) {
                break missingId;
            }

            id = R.id.layout_root;
            ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.topic_line;
            // No cast is applied, so any view type declared with topic_line is accepted.
            View topicLine = ViewBindings.findChildViewById(rootView, id);
            if (topicLine == null) {
                break missingId;
            }

            id = R.id.tv_add_excellent_tip;
            ImageView tvAddExcellentTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddExcellentTip == null) {
                break missingId;
            }

            id = R.id.tv_add_excellent_title;
            TextView tvAddExcellentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddExcellentTitle == null) {
                break missingId;
            }

            id = R.id.user_topic_add;
            ImageView userTopicAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (userTopicAdd == null) {
                break missingId;
            }

            id = R.id.user_topic_rv;
            // A view of the wrong type under this id fails with ClassCastException rather than
            // with the missing-view message.
            RecyclerView userTopicRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (userTopicRv == null) {
                break missingId;
            }

            id = R.id.user_topic_tap_guide;
            // The cast needs the Lottie view class at run time; the layout must declare this id on
            // a LottieAnimationView or a subclass.
            LottieAnimationView userTopicTapGuide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (userTopicTapGuide == null) {
                break missingId;
            }

            id = R.id.v_add_excellent_bg;
            View vAddExcellentBg = ViewBindings.findChildViewById(rootView, id);
            if (vAddExcellentBg == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Several arguments share
            // a type (three ImageViews, two Views, two ConstraintLayouts), so a swap would compile
            // but bind the wrong children.
            return new CUsrHomeTopicBinding((FrameLayout) rootView, ivAddExcellentIcon, layoutAddExcellent, layoutRoot,
                    topicLine, tvAddExcellentTip, tvAddExcellentTitle, userTopicAdd, userTopicRv, userTopicTapGuide,
                    vAddExcellentBg);
        }
        // The message carries the full resource name of the id held at the break, so the first
        // missing child can be found in the layout by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
