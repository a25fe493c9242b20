/*
 * Binds layout_publish_small_img, whose LinearLayout root must contain a CardView with id
 * container. Both inflate overloads route through bind, so they apply the same check. If that view
 * is missing, bind throws a NullPointerException carrying its resource name.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutPublishSmallImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CardView container;

    private LayoutPublishSmallImgBinding(@NonNull LinearLayout rootView, @NonNull CardView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPublishSmallImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPublishSmallImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here; attaching happens in the next step,
        // and a true flag with a null parent throws in addView.
        View root = inflater.inflate(R.layout.layout_publish_small_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPublishSmallImgBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labeled block only separates the success return from the error
        // path. Whenever the throw is reached, id is R.id.container.
        missingId:
        {
            id = R.id.container;
            CardView container = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root cast comes after the child lookup, so a root that is not a LinearLayout
            // throws ClassCastException rather than the missing-id error.
            return new LayoutPublishSmallImgBinding((LinearLayout) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
