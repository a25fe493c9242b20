/*
 * Binds c_ct_adapter_bubble_skin, giving typed access to its RelativeLayout root, a skin image, a
 * FrameLayout container and two text views. inflate builds the view tree and delegates to bind.
 * bind resolves the four children in a fixed order and either builds the binding or throws
 * NullPointerException carrying the resource name of the first child not found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtAdapterBubbleSkinBinding implements ViewBinding {
    /**
     * Returned by getRoot. The public field rootView refers to this same object, because bind
     * passes the cast root for both.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView skinIv;

    @NonNull
    public final TextView skipCountTv;

    @NonNull
    public final FrameLayout skipFl;

    @NonNull
    public final TextView titleTv;

    private CCtAdapterBubbleSkinBinding(@NonNull RelativeLayout rootView_, @NonNull RelativeLayout rootView,
                                        @NonNull ImageView skinIv, @NonNull TextView skipCountTv, @NonNull FrameLayout skipFl, @NonNull TextView titleTv) {
        this.rootView_ = rootView_;
        this.rootView = rootView;
        this.skinIv = skinIv;
        this.skipCountTv = skipCountTv;
        this.skipFl = skipFl;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static CCtAdapterBubbleSkinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtAdapterBubbleSkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means parent only provides layout params. Attaching is done manually
        // below, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_adapter_bubble_skin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtAdapterBubbleSkinBinding bind(@NonNull View rootView) {
        // The cast happens before any child lookup, so a root of another type throws
        // ClassCastException first.
        RelativeLayout rl = (RelativeLayout) rootView;
        int id;
        // The lookups run in the order skinIv, skipCountTv, skipFl, titleTv. The first null breaks
        // out with id set to that view's id, so only one missing view is ever reported, even if
        // several are absent.
        missingId: {
            id = R.id.skinIv;
            ImageView skinIv = ViewBindings.findChildViewById(rootView, id);
            if (skinIv == null) {
                break missingId;
            }

            id = R.id.skipCountTv;
            TextView skipCountTv = ViewBindings.findChildViewById(rootView, id);
            if (skipCountTv == null) {
                break missingId;
            }

            id = R.id.skipFl;
            FrameLayout skipFl = ViewBindings.findChildViewById(rootView, id);
            if (skipFl == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new CCtAdapterBubbleSkinBinding((RelativeLayout) rootView, rl, skinIv, skipCountTv,
                    skipFl, titleTv);
        }
        // The id is converted to its resource name so the exception message reads as
        // package:id/entry, for example ending in id/skipFl.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
