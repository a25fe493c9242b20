/*
 * Maps the frag_camera_role layout, a ConstraintLayout root with one plain View and three
 * TextViews. inflate hands the new root to bind, which resolves the four children by id. It
 * creates the binding only when all are present, otherwise throwing with the missing view's
 * resource name.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class FragCameraRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class under touch_close is accepted.
   */
  @NonNull
  public final View touchClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvTitle;

  private FragCameraRoleBinding(@NonNull ConstraintLayout rootView, @NonNull View touchClose,
      @NonNull TextView tvContent, @NonNull TextView tvJoin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.touchClose = touchClose;
    this.tvContent = tvContent;
    this.tvJoin = tvJoin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCameraRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCameraRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is this layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.frag_camera_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCameraRoleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.touch_close;
      // No cast is applied here, unlike the TextView lookups below, because the field type is
      // View.
      View touchClose = ViewBindings.findChildViewById(rootView, id);
      if (touchClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragCameraRoleBinding((ConstraintLayout) rootView, touchClose, tvContent, tvJoin,
          tvTitle);
    }
    // id still holds the child that broke out of the block; if tv_content and tv_join exist but
    // tv_title does not, the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
