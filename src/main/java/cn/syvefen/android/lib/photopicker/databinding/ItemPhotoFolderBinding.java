/*
 * Holds typed references to the children of the item_photo_folder layout: two ImageViews and two
 * TextViews under a LinearLayout root. Unlike the media item bindings, its root is a LinearLayout
 * rather than a SquareFrameLayout. inflate loads the layout detached, attaches it only on request,
 * and passes the root to bind. bind looks up the four children in a fixed order and either builds
 * the holder with all final fields set or throws, naming the first missing child.
 */
package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPhotoFolderBinding implements ViewBinding {
    /**
     * getRoot returns this as LinearLayout; bind casts the given root to that class, so a layout
     * with a different root type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivSelectMark;

    @NonNull
    public final TextView tvFolderName;

    @NonNull
    public final TextView tvPhotoCount;

    private ItemPhotoFolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull ImageView ivSelectMark,
                                   @NonNull TextView tvFolderName, @NonNull TextView tvPhotoCount) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivSelectMark = ivSelectMark;
        this.tvFolderName = tvFolderName;
        this.tvPhotoCount = tvPhotoCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Attaching is decided separately from inflating, so parent is used for layout parameters
        // even when the view is not added. addView needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_photo_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root stays detached and its XML layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoFolderBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id takes the ID being searched, so a break leaves it pointing at the
        // missing child. With iv_cover present and iv_select_mark absent, the folder-name and
        // count lookups never run and iv_select_mark is reported.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_select_mark;
            ImageView ivSelectMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelectMark == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            TextView tvFolderName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFolderName == null) {
                break missingId;
            }

            id = R.id.tv_photo_count;
            TextView tvPhotoCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoCount == null) {
                break missingId;
            }

            // Reached only when all four children were found.
            return new ItemPhotoFolderBinding((LinearLayout) rootView, ivCover, ivSelectMark, tvFolderName, tvPhotoCount);
        }
        // Reached only through a break; the resource name of the failing ID goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
