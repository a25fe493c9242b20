/*
 * Binds a LinearLayout-rooted layout holding a ProgressBar and a TextView, both required. inflate
 * creates the tree and calls bind. bind finds progressBar, then tv_expire_time, by ID, casts each,
 * and hands them to the private constructor. The first missing ID ends bind with an exception that
 * names it.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrItenVipProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Cast from the view with ID progressBar, so bind throws ClassCastException if that view is
     * not a ProgressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvExpireTime;

    private CUsrItenVipProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull TextView tvExpireTime) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvExpireTime = tvExpireTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItenVipProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItenVipProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout params here; attaching happens below, so root remains the
        // inflated view. A null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.c_usr_iten_vip_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItenVipProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_expire_time;
            TextView tvExpireTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExpireTime == null) {
                break missingId;
            }

            return new CUsrItenVipProgressBinding((LinearLayout) rootView, progressBar, tvExpireTime);
        }
        // id still holds the lookup that failed, so this resolves to its package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
