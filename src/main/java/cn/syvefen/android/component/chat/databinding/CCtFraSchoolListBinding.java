/*
 * Binds the c_ct_fra_school_list layout: a ConstraintLayout root with a RecyclerView, two
 * TextViews and an included title bar. inflate creates the root and hands it to bind, which finds
 * the four children by id in order, converts the title bar view into a
 * CCtLayoutTitlebarSelectFriendBinding, and builds the instance through the private constructor.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFraSchoolListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    @NonNull
    public final TextView tvAddSchool;

    @NonNull
    public final TextView tvTip;

    /**
     * Called only from bind once all four lookups succeeded, so every public field is non-null.
     */
    private CCtFraSchoolListBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull RecyclerView recycleView, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar,
                                    @NonNull TextView tvAddSchool, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.topBar = topBar;
        this.tvAddSchool = tvAddSchool;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraSchoolListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving placement to the caller via
        // getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraSchoolListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Even when attaching, inflate is told false and the addView below does the attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_fra_school_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraSchoolListBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // Checked as a plain View; the next line wraps it in the title bar binding stored in
            // topBar.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            id = R.id.tvAddSchool;
            TextView tvAddSchool = ViewBindings.findChildViewById(rootView, id);
            if (tvAddSchool == null) {
                break missingId;
            }

            // The id here is tv_tip, while the school info binding looks up tvTip; both end up in
            // a field named tvTip.
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new CCtFraSchoolListBinding((ConstraintLayout) rootView, recycleView, binding_topBar,
                    tvAddSchool, tvTip);
        }
        // Reached only through a break, with id left at the failed lookup, for example
        // R.id.tvAddSchool if that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
