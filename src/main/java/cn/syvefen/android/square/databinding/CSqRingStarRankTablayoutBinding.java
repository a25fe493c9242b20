/*
 * Gives typed access to the c_sq_ring_star_rank_tablayout view tree. Both inflate overloads build
 * it from the layout and hand the result to bind. bind finds the ring_rank_tab_egg image and the
 * ring_rank_tab_name text under the root and stores them with the LinearLayout root. The holder
 * keeps no other state, and its fields are fixed once bind returns.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqRingStarRankTablayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ringRankTabEgg;
    @NonNull
    public final TextView ringRankTabName;

    private CSqRingStarRankTablayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ringRankTabEgg, @NonNull TextView ringRankTabName) {
        this.rootView = rootView;
        this.ringRankTabEgg = ringRankTabEgg;
        this.ringRankTabName = ringRankTabName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqRingStarRankTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes from the XML get no LayoutParams
        // until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqRingStarRankTablayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lets LayoutInflater build LayoutParams for the root here; the branch below
        // attaches, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_sq_ring_star_rank_tablayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqRingStarRankTablayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the throw, with id holding
        // the id just tried. The egg image is checked first, so if both children are absent only
        // ring_rank_tab_egg is reported.
        missingId: {
            id = R.id.ring_rank_tab_egg;
            ImageView ringRankTabEgg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ringRankTabEgg == null) {
                break missingId;
            }

            id = R.id.ring_rank_tab_name;
            TextView ringRankTabName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ringRankTabName == null) {
                break missingId;
            }

            // The cast fails if the inflated root is not a LinearLayout.
            return new CSqRingStarRankTablayoutBinding((LinearLayout) rootView, ringRankTabEgg, ringRankTabName);
        }
        // getResourceName turns the numeric id back into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
