/*
 * Gives typed access to layout c_vp_layout_item_video_party_detail_connect, a ConstraintLayout
 * root holding a plain View, an ImageView and a TextView. bind resolves them in the order
 * clickView, ivConnect, tvConnect and builds the binding only when all three are found. Otherwise
 * it throws with the resource name of the missing one. Instances are immutable holders of these
 * references.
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

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutItemVideoPartyDetailConnectBinding implements ViewBinding {

    /**
     * Typed as plain View, so bind casts nothing for it and the layout may use any view class
     * under that id.
     */
    @NonNull
    public final View clickView;

    @NonNull
    public final ImageView ivConnect;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvConnect;

    private CVpLayoutItemVideoPartyDetailConnectBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView, @NonNull ImageView ivConnect, @NonNull TextView tvConnect) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.ivConnect = ivConnect;
        this.tvConnect = tvConnect;
    }

    @NonNull
    public static CVpLayoutItemVideoPartyDetailConnectBinding bind(@NonNull View view) {
        // id is updated before each lookup. If clickView exists but ivConnect does not, the
        // exception names ivConnect and tvConnect is never looked up.
        int id = R.id.clickView;
        View clickView = ViewBindings.findChildViewById(view, id);
        if (clickView != null) {
            id = R.id.ivConnect;
            ImageView ivConnect = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivConnect != null) {
                id = R.id.tvConnect;
                TextView tvConnect = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvConnect != null) {
                    // The root cast is the last check. A root that is not a ConstraintLayout
                    // throws ClassCastException even when all three children exist.
                    return new CVpLayoutItemVideoPartyDetailConnectBinding((ConstraintLayout) view, clickView, ivConnect, tvConnect);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpLayoutItemVideoPartyDetailConnectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpLayoutItemVideoPartyDetailConnectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for LayoutParams, since attachToRoot is false. The explicit
        // addView below attaches the view and needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.c_vp_layout_item_video_party_detail_connect, viewGroup, false);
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
