/*
 * Wraps the c_sq_tag_square_load_more_view layout the same way as the square load-more binding,
 * except that all four container children are FrameLayouts. inflate produces the view tree and
 * calls bind. bind checks six ids one after another and either builds the holder or throws for the
 * first id not found. The holder stores the FrameLayout root and the six child references and
 * never reassigns them.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqTagSquareLoadMoreViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout loadMoreLoadCompleteView;
    @NonNull
    public final FrameLayout loadMoreLoadEndView;
    /**
     * Typed as FrameLayout here, while the matching field of CSqSquareLoadMoreViewBinding is a
     * LinearLayout. The two bindings cannot share code that relies on this field's type.
     */
    @NonNull
    public final FrameLayout loadMoreLoadFailView;
    @NonNull
    public final FrameLayout loadMoreLoadingView;
    @NonNull
    public final TextView loadingText;
    @NonNull
    public final TextView tvPrompt;

    private CSqTagSquareLoadMoreViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadMoreLoadCompleteView,
            @NonNull FrameLayout loadMoreLoadEndView, @NonNull FrameLayout loadMoreLoadFailView,
            @NonNull FrameLayout loadMoreLoadingView, @NonNull TextView loadingText,
            @NonNull TextView tvPrompt) {
        this.rootView = rootView;
        this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
        this.loadMoreLoadEndView = loadMoreLoadEndView;
        this.loadMoreLoadFailView = loadMoreLoadFailView;
        this.loadMoreLoadingView = loadMoreLoadingView;
        this.loadingText = loadingText;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqTagSquareLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqTagSquareLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so LayoutInflater can build LayoutParams for the root; attaching
        // is left to the branch below.
        View root = inflater.inflate(R.layout.c_sq_tag_square_load_more_view, parent, false);
        // When attachToParent is true, parent must not be null or addView cannot be called.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqTagSquareLoadMoreViewBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup, control jumps past the return to the throw, carrying whichever id
        // was last assigned. If load_more_load_fail_view is absent, for instance, the message
        // names it and the three later ids are never searched.
        missingId: {
            id = R.id.load_more_load_complete_view;
            FrameLayout loadMoreLoadCompleteView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadCompleteView == null) {
                break missingId;
            }

            id = R.id.load_more_load_end_view;
            FrameLayout loadMoreLoadEndView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadEndView == null) {
                break missingId;
            }

            id = R.id.load_more_load_fail_view;
            // A view of another type under this id fails with ClassCastException, not with the
            // missing-view message.
            FrameLayout loadMoreLoadFailView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadFailView == null) {
                break missingId;
            }

            id = R.id.load_more_loading_view;
            FrameLayout loadMoreLoadingView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadingView == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a FrameLayout. Argument order
            // must match the constructor, because four arguments share the FrameLayout type.
            return new CSqTagSquareLoadMoreViewBinding((FrameLayout) rootView, loadMoreLoadCompleteView, loadMoreLoadEndView,
                    loadMoreLoadFailView, loadMoreLoadingView, loadingText, tvPrompt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
