/*
 * Wraps the c_sq_square_load_more_view layout, whose FrameLayout root holds four container views
 * (three FrameLayouts and one LinearLayout) and two text views. inflate builds the tree and passes
 * it to bind. bind resolves all six children in a fixed order and stops at the first one missing,
 * and the constructor stores them unchanged. Callers switch between the containers through the
 * public fields. The class holds no state beyond those references.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqSquareLoadMoreViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout loadMoreLoadCompleteView;
    @NonNull
    public final FrameLayout loadMoreLoadEndView;
    /**
     * Unlike the other three containers this one is a LinearLayout, while the matching field in
     * CSqTagSquareLoadMoreViewBinding is a FrameLayout. Code shared between the two bindings must
     * not assume one type for it.
     */
    @NonNull
    public final LinearLayout loadMoreLoadFailView;
    @NonNull
    public final FrameLayout loadMoreLoadingView;
    @NonNull
    public final TextView loadingText;
    @NonNull
    public final TextView tvPrompt;

    private CSqSquareLoadMoreViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadMoreLoadCompleteView,
            @NonNull FrameLayout loadMoreLoadEndView, @NonNull LinearLayout loadMoreLoadFailView,
            @NonNull FrameLayout loadMoreLoadingView, @NonNull TextView loadingText, @NonNull TextView tvPrompt) {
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
    public static CSqSquareLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller places getRoot into a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqSquareLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. The addView below does the
        // attaching, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_sq_square_load_more_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqSquareLoadMoreViewBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in the order complete, end, fail, loading, loading_text, tv_prompt, and
        // each writes id first, so a break reports the first one absent. For example, if all four
        // containers exist but loading_text is missing, tv_prompt is never searched and the
        // exception names loading_text.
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
            // The cast assumes the layout declares this id on a LinearLayout. Any other view type
            // throws ClassCastException here instead of the missing-view error.
            LinearLayout loadMoreLoadFailView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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

            // Arguments follow the constructor's parameter order. Three of them are FrameLayouts
            // and two are TextViews, so swapping any pair would still compile but bind the wrong
            // children.
            return new CSqSquareLoadMoreViewBinding((FrameLayout) rootView, loadMoreLoadCompleteView, loadMoreLoadEndView,
                    loadMoreLoadFailView, loadMoreLoadingView, loadingText, tvPrompt);
        }
        // getResourceName maps the failing numeric id back to its full resource name, so the
        // message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
