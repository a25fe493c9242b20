/*
 * Binds the select-item layout, exposing an option image, a background container, a title and a
 * plain view. Inflation always goes through bind, which fills every field or throws with the name
 * of the first id it fails to find. There are two LinearLayout fields: llContent is the root
 * itself, while llSelectBackground is a separate child found by id, so changes to one do not touch
 * the other.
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

public final class ViewHolderSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectOptions;

  /**
   * Same object as the private rootView; it is assigned by casting the root in bind, with no
   * lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * A LinearLayout found below the root by R.id.ll_select_background, distinct from the root.
   */
  @NonNull
  public final LinearLayout llSelectBackground;

  @NonNull
  public final TextView tvTitleFaceOptions;

  @NonNull
  public final View vFaceOptions;

  private ViewHolderSelectBinding(@NonNull LinearLayout rootView,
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
  public static ViewHolderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the parent only provides layout parameters. When
   * attachToParent is true, addView is called on the parent, which must then be non-null.
   */
  @NonNull
  public static ViewHolderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSelectBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, reporting its id.
    int id;
    // The check order is image, background, title, then plain view. The reported id is the
    // earliest missing one in that sequence; for example, if only the title is absent, id is
    // R.id.tv_title_face_options at the break.
    missingId: {
      id = R.id.iv_select_options;
      ImageView ivSelectOptions = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectOptions == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast with ClassCastException.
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

      return new ViewHolderSelectBinding((LinearLayout) rootView, ivSelectOptions, llContent,
          llSelectBackground, tvTitleFaceOptions, vFaceOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
