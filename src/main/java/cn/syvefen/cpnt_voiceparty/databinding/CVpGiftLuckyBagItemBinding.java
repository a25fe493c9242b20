/*
 * Wraps an inflated tree rooted at a ConstraintLayout and exposes an ImageView, two TextViews and
 * two plain Views, plus the root itself again as consItem. Either inflate overload builds the tree
 * and passes its root to bind. bind resolves five children by id, takes consItem from the root,
 * and then calls the private constructor. A tree missing any of the five ids makes bind throw
 * instead of returning a binding.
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

/**
 * A view binding class for the layout named {@code R.layout.c_vp_gift_lucky_bag_item}.
 */
public final class CVpGiftLuckyBagItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    /**
     * Always the same object as the root returned by getRoot, since bind assigns it from the root
     * rather than looking it up.
     */
    @NonNull
    public final ConstraintLayout consItem;

    @NonNull
    public final View itemBg;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final View viewGuide;

    private CVpGiftLuckyBagItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView avatar,
            @NonNull ConstraintLayout consItem,
            @NonNull View itemBg,
            @NonNull TextView name,
            @NonNull TextView tvContent,
            @NonNull View viewGuide
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.consItem = consItem;
        this.itemBg = itemBg;
        this.name = name;
        this.tvContent = tvContent;
        this.viewGuide = viewGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpGiftLuckyBagItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; on a miss, id holds the missing view's id.
        int id;
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // This step has no lookup and no null check because the root is reused as consItem. id
            // still holds R.id.avatar until the next assignment. This step can only fail with
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout consItem = (ConstraintLayout) rootView;

            id = R.id.itemBg;
            View itemBg = ViewBindings.findChildViewById(rootView, id);
            if (itemBg == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.view_guide;
            View viewGuide = ViewBindings.findChildViewById(rootView, id);
            if (viewGuide == null) {
                break missingId;
            }

            // rootView is cast a second time here. Both casts refer to the same object, so the
            // rootView and consItem fields hold the identical view.
            return new CVpGiftLuckyBagItemBinding((ConstraintLayout) rootView, avatar, consItem,
                    itemBg, name, tvContent, viewGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpGiftLuckyBagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpGiftLuckyBagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the layout root for bind, and parent only
        // supplies layout params. attachToParent true then attaches the root through addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_gift_lucky_bag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
