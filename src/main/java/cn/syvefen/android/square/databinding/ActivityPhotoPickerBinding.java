/*
 * Binds the activity_photo_picker layout: a DropFinishLayout root holding a GridView of photos,
 * two count text views, a bottom bar, a folder ViewStub and an included title bar. bind finds each
 * required child by id and stops at the first one missing, throwing a NullPointerException that
 * names it; otherwise it builds the binding in one constructor call. The title bar is not kept as
 * a raw view. The view found under title_bar is passed to TabbarLayoutBinding.bind, and that
 * nested binding is stored, so its children are reached through titleBar. The root is stored as
 * both rootView and rootLayout.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.view.DropFinishLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityPhotoPickerBinding implements ViewBinding {
    @NonNull
    private final DropFinishLayout rootView;
    @NonNull
    public final RelativeLayout bottomTabBar;
    /**
     * Holds the stub itself; once the stub is inflated it leaves the hierarchy, so this reference
     * no longer points at a child in the tree.
     */
    @NonNull
    public final ViewStub folderStub;
    @NonNull
    public final GridView photoGridview;
    @NonNull
    public final TextView photoNum;
    @NonNull
    public final TextView photoNumNum;
    /**
     * Same object as rootView, filled by casting the root instead of by an id lookup.
     */
    @NonNull
    public final DropFinishLayout rootLayout;
    /**
     * A nested binding rather than a view, created from the title_bar child during bind.
     */
    @NonNull
    public final TabbarLayoutBinding titleBar;

    private ActivityPhotoPickerBinding(@NonNull DropFinishLayout rootView,
            @NonNull RelativeLayout bottomTabBar, @NonNull ViewStub folderStub,
            @NonNull GridView photoGridview, @NonNull TextView photoNum,
            @NonNull TextView photoNumNum, @NonNull DropFinishLayout rootLayout,
            @NonNull TabbarLayoutBinding titleBar) {
        this.rootView = rootView;
        this.bottomTabBar = bottomTabBar;
        this.folderStub = folderStub;
        this.photoGridview = photoGridview;
        this.photoNum = photoNum;
        this.photoNumNum = photoNumNum;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public DropFinishLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params, and attachment is done by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_photo_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_tab_bar;
            RelativeLayout bottomTabBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomTabBar == null) {
                break missingId;
            }

            id = R.id.folder_stub;
            // Binding must happen before folder_stub is inflated: an inflated stub is removed from
            // the tree, and this lookup would then come back null.
            ViewStub folderStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (folderStub == null) {
                break missingId;
            }

            id = R.id.photo_gridview;
            GridView photoGridview = (GridView) ViewBindings.findChildViewById(rootView, id);
            if (photoGridview == null) {
                break missingId;
            }

            id = R.id.photo_num;
            TextView photoNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (photoNum == null) {
                break missingId;
            }

            id = R.id.photo_num_num;
            TextView photoNumNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (photoNumNum == null) {
                break missingId;
            }

            // Cast from rootView, throwing ClassCastException if the root is not a
            // DropFinishLayout.
            DropFinishLayout rootLayout = (DropFinishLayout) rootView;

            id = R.id.title_bar;
            // Looked up as a plain View because the nested TabbarLayoutBinding.bind on the next
            // step takes the included layout's root as a View.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // An exception from the nested bind propagates straight out of this method rather than
            // going through the missingId exit below.
            TabbarLayoutBinding binding_titleBar = TabbarLayoutBinding.bind(titleBar);

            return new ActivityPhotoPickerBinding((DropFinishLayout) rootView, bottomTabBar,
                    folderStub, photoGridview, photoNum, photoNumNum, rootLayout, binding_titleBar);
        }
        // Example: without photo_num_num, the first four lookups succeed, id remains
        // R.id.photo_num_num, and the exception message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
