/*
 * Binds the RelativeLayout-rooted c_ct_fragment_group_chat_classify layout to typed fields: a
 * search view, a sort list, a FrameLayout container, a LinearLayout, a TextView and two plain
 * views. Either inflate overload inflates the layout and delegates to bind. bind takes
 * classifyContainer from the root itself, then resolves seven child ids in order. It builds the
 * instance only if every id is found; otherwise it throws a NullPointerException with the resource
 * name of the first id it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentGroupChatClassifyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView; bind assigns it from the root instead of searching the
     * children.
     */
    @NonNull
    public final RelativeLayout classifyContainer;

    /**
     * Kept as a plain View. bind does not cast divider or viewOne, so any view class under those
     * ids is accepted and only absence fails.
     */
    @NonNull
    public final View divider;

    /**
     * CommonSearchView from the ring_view library; a different class under etSearchView fails
     * bind's cast with ClassCastException.
     */
    @NonNull
    public final CommonSearchView etSearchView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final RecyclerView rvSort;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final TextView tvCreateGroup;

    @NonNull
    public final View viewOne;

    private CCtFragmentGroupChatClassifyBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout classifyContainer, @NonNull View divider,
            @NonNull CommonSearchView etSearchView, @NonNull FrameLayout fragmentContainer,
            @NonNull RecyclerView rvSort, @NonNull LinearLayout topContainer,
            @NonNull TextView tvCreateGroup, @NonNull View viewOne) {
        this.rootView = rootView;
        this.classifyContainer = classifyContainer;
        this.divider = divider;
        this.etSearchView = etSearchView;
        this.fragmentContainer = fragmentContainer;
        this.rvSort = rvSort;
        this.topContainer = topContainer;
        this.tvCreateGroup = tvCreateGroup;
        this.viewOne = viewOne;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentGroupChatClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentGroupChatClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the parent only supplies layout params. Attaching
        // happens through addView, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.c_ct_fragment_group_chat_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentGroupChatClassifyBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing id is reported.
        int id;
        missingId: {
            // Taken before any lookup and without setting id, since this step cannot fail.
            // findChildViewById searches only below the root, so the root's own id could not be
            // found by it.
            RelativeLayout classifyContainer = (RelativeLayout) rootView;

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.etSearchView;
            CommonSearchView etSearchView = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
            if (etSearchView == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.rvSort;
            RecyclerView rvSort = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSort == null) {
                break missingId;
            }

            id = R.id.topContainer;
            LinearLayout topContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.tvCreateGroup;
            TextView tvCreateGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCreateGroup == null) {
                break missingId;
            }

            id = R.id.view_one;
            View viewOne = ViewBindings.findChildViewById(rootView, id);
            if (viewOne == null) {
                break missingId;
            }

            // All seven lookups succeeded. rootView is cast again for the private field, so
            // classifyContainer and getRoot() return the same object.
            return new CCtFragmentGroupChatClassifyBinding((RelativeLayout) rootView,
                    classifyContainer, divider, etSearchView, fragmentContainer, rvSort,
                    topContainer, tvCreateGroup, viewOne);
        }
        // Example: if topContainer is missing, id was last set to R.id.topContainer before the
        // break. The exception names that id, and the later lookups for tvCreateGroup and view_one
        // never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
