/*
 * Wraps the speed-match board item layout, whose single required child is the text view tvContext.
 * inflate creates R.layout.c_vp_item_speedmatch_board and bind resolves that one view or throws.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemSpeedmatchBoardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvContext;

    private CVpItemSpeedmatchBoardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContext) {
        this.rootView = rootView;
        this.tvContext = tvContext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemSpeedmatchBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemSpeedmatchBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams. Attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_speedmatch_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemSpeedmatchBoardBinding bind(@NonNull View rootView) {
        int id = R.id.tvContext;
        TextView tvContext = (TextView) ViewBindings.findChildViewById(rootView, id);
        // With only one lookup, the check is inverted: a null result throws at once with the
        // tvContext resource name, with no nested blocks to fall through.
        if (tvContext == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast after the lookup succeeds, so it must be a ConstraintLayout.
        return new CVpItemSpeedmatchBoardBinding((ConstraintLayout) rootView, tvContext);
    }
}
