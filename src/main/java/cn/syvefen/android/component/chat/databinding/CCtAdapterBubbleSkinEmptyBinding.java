/*
 * Binds c_ct_adapter_bubble_skin_empty, a RelativeLayout root with a skin image, a FrameLayout and
 * a title text view; unlike the full skin binding it has no count text. inflate creates the view
 * tree and calls bind. bind verifies the three children and either returns the binding or throws
 * NullPointerException naming the first missing id.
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

public final class CCtAdapterBubbleSkinEmptyBinding implements ViewBinding {
    /**
     * getRoot returns this field. The public rootView field holds the same object, since bind
     * passes the cast root twice.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView skinIv;

    @NonNull
    public final FrameLayout skipFl;

    @NonNull
    public final TextView titleTv;

    private CCtAdapterBubbleSkinEmptyBinding(@NonNull RelativeLayout rootView_, @NonNull RelativeLayout rootView,
                                             @NonNull ImageView skinIv, @NonNull FrameLayout skipFl, @NonNull TextView titleTv) {
        this.rootView_ = rootView_;
        this.rootView = rootView;
        this.skinIv = skinIv;
        this.skipFl = skipFl;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static CCtAdapterBubbleSkinEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtAdapterBubbleSkinEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; parent only shapes its layout params. A true
        // attachToParent needs a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.c_ct_adapter_bubble_skin_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtAdapterBubbleSkinEmptyBinding bind(@NonNull View rootView) {


        // Casting before the lookups means a non-RelativeLayout root throws ClassCastException
        // instead of the missing-view error.
        RelativeLayout rl=(RelativeLayout)rootView;
        int id;
        // The lookup order is skinIv, skipFl, titleTv. A null breaks to the throw below with id
        // still set, so if both skipFl and titleTv are missing, only skipFl is reported.
        missingId: {
            id = R.id.skinIv;
            ImageView skinIv = ViewBindings.findChildViewById(rootView, id);
            if (skinIv == null) {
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

            return new CCtAdapterBubbleSkinEmptyBinding((RelativeLayout) rootView, rl, skinIv, skipFl,
                    titleTv);
        }
        // The numeric id is turned into a name of the form package:id/entry so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
