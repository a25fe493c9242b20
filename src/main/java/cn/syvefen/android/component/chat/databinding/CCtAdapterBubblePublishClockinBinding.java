/*
 * Wraps an inflated c_ct_adapter_bubble_publish_clockin view tree so callers reach its
 * RelativeLayout root and four named child views through final fields instead of repeated lookups.
 * Both inflate overloads build the tree and hand its root to bind. bind looks up each required
 * child by id and either returns a binding or throws. The constructor is private, so instances
 * come only from inflate or bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtAdapterBubblePublishClockinBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout clockInRl;

    @NonNull
    public final TextView doneClockInTv;

    @NonNull
    public final ImageView emojiIv;

    @NonNull
    public final ImageView selectedIv;

    @NonNull
    public final TextView statusTipTv;

    private CCtAdapterBubblePublishClockinBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout clockInRl, @NonNull TextView doneClockInTv, @NonNull ImageView emojiIv, @NonNull ImageView selectedIv, @NonNull TextView statusTipTv) {
        this.rootView = rootView;
        this.clockInRl = clockInRl;
        this.doneClockInTv = doneClockInTv;
        this.emojiIv = emojiIv;
        this.selectedIv = selectedIv;
        this.statusTipTv = statusTipTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtAdapterBubblePublishClockinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtAdapterBubblePublishClockinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only supplies layout params
        // here. Attaching happens below, so parent must be non-null whenever attachToParent is
        // true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_adapter_bubble_publish_clockin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtAdapterBubblePublishClockinBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException rather than with the missing-view error.
        RelativeLayout rl = (RelativeLayout) rootView;

        int id;
        // Each step stores its id before the lookup, and a null result breaks out of this block.
        // When control reaches the code after the block, id therefore names the first missing view
        // in the order doneClockInTv, emojiIv, selectedIv, statusTipTv.
        missingId: {
            id = R.id.doneClockInTv;
            TextView doneClockInTv = ViewBindings.findChildViewById(rootView, id);
            if (doneClockInTv == null) {
                break missingId;
            }

            id = R.id.emojiIv;
            ImageView emojiIv = ViewBindings.findChildViewById(rootView, id);
            if (emojiIv == null) {
                break missingId;
            }

            id = R.id.selectedIv;
            ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
            if (selectedIv == null) {
                break missingId;
            }

            id = R.id.statusTipTv;
            TextView statusTipTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTipTv == null) {
                break missingId;
            }

            return new CCtAdapterBubblePublishClockinBinding((RelativeLayout) rootView, rl, doneClockInTv,
                    emojiIv, selectedIv, statusTipTv);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // for example ending in id/emojiIv when only that image is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
