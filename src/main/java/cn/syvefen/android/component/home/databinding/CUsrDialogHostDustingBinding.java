/*
 * Binds the c_usr_dialog_host_dusting layout, with a ConstraintLayout root, to four views: a plain
 * drawer view, an icon, an EasyRecyclerView list and a tip text. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the views in a fixed order and throws on the
 * first one it cannot find. After construction the fields never change.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogHostDustingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, so any view class with this id satisfies bind.
     */
    @NonNull
    public final View drawer;

    @NonNull
    public final ImageView ivIcon;

    /**
     * A list view from the com.jude easyrecyclerview library; bind casts to that class, so the
     * layout must declare that type for this id.
     */
    @NonNull
    public final EasyRecyclerView rvDustingList;

    @NonNull
    public final TextView tvTip;

    private CUsrDialogHostDustingBinding(@NonNull ConstraintLayout rootView, @NonNull View drawer,
            @NonNull ImageView ivIcon, @NonNull EasyRecyclerView rvDustingList,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.ivIcon = ivIcon;
        this.rvDustingList = rvDustingList;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogHostDustingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogHostDustingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides LayoutParams here; attaching happens below so the returned
        // binding wraps the layout root.
        View root = inflater.inflate(R.layout.c_usr_dialog_host_dusting, parent, false);
        // A true attachToParent needs a non-null parent, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogHostDustingBinding bind(@NonNull View rootView) {
        int id;
        // Order is drawer, iv_icon, rv_dusting_list, tv_tip; the search stops at the first null
        // and id keeps that view's id.
        missingId: {
            id = R.id.drawer;
            View drawer = ViewBindings.findChildViewById(rootView, id);
            if (drawer == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.rv_dusting_list;
            // If this id belongs to a different view class, the cast throws ClassCastException
            // instead of reaching the null check.
            EasyRecyclerView rvDustingList = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDustingList == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // All four views were found, so every field of the new instance is non-null.
            return new CUsrDialogHostDustingBinding((ConstraintLayout) rootView, drawer, ivIcon, rvDustingList, tvTip);
        }
        // The message carries the full resource name, for example one ending in id/tv_tip, of the
        // view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
