/*
 * Binds the layout c_pp_photo_show_fragment to its RelativeLayout root and seventeen typed views.
 * The inflate overloads build the layout detached, add it to the parent only on request, then pass
 * it to bind, which looks each id up beneath the root in a fixed order. The first id not found
 * stops the lookups and raises a NullPointerException naming it, so all seventeen views must exist
 * in the layout. A view found with the wrong class raises ClassCastException instead. The fields
 * are final and set once by the private constructor.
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

public final class CPpPhotoShowFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkOriginPic;

  /**
   * Typed as TextView, and the lookup casts to that type, so the view with id iv_arrow must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final FrameLayout llTopBar;

  /**
   * maskView, permissionLayout and slideBar are typed as plain View, so their lookups cast nothing
   * and accept any view type.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final View permissionLayout;

  /**
   * A project view class; the lookup cast throws ClassCastException if this id names a view of any
   * other type.
   */
  @NonNull
  public final PhotoFolderView photoFolderView;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The binding only holds this reference; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView sendImgs;

  @NonNull
  public final View slideBar;

  @NonNull
  public final TextView tvPhotoCount;

  @NonNull
  public final TextView tvPhotoFolder;

  @NonNull
  public final TextView tvPreview;

  private CPpPhotoShowFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkOriginPic, @NonNull TextView ivArrow, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llPhoto,
      @NonNull FrameLayout llTopBar, @NonNull View maskView, @NonNull View permissionLayout,
      @NonNull PhotoFolderView photoFolderView, @NonNull RelativeLayout rlBottomBar,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvPhoto, @NonNull TextView sendImgs,
      @NonNull View slideBar, @NonNull TextView tvPhotoCount, @NonNull TextView tvPhotoFolder,
      @NonNull TextView tvPreview) {
    // Only stores references and checks nothing; the constructor is private, and bind is its one
    // caller, after every lookup has succeeded.
    this.rootView = rootView;
    this.checkOriginPic = checkOriginPic;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.llPhoto = llPhoto;
    this.llTopBar = llTopBar;
    this.maskView = maskView;
    this.permissionLayout = permissionLayout;
    this.photoFolderView = photoFolderView;
    this.rlBottomBar = rlBottomBar;
    this.rlTitle = rlTitle;
    this.rvPhoto = rvPhoto;
    this.sendImgs = sendImgs;
    this.slideBar = slideBar;
    this.tvPhotoCount = tvPhotoCount;
    this.tvPhotoFolder = tvPhotoFolder;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CPpPhotoShowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached and gets no parent-built layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CPpPhotoShowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned view is this layout's own RelativeLayout root, which
    // bind requires; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.c_pp_photo_show_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since it is used here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CPpPhotoShowFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name
    int id;
    // The lookups run in the order the constructor takes its views, and each assigns id first, so
    // a break leaves id on the first absent view.
    missingId: {
      id = R.id.check_origin_pic;
      CheckBox checkOriginPic = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkOriginPic == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      TextView ivArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      FrameLayout llTopBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      View permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.photo_folder_view;
      PhotoFolderView photoFolderView = (PhotoFolderView) ViewBindings.findChildViewById(rootView, id);
      if (photoFolderView == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.send_imgs;
      TextView sendImgs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendImgs == null) {
        break missingId;
      }

      id = R.id.slide_bar;
      View slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.tv_photo_count;
      TextView tvPhotoCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.tv_photo_folder;
      TextView tvPhotoFolder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoFolder == null) {
        break missingId;
      }

      // Last lookup; its absence is detected only after the sixteen lookups before it have passed.
      id = R.id.tv_preview;
      TextView tvPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // All seventeen lookups succeeded; the root cast also requires the layout's top view to be a
      // RelativeLayout.
      return new CPpPhotoShowFragmentBinding((RelativeLayout) rootView, checkOriginPic, ivArrow,
          ivBack, llContent, llPhoto, llTopBar, maskView, permissionLayout, photoFolderView,
          rlBottomBar, rlTitle, rvPhoto, sendImgs, slideBar, tvPhotoCount, tvPhotoFolder,
          tvPreview);
    }
    // getResourceName turns the stored id into its package:type/name form for the message; for
    // example, with tv_preview missing, tv_preview is the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
