/*
 * Binds c_ct_adapter_bubble_status, whose FrameLayout root holds one required text view,
 * statusTipTv. inflate creates the tree and calls bind. bind throws NullPointerException naming
 * the id if that text view is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtAdapterBubbleStatusBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView statusTipTv;

    private CCtAdapterBubbleStatusBinding(@NonNull FrameLayout rootView, @NonNull TextView statusTipTv) {
        this.rootView = rootView;
        this.statusTipTv = statusTipTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtAdapterBubbleStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtAdapterBubbleStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only layout params come from parent here. The view is attached below, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_adapter_bubble_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtAdapterBubbleStatusBinding bind(@NonNull View rootView) {
        // With only one required child there is no labeled block; the check and the throw sit
        // inline.
        int id = R.id.statusTipTv;
        TextView statusTipTv = ViewBindings.findChildViewById(rootView, id);
        if (statusTipTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the child is found, so a root that is not a FrameLayout
        // surfaces as ClassCastException at this point.
        return new CCtAdapterBubbleStatusBinding((FrameLayout) rootView, statusTipTv);
    }
}
