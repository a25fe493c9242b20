/*
 * Inflates the c_vp_custom_load_more_view layout, or wraps a tree that is already inflated, and
 * holds typed references to the FrameLayout root and seven child views. inflate builds the view
 * tree and passes it to bind. bind is the only code that creates an instance, and it does so only
 * after finding every child. Fields are final, so each binding stays tied to the one tree that was
 * passed to bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout's concrete type.
 */
public final class CVpCustomLoadMoreViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout loadMoreLoadCompleteView;

    @NonNull
    public final FrameLayout loadMoreLoadEndView;

    @NonNull
    public final FrameLayout loadMoreLoadFailView;

    @NonNull
    public final LinearLayout loadMoreLoadingView;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView tvPrompt;

    /**
     * The constructor is private, so every instance comes from bind, which has already checked
     * each argument for null.
     */
    private CVpCustomLoadMoreViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout loadMoreLoadCompleteView,
            @NonNull FrameLayout loadMoreLoadEndView, @NonNull FrameLayout loadMoreLoadFailView,
            @NonNull LinearLayout loadMoreLoadingView, @NonNull ProgressBar loadingProgress,
            @NonNull TextView loadingText, @NonNull TextView tvPrompt) {
        this.rootView = rootView;
        this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
        this.loadMoreLoadEndView = loadMoreLoadEndView;
        this.loadMoreLoadFailView = loadMoreLoadFailView;
        this.loadMoreLoadingView = loadMoreLoadingView;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpCustomLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as passing a null parent and false. The root comes back detached and
        // gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpCustomLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot stays false lets a non-null parent build the root's
        // layout params from its XML attributes without adding it yet.
        View root = inflater.inflate(R.layout.c_vp_custom_load_more_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind looks up each child by id and builds the binding only if all of them exist. A child of
     * the wrong class, or a root that is not a FrameLayout, fails its cast with a
     * ClassCastException.
     */
    @NonNull
    public static CVpCustomLoadMoreViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        // Checks run in the listed order and stop at the first absent view. If
        // load_more_load_end_view and tv_prompt were both missing, id would still hold the end
        // view's id, and only that view is reported.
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
            FrameLayout loadMoreLoadFailView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadFailView == null) {
                break missingId;
            }

            id = R.id.load_more_loading_view;
            LinearLayout loadMoreLoadingView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadingView == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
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

            // The root cast happens here, after every lookup has passed, so a root of the wrong
            // type still fails.
            return new CVpCustomLoadMoreViewBinding((FrameLayout) rootView,
                    loadMoreLoadCompleteView, loadMoreLoadEndView, loadMoreLoadFailView,
                    loadMoreLoadingView, loadingProgress, loadingText, tvPrompt);
        }
        // getResourceName turns the integer id into its package:type/entry name, so the message
        // names the missing view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
