/*
 * Wraps a ConstraintLayout-rooted item layout whose only looked-up child is a ViewPager2, with the
 * root itself exposed as rlItem. inflate builds the tree from the layout resource and hands the
 * root to bind. bind checks for the pager and throws naming its ID if it is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemCardGiftTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rlItem;

    @NonNull
    public final ViewPager2 taskPager;

    private CVpItemCardGiftTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rlItem, @NonNull ViewPager2 taskPager) {
        this.rootView = rootView;
        this.rlItem = rlItem;
        this.taskPager = taskPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemCardGiftTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardGiftTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root, which bind needs; a given
        // parent only contributes layout parameters.
        View root = inflater.inflate(R.layout.c_vp_item_card_gift_task, parent, false);
        // True here needs a non-null parent; the one-argument overload never sets it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardGiftTaskBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // rlItem and rootView are the same view; a root that is not a ConstraintLayout throws
            // ClassCastException before any ID check.
            ConstraintLayout rlItem = (ConstraintLayout) rootView;

            id = R.id.taskPager;
            ViewPager2 taskPager = ViewBindings.findChildViewById(rootView, id);
            if (taskPager == null) {
                break missingId;
            }

            return new CVpItemCardGiftTaskBinding((ConstraintLayout) rootView, rlItem, taskPager);
        }
        // Reached only when taskPager is absent, since that is the single lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
