/*
 * Wraps the views of the layout_photo_picker_fragment resource in final, typed fields, so callers
 * reach each child without their own findViewById calls. Both inflate overloads end in bind, and
 * bind can also be called on a root the caller inflated elsewhere. bind looks up the eighteen
 * required children by id in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. When all are found, it passes them to the private constructor. The root must be
 * a RelativeLayout, because bind casts it and getRoot returns it with that type.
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
import cn.syvefen.android.lib.photopicker.view.PublishPhoto2VideoEnterView;

import androidx.viewbinding.ViewBindings;

public final class LayoutPhotoPickerFragmentBinding implements ViewBinding {
    /**
     * The layout's top view as passed to bind; it is not looked up by id, and getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkOriginPic;

    @NonNull
    public final TextView ivArrow;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llPermissionLayout;

    @NonNull
    public final LinearLayout llPhoto;

    @NonNull
    public final FrameLayout llTopBar;

    @NonNull
    public final View maskView;

    @NonNull
    public final PublishPhoto2VideoEnterView photo2VideoEnterView;

    @NonNull
    public final PhotoFolderView photoFolderView;

    @NonNull
    public final RelativeLayout rlBottomBar;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView rvPhoto;

    @NonNull
    public final View slideBar;

    @NonNull
    public final TextView tvPhotoCount;

    @NonNull
    public final TextView tvPhotoFolder;

    @NonNull
    public final TextView tvPreview;

    @NonNull
    public final TextView tvSend;

    /**
     * Private, so an instance exists only after bind has found every view non-null; it stores the
     * references as given and checks nothing itself.
     */
    private LayoutPhotoPickerFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox checkOriginPic, @NonNull TextView ivArrow, @NonNull ImageView ivBack,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llPermissionLayout,
            @NonNull LinearLayout llPhoto, @NonNull FrameLayout llTopBar, @NonNull View maskView,
            @NonNull PublishPhoto2VideoEnterView photo2VideoEnterView,
            @NonNull PhotoFolderView photoFolderView, @NonNull RelativeLayout rlBottomBar,
            @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvPhoto, @NonNull View slideBar,
            @NonNull TextView tvPhotoCount, @NonNull TextView tvPhotoFolder,
            @NonNull TextView tvPreview, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.checkOriginPic = checkOriginPic;
        this.ivArrow = ivArrow;
        this.ivBack = ivBack;
        this.llContent = llContent;
        this.llPermissionLayout = llPermissionLayout;
        this.llPhoto = llPhoto;
        this.llTopBar = llTopBar;
        this.maskView = maskView;
        this.photo2VideoEnterView = photo2VideoEnterView;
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
     * Narrows the ViewBinding return type from View to RelativeLayout and returns the root that
     * was given to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no LayoutParams from a
     * container and the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static LayoutPhotoPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false even when the caller asks to attach, because the inflater
     * would then return parent instead of the layout root that bind needs. When parent is
     * non-null, it still supplies LayoutParams for the root.
     */
    @NonNull
    public static LayoutPhotoPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_photo_picker_fragment, parent, false);
        // Attachment happens here after inflation, so parent must be non-null whenever
        // attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates nothing: every required id must already exist among rootView's descendants, which
     * are searched through ViewBindings.findChildViewById.
     */
    @NonNull
    public static LayoutPhotoPickerFragmentBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it still holds the id of the view
        // that was not found.
        int id;
// Every failed lookup breaks out of this labeled block to the throw below; the return inside it
// runs only when all eighteen lookups succeed.
missingId: {
            id = R.id.check_origin_pic;
            // The cast assumes the view class in the layout; a view with this id but an unrelated
            // class fails with ClassCastException rather than the missing-view error.
            CheckBox checkOriginPic = (CheckBox) ViewBindings.findChildViewById(rootView, id); // CheckBox
            if (checkOriginPic == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            TextView ivArrow = (TextView) ViewBindings.findChildViewById(rootView, id); // TextView
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id); // ImageView
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id); // LinearLayout
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_permission_layout;
            LinearLayout llPermissionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id); // LinearLayout
            if (llPermissionLayout == null) {
                break missingId;
            }

            id = R.id.ll_photo;
            LinearLayout llPhoto = (LinearLayout) ViewBindings.findChildViewById(rootView, id); // LinearLayout
            if (llPhoto == null) {
                break missingId;
            }

            id = R.id.ll_top_bar;
            FrameLayout llTopBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id); // FrameLayout
            if (llTopBar == null) {
                break missingId;
            }

            id = R.id.mask_view;
            // Bound as plain View, so any view class with id mask_view is accepted here; slide_bar
            // below is handled the same way.
            View maskView = ViewBindings.findChildViewById(rootView, id); // View
            if (maskView == null) {
                break missingId;
            }

            id = R.id.photo2VideoEnterView;
            PublishPhoto2VideoEnterView photo2VideoEnterView = (PublishPhoto2VideoEnterView) ViewBindings.findChildViewById(rootView, id); // PublishPhoto2VideoEnterView
            if (photo2VideoEnterView == null) {
                break missingId;
            }

            id = R.id.photo_folder_view;
            PhotoFolderView photoFolderView = (PhotoFolderView) ViewBindings.findChildViewById(rootView, id); // PhotoFolderView
            if (photoFolderView == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id); // RelativeLayout
            if (rlBottomBar == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id); // RelativeLayout
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rv_photo;
            RecyclerView rvPhoto = (RecyclerView) ViewBindings.findChildViewById(rootView, id); // RecyclerView
            if (rvPhoto == null) {
                break missingId;
            }

            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(rootView, id); // View
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.tv_photo_count;
            TextView tvPhotoCount = (TextView) ViewBindings.findChildViewById(rootView, id); // TextView
            if (tvPhotoCount == null) {
                break missingId;
            }

            id = R.id.tv_photo_folder;
            TextView tvPhotoFolder = (TextView) ViewBindings.findChildViewById(rootView, id); // TextView
            if (tvPhotoFolder == null) {
                break missingId;
            }

            id = R.id.tv_preview;
            TextView tvPreview = (TextView) ViewBindings.findChildViewById(rootView, id); // TextView
            if (tvPreview == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id); // TextView
            if (tvSend == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root that is not a
            // RelativeLayout surfaces here as ClassCastException.
            return new LayoutPhotoPickerFragmentBinding((RelativeLayout) rootView, checkOriginPic,
                    ivArrow, ivBack, llContent, llPermissionLayout, llPhoto, llTopBar, maskView,
                    photo2VideoEnterView, photoFolderView, rlBottomBar, rlTitle, rvPhoto, slideBar,
                    tvPhotoCount, tvPhotoFolder, tvPreview, tvSend);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name so the message identifies the view, for example the entry
        // tv_send when that is the first lookup to fail.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent id in lookup order is reported, so if both iv_back and tv_send are
        // missing, the message names iv_back.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
