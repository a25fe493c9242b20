/*
 * Wraps the view tree of the c_vp_song_machine_free_count layout and exposes its confirm TextView,
 * RecyclerView, untyped split view and title TextView as final typed fields. Both inflate
 * overloads build the tree from the layout resource and pass its root to bind. bind looks up each
 * child by id and either constructs the binding or throws. The constructor is private and only
 * bind calls it, so every instance holds all four children and a ConstraintLayout root, all taken
 * from one tree.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpSongMachineFreeCountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final RecyclerView freeRv;

    @NonNull
    public final View split;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only reached from bind after every lookup has succeeded, so no field is ever null.
     */
    private CVpSongMachineFreeCountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm, @NonNull RecyclerView freeRv,
                                           @NonNull View split, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.freeRv = freeRv;
        this.split = split;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSongMachineFreeCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so the root gets layout params that suit it.
     * Attaching is done separately by addView, so a true attachToParent with a null parent throws
     * NullPointerException.
     */
    @NonNull
    public static CVpSongMachineFreeCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_song_machine_free_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static CVpSongMachineFreeCountBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup breaks out of this block to the shared error path, with id still set
        // to the id that was being searched.
        missingId:
        {
            id = R.id.btnConfirm;
            TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.freeRv;
            RecyclerView freeRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (freeRv == null) {
                break missingId;
            }

            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpSongMachineFreeCountBinding((ConstraintLayout) rootView, btnConfirm, freeRv,
                    split, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
