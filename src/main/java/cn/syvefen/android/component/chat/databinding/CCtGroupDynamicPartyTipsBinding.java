/*
 * Binds the c_ct_group_dynamic_party_tips layout: a LinearLayout root with nine required children,
 * among them a ViewPager2, a GroupDynamicIndicatorView, a RingAvatarContainView and two
 * ConstraintLayouts. inflate builds the tree and hands the root to bind. bind looks each child up
 * by id in a fixed order and passes them all to the private constructor only when every one is
 * found. The first missing id ends bind with a NullPointerException naming it, and getRoot returns
 * the LinearLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.chatroom.view.RingAvatarContainView;
import cn.syvefen.android.component.cg.view.GroupDynamicIndicatorView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupDynamicPartyTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * container and more are both ConstraintLayout children found by their own ids, separate from
     * the LinearLayout root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivArrowUp;

    /**
     * The view under llDotContainer must be a GroupDynamicIndicatorView or a subclass, or the cast
     * in bind throws ClassCastException.
     */
    @NonNull
    public final GroupDynamicIndicatorView llDotContainer;

    @NonNull
    public final ConstraintLayout more;

    @NonNull
    public final RingAvatarContainView moreAvatarLayout;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvTitleCount;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Called only from bind after all nine lookups have succeeded, so every field is non-null.
     */
    private CCtGroupDynamicPartyTipsBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container,
                                            @NonNull ImageView ivArrow, @NonNull ImageView ivArrowUp,
                                            @NonNull GroupDynamicIndicatorView llDotContainer,
                                            @NonNull ConstraintLayout more,
                                            @NonNull RingAvatarContainView moreAvatarLayout,
                                            @NonNull TextView tvCount, @NonNull TextView tvTitleCount,
                                            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.container = container;
        this.ivArrow = ivArrow;
        this.ivArrowUp = ivArrowUp;
        this.llDotContainer = llDotContainer;
        this.more = more;
        this.moreAvatarLayout = moreAvatarLayout;
        this.tvCount = tvCount;
        this.tvTitleCount = tvTitleCount;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupDynamicPartyTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupDynamicPartyTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToParent is handled after inflation: inflate returns the LinearLayout root, and
        // addView below places it in parent, which must then be non-null.
        View root = inflater.inflate(R.layout.c_ct_group_dynamic_party_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupDynamicPartyTipsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        // The order of lookups decides the error message: with both ivArrow and viewPager missing,
        // bind stops at ivArrow and names only it.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivArrowUp;
            ImageView ivArrowUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrowUp == null) {
                break missingId;
            }

            id = R.id.llDotContainer;
            // The cast is made together with the lookup, so a view of another class under this id
            // throws ClassCastException rather than the missing-view NullPointerException.
            GroupDynamicIndicatorView llDotContainer = (GroupDynamicIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (llDotContainer == null) {
                break missingId;
            }

            id = R.id.more;
            ConstraintLayout more = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.moreAvatarLayout;
            // A null result here leaves id set to moreAvatarLayout, which the message below then
            // names.
            RingAvatarContainView moreAvatarLayout = (RingAvatarContainView) ViewBindings.findChildViewById(rootView, id);
            if (moreAvatarLayout == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvTitleCount;
            TextView tvTitleCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCount == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, unlike the ConstraintLayout and FrameLayout roots
            // of the sibling bindings.
            return new CCtGroupDynamicPartyTipsBinding((LinearLayout) rootView, container, ivArrow, ivArrowUp,
                    llDotContainer, more, moreAvatarLayout, tvCount, tvTitleCount, viewPager);
        }
        // The message uses the resource name of the id assigned last, so it ends in id/tvCount
        // when tvCount is the first absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
