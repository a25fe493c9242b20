/*
 * Binds the records_empty layout, whose LinearLayout root is itself exposed as noticeEmpty
 * alongside an image child and a text child. inflate builds the tree and passes its root to bind.
 * bind looks up the two children by id and throws, naming the first missing one, if either is
 * absent.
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

public final class RecordsEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    /**
     * Same object as the root returned by getRoot, not a separate child.
     */
    @NonNull
    public final LinearLayout noticeEmpty;

    @NonNull
    public final TextView tvEmpty;

    private RecordsEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
            @NonNull LinearLayout noticeEmpty, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.noticeEmpty = noticeEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, which bind must receive
        // because it casts that root to LinearLayout for noticeEmpty.
        View root = inflater.inflate(R.layout.records_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordsEmptyBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when its view is missing.
        int id;
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            // The root is used directly instead of searching by id, so this step can never break
            // out. The cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout noticeEmpty = (LinearLayout) rootView;

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new RecordsEmptyBinding((LinearLayout) rootView, ivEmpty, noticeEmpty, tvEmpty);
        }
        // Only iv_empty or tv_empty can be reported, since those are the only ids assigned before
        // a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
