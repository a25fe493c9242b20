/*
 * Gives typed access to a ConstraintLayout row holding a RingAvatarView, two TextViews and a
 * background view. inflate creates the tree, optionally adds it to a parent, and passes it to
 * bind. bind looks up all four children below the root, since none of them is the root itself. It
 * builds the binding only after every lookup succeeds, and otherwise throws naming the missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * Layout {@code R.layout.c_ct_row_on_boarding_intro}
 * Binding class c_ct_row_on_boarding_intro
 **/
@SuppressWarnings("unused")
public final class CCtRowOnBoardingIntroBinding implements ViewBinding {
    /**
     * Reachable only through getRoot, because no public field refers to the root.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
    * id: @+id/img_head
    * View: RingAvatarView
    **/
    @NonNull
    public final RingAvatarView imgHead;

    /**
    * id: @+id/tvTime
    * View: TextView
    **/
    @NonNull
    public final TextView tvTime;

    /**
    * id: @+id/tvTopicContent
    * View: TextView
    **/
    @NonNull
    public final TextView tvTopicContent;

    /**
    * id: @+id/v_bg
    * View: View
    **/
    @NonNull
    public final View vBg;

    private CCtRowOnBoardingIntroBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RingAvatarView imgHead,
        @NonNull TextView tvTime,
        @NonNull TextView tvTopicContent,
        @NonNull View vBg
    ) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.tvTime = tvTime;
        this.tvTopicContent = tvTopicContent;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowOnBoardingIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowOnBoardingIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root pointing at the inflated layout, which bind requires. Attaching
        // to the parent happens separately below.
        View root = inflater.inflate(R.layout.c_ct_row_on_boarding_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowOnBoardingIntroBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a missing child can be reported below.
        int id;
        missingId: {
            // Lookups begin with img_head. If a layout lacks both img_head and v_bg, only img_head
            // is reported, because the block exits at the first failure.
            id = R.id.img_head;
            // findChildViewById returns its generic type, so a view with this id but of another
            // class throws ClassCastException on assignment instead of yielding null.
            RingAvatarView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTopicContent;
            TextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicContent == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every child was found. A root
            // of another type therefore passes all lookups and then fails on this cast.
            return new CCtRowOnBoardingIntroBinding((ConstraintLayout) rootView, imgHead, tvTime, tvTopicContent, vBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the full resource name of whichever id was last assigned before
        // the break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
