/*
 * Gives typed access to the layout c_vp_view_pvp_pk_card_selection: a RecyclerView, a split View
 * and two TextViews. inflate adds the layout's views into a required parent and binds against it,
 * so the parent acts as the root. bind finds all four children in order or throws a
 * NullPointerException naming the first missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewPvpPkCardSelectionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView cardView;

    @NonNull
    public final View split;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvCardPrice;

    private CVpViewPvpPkCardSelectionBinding(@NonNull View rootView, @NonNull RecyclerView cardView, @NonNull View split, @NonNull TextView tvBtn, @NonNull TextView tvCardPrice) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.split = split;
        this.tvBtn = tvBtn;
        this.tvCardPrice = tvCardPrice;
    }

    @Override
    @NonNull 
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPvpPkCardSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This explicit null check is needed because the annotation does not block a null argument
        // when the code runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are attached to parent here, which is why parent, not a new child, goes to
        // bind.
        inflater.inflate(R.layout.c_vp_view_pvp_pk_card_selection, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPvpPkCardSelectionBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run cardView, split, tvBtn, tvCardPrice, and the first null one breaks out.
        // For example, if tvBtn is absent, id is R.id.tvBtn and tvCardPrice is never checked.
        missingId: {
            id = R.id.cardView;
            RecyclerView cardView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.split;
            // There is no cast, so any view type with this id is accepted.
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tvBtn;
            TextView tvBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tvCardPrice;
            TextView tvCardPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardPrice == null) {
                break missingId;
            }

            return new CVpViewPvpPkCardSelectionBinding(rootView, cardView, split, tvBtn, tvCardPrice);
        }
        // getResourceName turns the id kept from the failed lookup into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
