/*
 * Binds a small quick-gift pop-up layout whose root is a LinearLayout holding a close icon and a
 * text view. Both inflate overloads delegate to bind, which looks up iv_close and then tv_gift_pop
 * and fails with a NullPointerException naming the first id it cannot find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutConversationroomQuickGiftPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvGiftPop;

    private CVpLayoutConversationroomQuickGiftPopBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull TextView tvGiftPop) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvGiftPop = tvGiftPop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutConversationroomQuickGiftPopBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutConversationroomQuickGiftPopBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout params from the parent
        // without attaching it; the optional addView below does the attaching.
        View root = inflater.inflate(R.layout.c_vp_layout_conversationroom_quick_gift_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutConversationroomQuickGiftPopBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The lookups run in order, so when both views are absent the error names iv_close and
        // tv_gift_pop is never searched for.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_gift_pop;
            TextView tvGiftPop = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftPop == null) {
                break missingId;
            }

            // The root must be a LinearLayout, because it is cast here and returned by getRoot
            // with that type.
            return new CVpLayoutConversationroomQuickGiftPopBinding((LinearLayout) rootView, ivClose,
                    tvGiftPop);
        }
        // id still holds the resource id of the lookup that failed, which getResourceName turns
        // into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
