/*
 * Holds typed references to the thirteen views of the activity_preview layout, and that layout's
 * root must be a RelativeLayout. Both inflate methods inflate the layout and then hand the root to
 * bind, which can also take a root inflated elsewhere. bind resolves the views one id at a time in
 * field order, from preview_back to tvEdit. At the first view it cannot find, it stops and throws
 * a NullPointerException that names that id. When bind returns, every public field holds a view,
 * and callers work with the fields directly and reach the root through getRoot.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.photopicker.view.HackyViewPager;

import androidx.viewbinding.ViewBindings;

public final class ActivityPreviewBinding implements ViewBinding {
    /**
     * Private. getRoot exposes it typed as RelativeLayout rather than plain View, so callers need
     * no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView previewBack;

    @NonNull
    public final TextView previewDown;

    @NonNull
    public final LinearLayout previewFoot;

    @NonNull
    public final LoadingView previewLoading;

    @NonNull
    public final ImageView previewOver;

    @NonNull
    public final ImageView previewSelect;

    @NonNull
    public final TextView previewTextnum;

    @NonNull
    public final RelativeLayout previewTitle;

    @NonNull
    public final HackyViewPager previewVp;

    @NonNull
    public final LinearLayout smallIconContainer;

    @NonNull
    public final HorizontalScrollView smallIconScroll;

    @NonNull
    public final TextView tvCollectExpression;

    @NonNull
    public final TextView tvEdit;

    private ActivityPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView previewBack,
            @NonNull TextView previewDown,
            @NonNull LinearLayout previewFoot,
            @NonNull LoadingView previewLoading,
            @NonNull ImageView previewOver,
            @NonNull ImageView previewSelect,
            @NonNull TextView previewTextnum,
            @NonNull RelativeLayout previewTitle,
            @NonNull HackyViewPager previewVp,
            @NonNull LinearLayout smallIconContainer,
            @NonNull HorizontalScrollView smallIconScroll,
            @NonNull TextView tvCollectExpression,
            @NonNull TextView tvEdit) {
        // Only stores the references. No view is configured or given listeners here, so all setup
        // is left to the caller.
        this.rootView = rootView;
        this.previewBack = previewBack;
        this.previewDown = previewDown;
        this.previewFoot = previewFoot;
        this.previewLoading = previewLoading;
        this.previewOver = previewOver;
        this.previewSelect = previewSelect;
        this.previewTextnum = previewTextnum;
        this.previewTitle = previewTitle;
        this.previewVp = previewVp;
        this.smallIconContainer = smallIconContainer;
        this.smallIconScroll = smallIconScroll;
        this.tvCollectExpression = tvCollectExpression;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Works like the three-argument form with a null parent and attachToParent false, so the
        // root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater derive the root's layout params from it
        // while still returning the root itself, not the parent. The root is then attached by hand
        // below, and only when asked. If attachToParent is true, the parent must be non-null.
        View root = inflater.inflate(R.layout.activity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its id into id, so a break jumps past the return with id still
        // naming the view that was not found.
        missingId: {
            // Lookups follow this order, so only the first absent view is reported. For example,
            // if both preview_vp and tvEdit are missing, the message names preview_vp, and tvEdit
            // is never looked up.
            id = R.id.preview_back;
            ImageView previewBack = ViewBindings.findChildViewById(rootView, id);
            if (previewBack == null) {
                break missingId;
            }

            id = R.id.preview_down;
            TextView previewDown = ViewBindings.findChildViewById(rootView, id);
            if (previewDown == null) {
                break missingId;
            }

            id = R.id.preview_foot;
            LinearLayout previewFoot = ViewBindings.findChildViewById(rootView, id);
            if (previewFoot == null) {
                break missingId;
            }

            id = R.id.preview_loading;
            LoadingView previewLoading = ViewBindings.findChildViewById(rootView, id);
            if (previewLoading == null) {
                break missingId;
            }

            id = R.id.preview_over;
            ImageView previewOver = ViewBindings.findChildViewById(rootView, id);
            if (previewOver == null) {
                break missingId;
            }

            id = R.id.preview_select;
            ImageView previewSelect = ViewBindings.findChildViewById(rootView, id);
            if (previewSelect == null) {
                break missingId;
            }

            id = R.id.preview_textnum;
            TextView previewTextnum = ViewBindings.findChildViewById(rootView, id);
            if (previewTextnum == null) {
                break missingId;
            }

            id = R.id.preview_title;
            RelativeLayout previewTitle = ViewBindings.findChildViewById(rootView, id);
            if (previewTitle == null) {
                break missingId;
            }

            id = R.id.preview_vp;
            HackyViewPager previewVp = ViewBindings.findChildViewById(rootView, id);
            if (previewVp == null) {
                break missingId;
            }

            // smallIconContainer and smallIconScroll are found independently under the root. How
            // they are nested in the layout is not checked here; each id only has to resolve.
            id = R.id.smallIconContainer;
            LinearLayout smallIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (smallIconContainer == null) {
                break missingId;
            }

            id = R.id.smallIconScroll;
            HorizontalScrollView smallIconScroll = ViewBindings.findChildViewById(rootView, id);
            if (smallIconScroll == null) {
                break missingId;
            }

            id = R.id.tvCollectExpression;
            TextView tvCollectExpression = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectExpression == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout. bind on a root of another type therefore throws
            // ClassCastException here, even when all thirteen ids are present.
            return new ActivityPreviewBinding((RelativeLayout) rootView, previewBack, previewDown,
                    previewFoot, previewLoading, previewOver, previewSelect, previewTextnum,
                    previewTitle, previewVp, smallIconContainer, smallIconScroll,
                    tvCollectExpression, tvEdit);
        }
        // getResourceName turns the numeric id into its resource name so the message is readable.
        // This runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
