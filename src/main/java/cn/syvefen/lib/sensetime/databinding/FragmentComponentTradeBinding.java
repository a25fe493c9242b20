/*
 * Binds R.layout.fragment_component_trade, a ConstraintLayout root holding a RecyclerView, an
 * ImageView and three TextViews, to typed fields. inflate inflates the layout and delegates to
 * bind. bind looks up rvComponent, topLine, tvCoinTips, tvPriceSum and tvTrade in that order and
 * throws at the first one that is absent; otherwise it passes all five, with the cast root, to the
 * private constructor.
 */
package cn.syvefen.lib.sensetime.databinding;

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

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentComponentTradeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvComponent;

    @NonNull
    public final ImageView topLine;

    @NonNull
    public final TextView tvCoinTips;

    @NonNull
    public final TextView tvPriceSum;

    @NonNull
    public final TextView tvTrade;

    /**
     * The three TextView parameters sit next to each other and share a type, so the constructor
     * call in bind must keep the same order. A swap still compiles but puts the wrong view in a
     * field.
     */
    private FragmentComponentTradeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvComponent, @NonNull ImageView topLine,
            @NonNull TextView tvCoinTips, @NonNull TextView tvPriceSum, @NonNull TextView tvTrade) {
        this.rootView = rootView;
        this.rvComponent = rvComponent;
        this.topLine = topLine;
        this.tvCoinTips = tvCoinTips;
        this.tvPriceSum = tvPriceSum;
        this.tvTrade = tvTrade;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComponentTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComponentTradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, and the later addView needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_component_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentComponentTradeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if tvCoinTips is absent, id holds R.id.tvCoinTips when the block breaks. The
        // error then names tvCoinTips, and tvPriceSum and tvTrade are never searched.
        missingId: {
            id = R.id.rvComponent;
            RecyclerView rvComponent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvComponent == null) {
                break missingId;
            }

            id = R.id.topLine;
            ImageView topLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.tvCoinTips;
            TextView tvCoinTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoinTips == null) {
                break missingId;
            }

            id = R.id.tvPriceSum;
            TextView tvPriceSum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPriceSum == null) {
                break missingId;
            }

            id = R.id.tvTrade;
            TextView tvTrade = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTrade == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root view is not a ConstraintLayout, even
            // after all five children were found.
            return new FragmentComponentTradeBinding((ConstraintLayout) rootView, rvComponent,
                    topLine, tvCoinTips, tvPriceSum, tvTrade);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
