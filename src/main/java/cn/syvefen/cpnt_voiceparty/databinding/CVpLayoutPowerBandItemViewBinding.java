/*
 * Binds the power band item layout, giving typed access to a FrameLayout content holder, two image
 * views (arrow and band) and the band name text. bind resolves flContent, ivArrow, ivBand and
 * tvBandName in that order. It returns a holder only when all four exist and otherwise throws with
 * the resource name of the first one missing. inflate loads the layout into a required parent and
 * binds against that parent, which getRoot then returns.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutPowerBandItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivBand;

    @NonNull
    public final TextView tvBandName;

    private CVpLayoutPowerBandItemViewBinding(@NonNull View rootView,
                                              @NonNull FrameLayout flContent, @NonNull ImageView ivArrow,
                                              @NonNull ImageView ivBand,
                                              @NonNull TextView tvBandName) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivArrow = ivArrow;
        this.ivBand = ivBand;
        this.tvBandName = tvBandName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutPowerBandItemViewBinding bind(@NonNull View rootView) {
        int id;
        // One failure exit serves all four lookups: each null breaks here, leaving id at the
        // failed id. For example, with flContent and ivArrow found but ivBand absent, the message
        // ends in ivBand's entry name.
        missingId: {
            id = R.id.flContent;
            FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivBand;
            ImageView ivBand = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBand == null) {
                break missingId;
            }

            id = R.id.tvBandName;
            TextView tvBandName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBandName == null) {
                break missingId;
            }

            return new CVpLayoutPowerBandItemViewBinding(rootView, flContent, ivArrow, ivBand,
                    tvBandName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code parent} is {@code null}.
     */
    @NonNull
    public static CVpLayoutPowerBandItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // parent is used as the inflation root and receives the views, so bind searches under
        // parent.
        inflater.inflate(R.layout.c_vp_layout_power_band_item_view, parent);
        return bind(parent);
    }
}
