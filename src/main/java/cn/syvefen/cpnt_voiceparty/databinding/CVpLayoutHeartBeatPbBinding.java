/*
 * Gives typed access to layout c_vp_layout_heart_beat_pb, a ConstraintLayout root holding five
 * required children, one of them a custom HeartBeatThumbView. The inflate overloads build the view
 * tree and pass its root to bind. bind finds each child by id and throws on the first one missing,
 * so every field of a returned instance is non-null.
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

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.heartBeatPbView.HeartBeatThumbView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutHeartBeatPbBinding implements ViewBinding {

    /**
     * Declared as plain View, so bind applies no cast and any view class under bgView fits. pbView
     * works the same way.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final ImageView imgGift;

    @NonNull
    public final HeartBeatThumbView pbThumbView;

    @NonNull
    public final View pbView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvGift;

    private CVpLayoutHeartBeatPbBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView, @NonNull ImageView imgGift, @NonNull HeartBeatThumbView pbThumbView, @NonNull View pbView, @NonNull TextView tvGift) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.imgGift = imgGift;
        this.pbThumbView = pbThumbView;
        this.pbView = pbView;
        this.tvGift = tvGift;
    }

    @NonNull
    public static CVpLayoutHeartBeatPbBinding bind(@NonNull View view) {
        // id follows the current lookup so the exception names the view that is absent. For
        // example, with bgView and imgGift present but pbThumbView absent, the message names
        // pbThumbView.
        int id = R.id.bgView;
        View bgView = ViewBindings.findChildViewById(view, id);
        if (bgView != null) {
            id = R.id.imgGift;
            ImageView imgGift = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgGift != null) {
                id = R.id.pbThumbView;
                // If the element under pbThumbView is not a HeartBeatThumbView, this cast throws
                // ClassCastException rather than the NullPointerException below.
                HeartBeatThumbView pbThumbView = (HeartBeatThumbView) ViewBindings.findChildViewById(view, id);
                if (pbThumbView != null) {
                    id = R.id.pbView;
                    View pbView = ViewBindings.findChildViewById(view, id);
                    if (pbView != null) {
                        id = R.id.tvGift;
                        TextView tvGift = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvGift != null) {
                            // Runs only after all five children were found. The root itself must
                            // be a ConstraintLayout or the cast fails.
                            return new CVpLayoutHeartBeatPbBinding((ConstraintLayout) view, bgView, imgGift, pbThumbView, pbView, tvGift);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpLayoutHeartBeatPbBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpLayoutHeartBeatPbBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies LayoutParams here, and attaching happens below. That step
        // requires a non-null viewGroup whenever attachToParent is true.
        View root = layoutInflater.inflate(R.layout.c_vp_layout_heart_beat_pb, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
