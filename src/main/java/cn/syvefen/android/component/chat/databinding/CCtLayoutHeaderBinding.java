/*
 * Binds the c_ct_layout_header layout, a LinearLayout holding one plain view and three included
 * layouts. bind finds each child by id and wraps each included one with that layout's own binding
 * class, so callers get nested bindings instead of raw views. inflate creates the layout and
 * delegates to bind, which throws when any child is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View headerError;

    /**
     * Wraps the view found under header_recommend, bound by that binding class's own bind.
     */
    @NonNull
    public final CCtLayoutRecommendChatUsersBinding headerRecommend;

    @NonNull
    public final CCtItemConversationHeaderSortBinding headerSort;

    @NonNull
    public final CCtItemConversationHeaderBinding headerSystem;

    private CCtLayoutHeaderBinding(@NonNull LinearLayout rootView, @NonNull View headerError,
                                   @NonNull CCtLayoutRecommendChatUsersBinding headerRecommend,
                                   @NonNull CCtItemConversationHeaderSortBinding headerSort,
                                   @NonNull CCtItemConversationHeaderBinding headerSystem) {
        this.rootView = rootView;
        this.headerError = headerError;
        this.headerRecommend = headerRecommend;
        this.headerSort = headerSort;
        this.headerSystem = headerSystem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order error, recommend, sort, system. Each nested bind runs right after
     * its view is found, so a failure raised inside an included layout's bind surfaces before
     * later headers are checked.
     */
    @NonNull
    public static CCtLayoutHeaderBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.header_error;
            View headerError = ViewBindings.findChildViewById(rootView, id);
            if (headerError == null) {
                break missingId;
            }

            id = R.id.header_recommend;
            View headerRecommend = ViewBindings.findChildViewById(rootView, id);
            if (headerRecommend == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives a null view.
            CCtLayoutRecommendChatUsersBinding binding_headerRecommend = CCtLayoutRecommendChatUsersBinding.bind(headerRecommend);

            id = R.id.header_sort;
            View headerSort = ViewBindings.findChildViewById(rootView, id);
            if (headerSort == null) {
                break missingId;
            }
            CCtItemConversationHeaderSortBinding binding_headerSort = CCtItemConversationHeaderSortBinding.bind(headerSort);

            id = R.id.header_system;
            View headerSystem = ViewBindings.findChildViewById(rootView, id);
            if (headerSystem == null) {
                break missingId;
            }
            CCtItemConversationHeaderBinding binding_headerSystem = CCtItemConversationHeaderBinding.bind(headerSystem);

            return new CCtLayoutHeaderBinding((LinearLayout) rootView, headerError,
                    binding_headerRecommend, binding_headerSort, binding_headerSystem);
        }
        // Converts the failing id to its resource name so the exception identifies which header
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so layout params come from parent without attaching.
        // Adding to parent happens explicitly below, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_layout_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
