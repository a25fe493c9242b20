/*
 * Binds a layout that has a ConstraintLayout root and a single title text view. The view is looked
 * up once in bind and then held in a final field. Both inflate overloads end in bind, which either
 * returns the binding or throws and names the absent view.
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

public final class CVpLayoutVideoPartyConnectNumBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private CVpLayoutVideoPartyConnectNumBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutVideoPartyConnectNumBottomSheetDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutVideoPartyConnectNumBottomSheetDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated against parent for its layout parameters but is not attached here.
        // Attaching requires a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.c_vp_layout_video_party_connect_num_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutVideoPartyConnectNumBottomSheetDialogBinding bind(@NonNull View rootView) {
        // Reports the resource name of the missing view.
        int id;
        // With only one lookup, leaving the block can only mean that tvTitle was not found, so the
        // exception always names R.id.tvTitle.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new CVpLayoutVideoPartyConnectNumBottomSheetDialogBinding((ConstraintLayout) rootView,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
