/*
 * Binds the c_ct_item_boarding_guidance layout, a FrameLayout root around one TextView exposed as
 * tvContent. inflate creates the tree and calls bind, which searches for that single child and
 * throws with its resource name when it is absent.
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

public final class CCtItemBoardingGuidanceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvContent;

    private CCtItemBoardingGuidanceBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemBoardingGuidanceBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                // With a single lookup, any break reports tvContent.
                break missingId;
            }

            // The root is cast, not searched; a root that is not a FrameLayout throws
            // ClassCastException.
            return new CCtItemBoardingGuidanceBinding((FrameLayout) rootView, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtItemBoardingGuidanceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false because the inflater would otherwise return parent, and bind
        // must receive the inflated layout root.
        View root = inflater.inflate(R.layout.c_ct_item_boarding_guidance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBoardingGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes get no LayoutParams until the caller adds
        // the view somewhere.
        return inflate(inflater, null, false);
    }
}
