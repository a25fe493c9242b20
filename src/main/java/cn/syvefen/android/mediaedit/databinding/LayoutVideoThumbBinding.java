/*
 * Wraps the layout_video_thumb layout, a LinearLayout holding two RecyclerViews, a SeekImageView
 * and an ImageView, so that callers reach those children through final fields. Both inflate
 * overloads build the tree and pass its root to bind, which resolves each child by id and throws
 * on the first one that is absent. bind also works on a tree inflated elsewhere.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.SeekImageView;

import androidx.viewbinding.ViewBindings;

public final class LayoutVideoThumbBinding implements ViewBinding {
    /**
     * bind casts the supplied root to LinearLayout, so a root of another type throws
     * ClassCastException, but only after all four lookups have succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView frameView;
    
    @NonNull
    public final SeekImageView seek;
    
    @NonNull
    public final ImageView seekBg;
    
    @NonNull
    public final RecyclerView styleView;

    private LayoutVideoThumbBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView frameView,
            @NonNull SeekImageView seek, @NonNull ImageView seekBg, @NonNull RecyclerView styleView) {
        this.rootView = rootView;
        this.frameView = frameView;
        this.seek = seek;
        this.seekBg = seekBg;
        this.styleView = styleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoThumbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns this layout's own root instead of parent, which
        // is the view bind needs. parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.layout_video_thumb, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, so parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoThumbBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id of the view that was not found.
        int id;
        missingId: {
            // Lookups run in this order. If frameView is found but seek is not, the exception
            // names seek, and seekBg and styleView are never searched.
            id = R.id.frameView;
            RecyclerView frameView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (frameView == null) {
                break missingId;
            }

            id = R.id.seek;
            SeekImageView seek = (SeekImageView) ViewBindings.findChildViewById(rootView, id);
            if (seek == null) {
                break missingId;
            }

            id = R.id.seekBg;
            ImageView seekBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (seekBg == null) {
                break missingId;
            }

            id = R.id.styleView;
            RecyclerView styleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (styleView == null) {
                break missingId;
            }

            return new LayoutVideoThumbBinding((LinearLayout) rootView, frameView, seek, seekBg,
                    styleView);
        }
        // getResourceName returns a name of the form package:type/entry, so the message ends in,
        // for example, id/seekBg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
