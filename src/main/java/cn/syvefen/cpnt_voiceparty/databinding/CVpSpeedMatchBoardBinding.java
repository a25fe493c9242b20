/*
 * Binds the c_vp_speed_match_board layout, whose ConstraintLayout root holds a CommonEmptyView, an
 * ImageView and a Vp2RecycleView, all exposed as final fields. inflate creates the tree and hands
 * it to bind, which checks the three ids in turn and constructs the holder only after all are
 * found. Otherwise it throws NullPointerException with the missing id's resource name.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.android.chatroom.view.Vp2RecycleView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class CVpSpeedMatchBoardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyView emptyView;

    @NonNull
    public final ImageView ivFlag;

    @NonNull
    public final Vp2RecycleView rvContent;

    /**
     * Set once here and never reassigned, so a binding always points into the tree that bind
     * received.
     */
    private CVpSpeedMatchBoardBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyView emptyView,
                                      @NonNull ImageView ivFlag, @NonNull Vp2RecycleView rvContent) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivFlag = ivFlag;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSpeedMatchBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches by itself; passing parent only supplies layout params for the
     * root. An explicit addView performs the attach when requested, which needs a non-null parent.
     */
    @NonNull
    public static CVpSpeedMatchBoardBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_speed_match_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSpeedMatchBoardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break from any check below skips the return and lands on the error path after the
        // block.
        missingId:
        {
            id = R.id.emptyView;
            CommonEmptyView emptyView = (CommonEmptyView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.ivFlag;
            ImageView ivFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.rvContent;
            Vp2RecycleView rvContent = (Vp2RecycleView) ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // rather than the missing-view exception.
            return new CVpSpeedMatchBoardBinding((ConstraintLayout) rootView, emptyView, ivFlag,
                                                 rvContent);
        }
        // When rvContent is absent, for example, the message carries the full entry name of its
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
