/*
 * Binds the c_vp_dialog_k_tool_play layout, a LinearLayout root holding a RecyclerView and a
 * TextView, into final fields. inflate hands the inflated root to bind. bind finds rvPlayItem and
 * then tvTitle by id, and throws a NullPointerException naming whichever id it finds missing
 * first.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogKToolPlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvPlayItem;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after both lookups have returned views.
     */
    private CVpDialogKToolPlayBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvPlayItem, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvPlayItem = rvPlayItem;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogKToolPlayBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If rvPlayItem is missing, the tvTitle lookup never runs, so only the first gap is
        // reported even when both views are absent.
        missingId: {
            id = R.id.rvPlayItem;
            RecyclerView rvPlayItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPlayItem == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpDialogKToolPlayBinding((LinearLayout) rootView, rvPlayItem, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogKToolPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogKToolPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout's own root; the parent, if given,
        // only supplies LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_dialog_k_tool_play, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
