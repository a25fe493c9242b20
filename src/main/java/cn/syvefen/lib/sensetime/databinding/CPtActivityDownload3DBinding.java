/*
 * Inflates or wraps the layout c_pt_activity_download_3_d and exposes six required children of its
 * RelativeLayout root: an ImageView, two LinearLayouts, a ProgressBar and two TextViews. inflate
 * creates the tree and hands it to bind. bind resolves each ID in turn and constructs the holder
 * only when none is missing; otherwise it throws NullPointerException with the first missing ID's
 * resource name.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class CPtActivityDownload3DBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llError;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final ProgressBar pbDownload;
    @NonNull
    public final TextView tvPercent;
    @NonNull
    public final TextView tvRetry;

    /**
     * Private, so the only way to get an instance is through bind's checks. llError and llLoading
     * share a type, as do tvPercent and tvRetry, so swapping either pair at the call would compile
     * and bind the wrong view.
     */
    private CPtActivityDownload3DBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull LinearLayout llError, @NonNull LinearLayout llLoading,
            @NonNull ProgressBar pbDownload, @NonNull TextView tvPercent, @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llError = llError;
        this.llLoading = llLoading;
        this.pbDownload = pbDownload;
        this.tvPercent = tvPercent;
        this.tvRetry = tvRetry;
    }

    /**
     * Returns the root typed as RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CPtActivityDownload3DBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CPtActivityDownload3DBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only. The view is attached afterwards by
        // addView when attachToParent is true, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.c_pt_activity_download_3_d, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CPtActivityDownload3DBinding bind(@NonNull View rootView) {
        // Always equal to the ID of the current lookup, so a break leaves it naming the missing
        // view.
        int id;
        missingId: {
            // This layout's IDs mix iv_back style and llError style, while every field name is
            // camelCase. The ID to look for in the XML is the one written here, not the field
            // name.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llError;
            LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
            if (llError == null) {
                break missingId;
            }

            id = R.id.llLoading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.pb_download;
            ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
            if (pbDownload == null) {
                break missingId;
            }

            id = R.id.tv_percent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. The root is cast here, so a
            // root that is not a RelativeLayout fails only at this point.
            return new CPtActivityDownload3DBinding((RelativeLayout) rootView, ivBack, llError,
                    llLoading, pbDownload, tvPercent, tvRetry);
        }
        // Turns the missing ID into its package:id/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
