/*
 * Binds the views of the layout c_st_activity_developer to typed final fields. inflate builds the
 * tree and passes its root to bind. bind looks up sixteen required child ids in a fixed order,
 * takes the root itself as the field cl, and builds the binding only when every lookup succeeds.
 * As a result, every public field is non-null once construction returns.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStActivityDeveloperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView abInfo;

    /**
     * Not looked up as a child: bind assigns the root view itself here, so cl and getRoot() return
     * the same object.
     */
    @NonNull
    public final ConstraintLayout cl;

    @NonNull
    public final ImageView devBack;

    @NonNull
    public final RecyclerView devRv;

    @NonNull
    public final TextView devTitle;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    public final TextView tvAddAbDev;

    @NonNull
    public final TextView tvAddAbLocal;

    @NonNull
    public final TextView tvArea;

    @NonNull
    public final TextView tvClearDev;

    @NonNull
    public final TextView tvClearLocal;

    @NonNull
    public final TextView tvClearMock;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvKey;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final View viewTopLine;

    /**
     * Private so that instances come only from bind, after every argument has been checked against
     * null.
     */
    private CStActivityDeveloperBinding(@NonNull ConstraintLayout rootView, @NonNull TextView abInfo,
                                        @NonNull ConstraintLayout cl, @NonNull ImageView devBack,
                                        @NonNull RecyclerView devRv, @NonNull TextView devTitle,
                                        @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivClear,
                                        @NonNull TextView tvAddAbDev, @NonNull TextView tvAddAbLocal,
                                        @NonNull TextView tvArea, @NonNull TextView tvClearDev,
                                        @NonNull TextView tvClearLocal, @NonNull TextView tvClearMock,
                                        @NonNull TextView tvDes, @NonNull TextView tvKey, @NonNull TextView tvValue,
                                        @NonNull View viewTopLine) {
        this.rootView = rootView;
        this.abInfo = abInfo;
        this.cl = cl;
        this.devBack = devBack;
        this.devRv = devRv;
        this.devTitle = devTitle;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.tvAddAbDev = tvAddAbDev;
        this.tvAddAbLocal = tvAddAbLocal;
        this.tvArea = tvArea;
        this.tvClearDev = tvClearDev;
        this.tvClearLocal = tvClearLocal;
        this.tvClearMock = tvClearMock;
        this.tvDes = tvDes;
        this.tvKey = tvKey;
        this.tvValue = tvValue;
        this.viewTopLine = viewTopLine;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the view given to bind, already typed as ConstraintLayout; it is the same
        // reference as cl.
        return rootView;
    }

    @NonNull
    public static CStActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflater nothing to derive layout params from, so the root's
        // layout size attributes wait until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater uses parent only for layout params and returns
        // the inflated root itself, which bind requires; attaching is done by hand below.
        View root = inflater.inflate(R.layout.c_st_activity_developer, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first missing id, or a ClassCastException when
     * ab_info exists but the root is not a ConstraintLayout.
     */
    @NonNull
    public static CStActivityDeveloperBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is then reported.
        int id;
        missingId: {
            // The order of checks fixes which id is reported: with both ab_info and tv_value
            // absent, only ab_info is named.
            id = R.id.ab_info;
            TextView abInfo = ViewBindings.findChildViewById(rootView, id);
            if (abInfo == null) {
                break missingId;
            }

            // The cast happens after only ab_info has been checked. A root of the wrong type that
            // holds ab_info fails here, before any other lookup; if ab_info is absent, the
            // missing-view error comes first whatever the root type.
            ConstraintLayout cl = (ConstraintLayout) rootView;

            id = R.id.dev_back;
            ImageView devBack = ViewBindings.findChildViewById(rootView, id);
            if (devBack == null) {
                break missingId;
            }

            id = R.id.dev_rv;
            RecyclerView devRv = ViewBindings.findChildViewById(rootView, id);
            if (devRv == null) {
                break missingId;
            }

            id = R.id.dev_title;
            TextView devTitle = ViewBindings.findChildViewById(rootView, id);
            if (devTitle == null) {
                break missingId;
            }

            id = R.id.et_search;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.tv_add_ab_dev;
            TextView tvAddAbDev = ViewBindings.findChildViewById(rootView, id);
            if (tvAddAbDev == null) {
                break missingId;
            }

            id = R.id.tv_add_ab_local;
            TextView tvAddAbLocal = ViewBindings.findChildViewById(rootView, id);
            if (tvAddAbLocal == null) {
                break missingId;
            }

            id = R.id.tv_area;
            TextView tvArea = ViewBindings.findChildViewById(rootView, id);
            if (tvArea == null) {
                break missingId;
            }

            id = R.id.tv_clear_dev;
            TextView tvClearDev = ViewBindings.findChildViewById(rootView, id);
            if (tvClearDev == null) {
                break missingId;
            }

            id = R.id.tv_clear_local;
            TextView tvClearLocal = ViewBindings.findChildViewById(rootView, id);
            if (tvClearLocal == null) {
                break missingId;
            }

            id = R.id.tv_clear_mock;
            TextView tvClearMock = ViewBindings.findChildViewById(rootView, id);
            if (tvClearMock == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_key;
            TextView tvKey = ViewBindings.findChildViewById(rootView, id);
            if (tvKey == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.view_top_line;
            View viewTopLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTopLine == null) {
                break missingId;
            }

            // This second cast of the same root always succeeds, because the cast for cl already
            // passed.
            return new CStActivityDeveloperBinding((ConstraintLayout) rootView, abInfo, cl, devBack, devRv, devTitle, etSearch, ivClear, tvAddAbDev, tvAddAbLocal, tvArea, tvClearDev, tvClearLocal, tvClearMock, tvDes, tvKey, tvValue, viewTopLine);
        }
        // id holds the value whose lookup returned null; getResourceName renders it as
        // package:id/entry, for example ending in id/dev_rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
