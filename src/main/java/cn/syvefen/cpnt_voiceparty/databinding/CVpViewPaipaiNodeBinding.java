/*
 * Binds the c_vp_view_paipai_node layout, made of two image views and a text view. Its only
 * inflate adds the layout into a non-null parent and binds that parent, so the returned binding's
 * root is the caller's container. bind resolves ivPaiNode1, ivPaiNode2 and tvPaiNode in that order
 * and throws a NullPointerException naming the first one that is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewPaipaiNodeBinding implements ViewBinding {

    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.ImageView ivPaiNode1;

    @NonNull
    public final android.widget.ImageView ivPaiNode2;

    @NonNull
    public final android.widget.TextView tvPaiNode;

    private CVpViewPaipaiNodeBinding(@NonNull android.view.View rootView,
            @NonNull android.widget.ImageView ivPaiNode1, @NonNull android.widget.ImageView ivPaiNode2,
            @NonNull android.widget.TextView tvPaiNode) {
        this.rootView = rootView;
        this.ivPaiNode1 = ivPaiNode1;
        this.ivPaiNode2 = ivPaiNode2;
        this.tvPaiNode = tvPaiNode;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPaipaiNodeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is required because it becomes the binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent as the root attaches the inflated views to it; bind then searches the
        // whole parent for the three ids.
        inflater.inflate(R.layout.c_vp_view_paipai_node, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPaipaiNodeBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivPaiNode1;
            android.widget.ImageView ivPaiNode1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPaiNode1 == null) {
                break missingId;
            }

            id = R.id.ivPaiNode2;
            android.widget.ImageView ivPaiNode2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPaiNode2 == null) {
                break missingId;
            }

            id = R.id.tvPaiNode;
            android.widget.TextView tvPaiNode = ViewBindings.findChildViewById(rootView, id);
            if (tvPaiNode == null) {
                break missingId;
            }

            // rootView is kept uncast, so getRoot returns it as a plain View whatever its class.
            return new CVpViewPaipaiNodeBinding(rootView, ivPaiNode1, ivPaiNode2, tvPaiNode);
        }
        // With ivPaiNode2 absent, for example, the first lookup succeeds, the second breaks out,
        // and this line resolves R.id.ivPaiNode2 into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
