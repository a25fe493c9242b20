/*
 * Binds the user-center follow-gift fragment layout, whose root is a RelativeLayout, to four typed
 * child views: a FrameLayout container, two TextViews and a LinearLayout. inflate builds the tree
 * and calls bind. bind looks the children up one by one in a fixed order and stops at the first
 * one missing, reporting its resource name in a NullPointerException. A child found with the wrong
 * widget class fails at its cast with a ClassCastException instead.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrFragmentUsercenterFollowGiftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView historyGift;

    @NonNull
    public final LinearLayout selectGiftType;

    @NonNull
    public final TextView thisMouthGift;

    private CUsrFragmentUsercenterFollowGiftBinding(@NonNull RelativeLayout rootView,
        @NonNull FrameLayout container, @NonNull TextView historyGift,
        @NonNull LinearLayout selectGiftType, @NonNull TextView thisMouthGift) {
        this.rootView = rootView;
        this.container = container;
        this.historyGift = historyGift;
        this.selectGiftType = selectGiftType;
        this.thisMouthGift = thisMouthGift;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFragmentUsercenterFollowGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFragmentUsercenterFollowGiftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the inflated RelativeLayout without attaching it; the
        // addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.c_usr_fragment_usercenter_follow_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFragmentUsercenterFollowGiftBinding bind(@NonNull View rootView) {
        int id;
        // Checks run container, history_gift, select_gift_type, then this_mouth_gift; if both
        // history_gift and this_mouth_gift are missing, only history_gift is named, because the
        // first null ends the block.
        missingId: {
            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.history_gift;
            TextView historyGift = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (historyGift == null) {
                break missingId;
            }

            id = R.id.select_gift_type;
            LinearLayout selectGiftType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectGiftType == null) {
                break missingId;
            }

            id = R.id.this_mouth_gift;
            TextView thisMouthGift = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thisMouthGift == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all four children are found, so a
            // missing child is reported before a wrong root type.
            return new CUsrFragmentUsercenterFollowGiftBinding((RelativeLayout) rootView, container,
                historyGift, selectGiftType, thisMouthGift);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
