/*
 * Binds the item_camera_layout layout, a LinearLayout root with a single ImageView named camera,
 * to a typed field. inflate ends in bind, which looks up camera by id and throws a
 * NullPointerException naming that id when it is absent.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCameraLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView camera;

    private ItemCameraLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView camera) {
        this.rootView = rootView;
        this.camera = camera;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the LinearLayout root; the optional parent only shapes
        // LayoutParams and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_camera_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCameraLayoutBinding bind(@NonNull View rootView) {
        // On a missing child, fall through and report its resource name.
        int id;
        // With a single lookup, the id reported on failure is always R.id.camera.
        missingId: {
            id = R.id.camera;
            ImageView camera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemCameraLayoutBinding((LinearLayout) rootView, camera);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
