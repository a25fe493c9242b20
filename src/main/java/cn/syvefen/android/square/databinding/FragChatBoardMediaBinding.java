/*
 * Gives typed access to the thirteen views of the frag_chat_board_media layout under its
 * LinearLayout root, a mix of TextViews, ImageViews, CheckBoxes, layouts and one plain View.
 * inflate builds the tree and passes it to bind. bind walks the ids in a fixed order, casts each
 * view it finds to its field type, and builds the binding through the private constructor only
 * once all thirteen are found. The fields are public and final, set once in the constructor, so
 * callers read views straight from the binding instead of searching by id.
 */
package cn.syvefen.android.square.databinding;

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
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class FragChatBoardMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final CheckBox checkFlashMedia;

  @NonNull
  public final CheckBox checkOriginPic;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout llFaceContainer;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final TextView nextStep;

  /**
   * Declared as plain View, so its lookup needs no cast and accepts any widget class used for
   * permission_layout.
   */
  @NonNull
  public final View permissionLayout;

  @NonNull
  public final RelativeLayout selectorBar;

  @NonNull
  public final TextView sendImgs;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAlbum;

  private FragChatBoardMediaBinding(@NonNull LinearLayout rootView, @NonNull TextView albumName,
      @NonNull ImageView arrowImg, @NonNull CheckBox checkFlashMedia,
      @NonNull CheckBox checkOriginPic, @NonNull ImageView close,
      @NonNull LinearLayout llFaceContainer, @NonNull FrameLayout mediaContainer,
      @NonNull TextView nextStep, @NonNull View permissionLayout,
      @NonNull RelativeLayout selectorBar, @NonNull TextView sendImgs,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvAlbum) {
    this.rootView = rootView;
    this.albumName = albumName;
    this.arrowImg = arrowImg;
    this.checkFlashMedia = checkFlashMedia;
    this.checkOriginPic = checkOriginPic;
    this.close = close;
    this.llFaceContainer = llFaceContainer;
    this.mediaContainer = mediaContainer;
    this.nextStep = nextStep;
    this.permissionLayout = permissionLayout;
    this.selectorBar = selectorBar;
    this.sendImgs = sendImgs;
    this.titleLayout = titleLayout;
    this.tvAlbum = tvAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatBoardMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and the caller places it,
    // typically by adding getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChatBoardMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The root is added with
    // addView right after, so parent's layout params still apply during inflation.
    View root = inflater.inflate(R.layout.frag_chat_board_media, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null. The view is
      // added before bind runs, so if bind throws, the view stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatBoardMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in field order. The first null lookup breaks out with id still holding that
    // view's id, so views after it are never searched.
    missingId: {
      id = R.id.album_name;
      TextView albumName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.arrowImg;
      ImageView arrowImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.check_flash_media;
      // Each cast relies on the layout: a view with this id but a different class throws
      // ClassCastException here rather than the NullPointerException below.
      CheckBox checkFlashMedia = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkFlashMedia == null) {
        break missingId;
      }

      id = R.id.check_origin_pic;
      CheckBox checkOriginPic = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkOriginPic == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_face_container;
      LinearLayout llFaceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFaceContainer == null) {
        break missingId;
      }

      id = R.id.media_container;
      FrameLayout mediaContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      View permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.selector_bar;
      RelativeLayout selectorBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectorBar == null) {
        break missingId;
      }

      id = R.id.send_imgs;
      TextView sendImgs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendImgs == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      return new FragChatBoardMediaBinding((LinearLayout) rootView, albumName, arrowImg,
          checkFlashMedia, checkOriginPic, close, llFaceContainer, mediaContainer, nextStep,
          permissionLayout, selectorBar, sendImgs, titleLayout, tvAlbum);
    }
    // Turns the numeric id into its resource name in package:type/entry form. For example, a
    // missing send_imgs yields a message ending in id/send_imgs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
