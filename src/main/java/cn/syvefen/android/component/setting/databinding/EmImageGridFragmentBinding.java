/*
 * Binds the image-grid screen layout: a back ImageView, a GridView and a TextView named xiangce
 * under a LinearLayout root. inflate creates the tree from the layout resource and delegates to
 * bind. bind requires all three children and otherwise throws a NullPointerException carrying the
 * missing id's resource name.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class EmImageGridFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final TextView xiangce;

    /**
     * Private; bind is the only caller and passes references it has already null-checked.
     */
    private EmImageGridFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
                                       @NonNull GridView gridView, @NonNull TextView xiangce) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.gridView = gridView;
        this.xiangce = xiangce;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmImageGridFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmImageGridFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent only provides layout params here. It must be non-null when attachToParent is
        // true, since addView is then called on it.
        View root = inflater.inflate(R.layout.em_image_grid_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmImageGridFragmentBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported
        int id;
        // Lookups go in the order btn_back, gridView, xiangce, and the first missing one is the
        // one reported.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.gridView;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.xiangce;
            TextView xiangce = ViewBindings.findChildViewById(rootView, id);
            if (xiangce == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only at this point, so a different root type fails
            // with ClassCastException after all lookups pass.
            return new EmImageGridFragmentBinding((LinearLayout) rootView, btnBack, gridView, xiangce);
        }
        // id still holds the failed lookup's id when control reaches here by break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
