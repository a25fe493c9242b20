/*
 * Wraps an inflated c_vp_dialog_ring_house_last_party layout and keeps typed references to four of
 * its child views, one of them a RecyclerView. Both inflate overloads end in bind. bind finds each
 * child by id, casts it, and passes the results to the private constructor, or throws as soon as
 * one is absent. The references are final, so a new binding is needed if the view tree is rebuilt.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogRingHouseLastPartyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;

    private CVpDialogRingHouseLastPartyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTitle,
            @NonNull ImageView ivBack,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogRingHouseLastPartyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment; the root's layout params are then left to
        // whoever adds it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogRingHouseLastPartyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. Attaching is done by addView, so
        // passing true with a null parent is outside this method's contract.
        View root = inflater.inflate(R.layout.c_vp_dialog_ring_house_last_party, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogRingHouseLastPartyBinding bind(@NonNull View rootView) {
        int id;
        // If the view under an id has a different class, for example recycler_view is not a
        // RecyclerView, the cast throws ClassCastException instead of reaching the missing-view
        // path below.
        missingId: {
            id = R.id.cl_title;
            ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpDialogRingHouseLastPartyBinding((ConstraintLayout) rootView, clTitle,
                    ivBack, recyclerView, tvTitle);
        }
        // Reached only by a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
