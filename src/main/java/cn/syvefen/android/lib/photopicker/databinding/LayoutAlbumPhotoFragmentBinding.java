/*
 * Binds the album photo screen layout: it inflates the layout or takes an existing root view, then
 * finds sixteen required child views by ID and keeps them in public final fields. Both `inflate`
 * overloads end in `bind`, which is the only place an instance is built. `bind` looks up the IDs
 * one by one in a fixed order. The first one not found stops the lookup and throws a
 * `NullPointerException` naming that ID. An instance therefore always holds every view, and holds
 * no state beyond these references.
 */
package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.view.PhotoFolderView;

import androidx.viewbinding.ViewBindings;

/**
 * {@link R.layout layout_album_photo_fragment} Binding
 */

public final class LayoutAlbumPhotoFragmentBinding implements ViewBinding {

    /**
     * Typed as `RelativeLayout` because `bind` casts the root to that class. `getRoot` hands back
     * this same object, the one passed to `bind` or inflated.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * {@link R.id#check_origin_pic check_origin_pic}
     */
    @NonNull
    public final CheckBox checkOriginPic;

    /**
     * {@link R.id#iv_arrow iv_arrow}
     */
    @NonNull
    public final TextView ivArrow;

    /**
     * {@link R.id#iv_back iv_back}
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * {@link R.id#ll_content ll_content}
     */
    @NonNull
    public final LinearLayout llContent;

    /**
     * {@link R.id#ll_photo ll_photo}
     */
    @NonNull
    public final LinearLayout llPhoto;

    /**
     * {@link R.id#ll_top_bar ll_top_bar}
     */
    @NonNull
    public final FrameLayout llTopBar;

    /**
     * {@link R.id#permission_layout permission_layout}
     */
    @NonNull
    public final View permissionLayout;

    /**
     * {@link R.id#photo_folder_view photo_folder_view}
     */
    @NonNull
    public final PhotoFolderView photoFolderView;

    /**
     * {@link R.id#rl_bottom_bar rl_bottom_bar}
     */
    @NonNull
    public final RelativeLayout rlBottomBar;

    /**
     * {@link R.id#rl_title rl_title}
     */
    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * {@link R.id#rv_photo rv_photo}
     */
    @NonNull
    public final RecyclerView rvPhoto;

    /**
     * {@link R.id#slide_bar slide_bar}
     */
    @NonNull
    public final View slideBar;

    /**
     * {@link R.id#tv_photo_count tv_photo_count}
     */
    @NonNull
    public final TextView tvPhotoCount;

    /**
     * {@link R.id#tv_photo_folder tv_photo_folder}
     */
    @NonNull
    public final TextView tvPhotoFolder;

    /**
     * {@link R.id#tv_preview tv_preview}
     */
    @NonNull
    public final TextView tvPreview;

    /**
     * {@link R.id#tv_send tv_send}
     */
    @NonNull
    public final TextView tvSend;

    private LayoutAlbumPhotoFragmentBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkOriginPic, @NonNull TextView ivArrow, @NonNull ImageView ivBack, @NonNull LinearLayout llContent, @NonNull LinearLayout llPhoto, @NonNull FrameLayout llTopBar, @NonNull View permissionLayout, @NonNull PhotoFolderView photoFolderView, @NonNull RelativeLayout rlBottomBar, @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvPhoto, @NonNull View slideBar, @NonNull TextView tvPhotoCount, @NonNull TextView tvPhotoFolder, @NonNull TextView tvPreview, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.checkOriginPic = checkOriginPic;
        this.ivArrow = ivArrow;
        this.ivBack = ivBack;
        this.llContent = llContent;
        this.llPhoto = llPhoto;
        this.llTopBar = llTopBar;
        this.permissionLayout = permissionLayout;
        this.photoFolderView = photoFolderView;
        this.rlBottomBar = rlBottomBar;
        this.rlTitle = rlTitle;
        this.rvPhoto = rvPhoto;
        this.slideBar = slideBar;
        this.tvPhotoCount = tvPhotoCount;
        this.tvPhotoFolder = tvPhotoFolder;
        this.tvPreview = tvPreview;
        this.tvSend = tvSend;
    }

