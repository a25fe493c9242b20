/*
 * Binds the c_ct_item_group_interest_post layout: a ConstraintLayout root holding a GroupPostView
 * and two TextViews. The root is also exposed as layout2. The inflate methods create the layout
 * and pass its root to bind. bind casts the root for layout2 and looks up the other three views by
 * id in a fixed order. It throws a NullPointerException naming the first id it cannot find.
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

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.widget.GroupPostView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemGroupInterestPostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final GroupPostView groupPostView;
    /**
     * The same object as the root; bind takes it by casting rootView, not by lookup.
     */
    @NonNull
    public final ConstraintLayout layout2;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvManager;

    private CCtItemGroupInterestPostBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull GroupPostView groupPostView,
                                            @NonNull ConstraintLayout layout2,
                                            @NonNull TextView tvContent,
                                            @NonNull TextView tvManager) {
        this.rootView = rootView;
        this.groupPostView = groupPostView;
        this.layout2 = layout2;
        this.tvContent = tvContent;
        this.tvManager = tvManager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemGroupInterestPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemGroupInterestPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the item's root. attaching happens via
        // addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_group_interest_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGroupInterestPostBinding bind(@NonNull View rootView) {
        // Holds the id most recently searched, which becomes the reported id after a break.
        int id;
        // Leaving the block early means the view with the current id was not found.
        missingId:
        {
            id = R.id.groupPostView;
            // Throws ClassCastException if the view with this id is not a GroupPostView.
            GroupPostView groupPostView = (GroupPostView) ViewBindings.findChildViewById(rootView, id);
            if (groupPostView == null) {
                break missingId;
            }

            // Cannot fail as a lookup, so it never sets id; a later failure still names a child
            // view.
            ConstraintLayout layout2 = (ConstraintLayout) rootView;

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvManager;
            TextView tvManager = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvManager == null) {
                break missingId;
            }

            // The first and third arguments are the same view. The casts throw ClassCastException
            // if the root is not a ConstraintLayout.
            return new CCtItemGroupInterestPostBinding((ConstraintLayout) rootView, groupPostView,
                    layout2, tvContent, tvManager);
        }
        // Example: if groupPostView and tvContent are found but tvManager is not, id is
        // R.id.tvManager here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
