/*
 * Binds the colour-line toolbar layout, exposing the mosaic list, the eraser and repeal labels and
 * the drawing colour pager, with the root exposed as llOptAbove. Both inflate overloads inflate
 * and then call bind. bind casts the root first, then resolves four children by id, throwing with
 * the resource name of the first one missing. A binding that is returned always has every field
 * non-null, and llOptAbove and getRoot() are the same view.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;

import androidx.viewbinding.ViewBindings;

public final class EditNapColorlineLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Despite the prefix, this holds a RelativeLayout: the root view itself.
     */
    @NonNull
    public final RelativeLayout llOptAbove;

    @NonNull
    public final RecyclerView rcyMosaic;

    @NonNull
    public final TextView tvEraser;

    @NonNull
    public final TextView tvRepeal;

    @NonNull
    public final UltraViewPager ultraDrawColorVp;

    /**
     * llOptAbove shares rootView's type and tvEraser shares tvRepeal's, so the call in bind must
     * keep this exact order. Swapped arguments would compile.
     */
    private EditNapColorlineLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llOptAbove, @NonNull RecyclerView rcyMosaic, @NonNull TextView tvEraser, @NonNull TextView tvRepeal, @NonNull UltraViewPager ultraDrawColorVp) {
        this.rootView = rootView;
        this.llOptAbove = llOptAbove;
        this.rcyMosaic = rcyMosaic;
        this.tvEraser = tvEraser;
        this.tvRepeal = tvRepeal;
        this.ultraDrawColorVp = ultraDrawColorVp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditNapColorlineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditNapColorlineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.edit_nap_colorline_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditNapColorlineLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any id is assigned. A root that is not a RelativeLayout throws
            // ClassCastException, never the missing-id exception.
            RelativeLayout llOptAbove = (RelativeLayout) rootView;

            // From here each lookup assigns id first, which also ensures id is set on every break
            // path. rcy_mosaic is checked first, so it is the one reported if several children are
            // missing.
            id = R.id.rcy_mosaic;
            RecyclerView rcyMosaic = ViewBindings.findChildViewById(rootView, id);
            if (rcyMosaic == null) {
                break missingId;
            }

            id = R.id.tvEraser;
            TextView tvEraser = ViewBindings.findChildViewById(rootView, id);
            if (tvEraser == null) {
                break missingId;
            }

            id = R.id.tvRepeal;
            TextView tvRepeal = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeal == null) {
                break missingId;
            }

            id = R.id.ultraDrawColorVp;
            UltraViewPager ultraDrawColorVp = ViewBindings.findChildViewById(rootView, id);
            if (ultraDrawColorVp == null) {
                break missingId;
            }

            return new EditNapColorlineLayoutBinding((RelativeLayout) rootView, llOptAbove, rcyMosaic, tvEraser, tvRepeal, ultraDrawColorVp);
        }
        // Converts the failing id into its full resource name, for example package:id/tvEraser,
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