    /**
     * Narrows the return type from `View` to `RelativeLayout`, so callers can use layout methods
     * without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Create an instance of {@link LayoutAlbumPhotoFragmentBinding}
     *
     * @param  inflater  The inflater used to inflate resource views.
     * @return The newly instance of {@link LayoutAlbumPhotoFragmentBinding} which refers to inflated view.
     */
    @NonNull
    public static LayoutAlbumPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the inflated root gets no layout params from a
        // parent container.
        return inflate(inflater, null, false);
    }

    /**
     * Create an instance of {@link LayoutAlbumPhotoFragmentBinding}
     *
     * @param  inflater  The inflater used to inflate resource views.
     * @param  parent If parent is not null, it will be the parent entry of inflated view
     * @param  attachToParent Whether the inflated view should be attached to the root parent.
     * @return The newly instance of {@link LayoutAlbumPhotoFragmentBinding} which refers to inflated view.
     */
    @NonNull
    public static LayoutAlbumPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false, so the parent only supplies layout params. The
        // return value is then the new root itself rather than the parent, which is what `bind`
        // needs.
        View root = inflater.inflate(R.layout.layout_album_photo_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, or `addView` throws a
        // `NullPointerException`.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the view is added. If a required ID is missing, the exception comes
        // while the view is already attached to parent.
        return bind(root);
    }

    /**
     * Create an instance of {@link LayoutAlbumPhotoFragmentBinding}
     *
     * @param  rootView  The root view used to bind view.
     * @return The newly instance of {@link LayoutAlbumPhotoFragmentBinding} which refers to rootView.
     */
    @NonNull
    public static LayoutAlbumPhotoFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup just failed; the message below is built from it.
        int id;
        // Each failed lookup breaks out of this block and skips the return. Control reaches the
        // throw only when some view was not found.
        missingId: {
            // Lookups run in this order and stop at the first miss. If both `check_origin_pic` and
            // `tv_send` were absent, only `check_origin_pic` would be reported.
            id = R.id.check_origin_pic;
            CheckBox checkOriginPic = ViewBindings.findChildViewById(rootView, id);
            if (checkOriginPic == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            TextView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_photo;
            LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
            if (llPhoto == null) {
                break missingId;
            }

            id = R.id.ll_top_bar;
            FrameLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
            if (llTopBar == null) {
                break missingId;
            }

            // Declared as plain `View`, so a view of any class with this ID is accepted.
            id = R.id.permission_layout;
            View permissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }

            // The generic result is assigned to `PhotoFolderView`. A view with this ID of another
            // class fails at this assignment with a `ClassCastException`, not with the
            // missing-view exception.
            id = R.id.photo_folder_view;
            PhotoFolderView photoFolderView = ViewBindings.findChildViewById(rootView, id);
            if (photoFolderView == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            // Must be a `RecyclerView` or a subclass; the typed assignment enforces this the same
            // way as for the other typed fields.
            id = R.id.rv_photo;
            RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rvPhoto == null) {
                break missingId;
            }

            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.tv_photo_count;
            TextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoCount == null) {
                break missingId;
            }

            id = R.id.tv_photo_folder;
            TextView tvPhotoFolder = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoFolder == null) {
                break missingId;
            }

            id = R.id.tv_preview;
            TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The root cast throws a
            // `ClassCastException` if the root is not a `RelativeLayout`, so `bind` accepts only
            // that root type.
            return new LayoutAlbumPhotoFragmentBinding((RelativeLayout) rootView, checkOriginPic, ivArrow, ivBack, llContent, llPhoto, llTopBar, permissionLayout, photoFolderView, rlBottomBar, rlTitle, rvPhoto, slideBar, tvPhotoCount, tvPhotoFolder, tvPreview, tvSend);
        }
        // `getResourceName` turns the numeric ID into its full resource name, in the form
        // package:type/entry. For a missing `tv_send` the entry part reads id/tv_send. An ID
        // unknown to these resources makes this call throw `Resources.NotFoundException` instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a `NullPointerException` rather than a checked exception,
        // so callers need no catch clause. Any failure surfaces at bind time, not later when a
        // field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
