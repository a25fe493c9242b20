/*
 * Gives typed access to layout c_vp_layout_item_video_party_notice, a ConstraintLayout root
 * holding three ImageViews, three TextViews and a RingAvatarView. bind looks up those seven
 * children in a fixed order and throws NullPointerException naming the first one absent. The root
 * itself fills both rootView and llMsg, so those two fields are the same object. The inflate
 * overloads inflate the layout and hand its root to bind.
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
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutItemVideoPartyNoticeBinding implements ViewBinding {

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final ImageView ivRoomMount;

    /**
     * Not a separate child: bind assigns the root view here, so any change made through llMsg acts
     * on the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout llMsg;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvEnterRoom;

    @NonNull
    public final TextView tvGiftCount;

    @NonNull
    public final RingAvatarView userHead;

    @NonNull
    public final TextView userName;

    /**
     * Receives the root twice, as rootView and as llMsg. The constructor is private, so bind is
     * its only caller.
     */
    private CVpLayoutItemVideoPartyNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView ivLevel, @NonNull ImageView ivRoomMount, @NonNull ConstraintLayout llMsg, @NonNull TextView tvEnterRoom, @NonNull TextView tvGiftCount, @NonNull RingAvatarView userHead, @NonNull TextView userName) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivLevel = ivLevel;
        this.ivRoomMount = ivRoomMount;
        this.llMsg = llMsg;
        this.tvEnterRoom = tvEnterRoom;
        this.tvGiftCount = tvGiftCount;
        this.userHead = userHead;
        this.userName = userName;
    }

    @NonNull
    public static CVpLayoutItemVideoPartyNoticeBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so a failure names the first missing view. For
        // example, with ivBg found and ivLevel missing, the exception names ivLevel and no later
        // id is tried.
        int id = R.id.ivBg;
        ImageView ivBg = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivBg != null) {
            id = R.id.ivLevel;
            ImageView ivLevel = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivLevel != null) {
                id = R.id.ivRoomMount;
                ImageView ivRoomMount = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivRoomMount != null) {
                    // The root layout doubles as the llMsg container
                    ConstraintLayout llMsg = (ConstraintLayout) view;
                    // The root cast just above runs only after the three ImageViews are found. If
                    // the root is not a ConstraintLayout, ClassCastException is thrown there,
                    // before the remaining ids are checked.
                    id = R.id.tvEnterRoom;
                    TextView tvEnterRoom = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvEnterRoom != null) {
                        id = R.id.tvGiftCount;
                        TextView tvGiftCount = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvGiftCount != null) {
                            id = R.id.userHead;
                            // The view under userHead must be a RingAvatarView, or this cast
                            // throws ClassCastException instead of reaching the null check.
                            RingAvatarView userHead = (RingAvatarView) ViewBindings.findChildViewById(view, id);
                            if (userHead != null) {
                                id = R.id.userName;
                                TextView userName = (TextView) ViewBindings.findChildViewById(view, id);
                                if (userName != null) {
                                    // llMsg fills both the rootView and the llMsg parameters.
                                    return new CVpLayoutItemVideoPartyNoticeBinding(llMsg, ivBg, ivLevel, ivRoomMount, llMsg, tvEnterRoom, tvGiftCount, userHead, userName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName converts the int id into its
        // readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpLayoutItemVideoPartyNoticeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpLayoutItemVideoPartyNoticeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies LayoutParams here, since attachToRoot is false. Attaching is
        // done by addView below, which requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.c_vp_layout_item_video_party_notice, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance held in llMsg.
        return this.rootView;
    }
}
