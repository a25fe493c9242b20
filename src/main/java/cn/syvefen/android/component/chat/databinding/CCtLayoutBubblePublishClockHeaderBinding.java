/*
 * Binds the publish clock header layout, a LinearLayout root containing one RecyclerView.
 * Inflation hands the new root to bind, which requires that RecyclerView and otherwise throws with
 * its resource name; the binding keeps nothing but these two views.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutBubblePublishClockHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView doneRv;

    private CCtLayoutBubblePublishClockHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView doneRv) {
        this.rootView = rootView;
        this.doneRv = doneRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutBubblePublishClockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutBubblePublishClockHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the inflated view rather than parent depends on attachToRoot being false;
        // attaching happens just after, only when attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.c_ct_layout_bubble_publish_clock_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutBubblePublishClockHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // doneRv is the only required child, so any failure reports R.id.doneRv.
            id = R.id.doneRv;
            RecyclerView doneRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (doneRv == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; a different root type throws
            // ClassCastException even though doneRv was found.
            return new CCtLayoutBubblePublishClockHeaderBinding((LinearLayout) rootView, doneRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
