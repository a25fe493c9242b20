/*
 * Binds the select-status layout and holds typed references to an option image, a background
 * container, a title and a plain view. inflate builds the view tree and passes it to bind. bind
 * looks up each child in a fixed order and returns the binding only when all four are present,
 * otherwise it throws, naming the first missing id. The root LinearLayout is both getRoot's result
 * and llContent.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class ViewHolderSelectStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectOptions;

  /**
   * Not a separate child: bind assigns the cast root here, so it and getRoot() are one object.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * Resolved by id below the root, so it is a different LinearLayout from llContent.
   */
  @NonNull
  public final LinearLayout llSelectBackground;

  @NonNull
  public final TextView tvTitleFaceOptions;

  @NonNull
  public final View vFaceOptions;

  private ViewHolderSelectStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectOptions, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSelectBackground, @NonNull TextView tvTitleFaceOptions,
      @NonNull View vFaceOptions) {
    this.rootView = rootView;
    this.ivSelectOptions = ivSelectOptions;
    this.llContent = llContent;
    this.llSelectBackground = llSelectBackground;
    this.tvTitleFaceOptions = tvTitleFaceOptions;
    this.vFaceOptions = vFaceOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSelectStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only supplies layout parameters, and the
   * view is added by hand when attachToParent is true. In that case a null parent causes addView
   * to throw.
   */
  @NonNull
  public static ViewHolderSelectStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_select_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSelectStatusBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, reporting its id.
    int id;
    // Because id is overwritten before each lookup, the value left when the block breaks is the
    // failing one. If the background and the plain view are both missing, the message names
    // R.id.ll_select_background.
    missingId: {
      id = R.id.iv_select_options;
      ImageView ivSelectOptions = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectOptions == null) {
        break missingId;
      }

      // This cast needs the root to be a LinearLayout and throws ClassCastException otherwise,
      // before the remaining lookups run.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_select_background;
      LinearLayout llSelectBackground = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelectBackground == null) {
        break missingId;
      }

      id = R.id.tv_title_face_options;
      TextView tvTitleFaceOptions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFaceOptions == null) {
        break missingId;
      }

      id = R.id.v_face_options;
      View vFaceOptions = ViewBindings.findChildViewById(rootView, id);
      if (vFaceOptions == null) {
        break missingId;
      }

      return new ViewHolderSelectStatusBinding((LinearLayout) rootView, ivSelectOptions, llContent,
          llSelectBackground, tvTitleFaceOptions, vFaceOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
