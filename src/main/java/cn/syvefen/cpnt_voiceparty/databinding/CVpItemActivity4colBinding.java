/*
 * Binds the c_vp_item_activity_4col layout, a ConstraintLayout root with a RoundImageView and two
 * TextViews, to typed fields. Either inflate overload creates the tree and hands it to bind. bind
 * resolves ivIcon, tvName and tvRedPoint in that order and throws naming the first one absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemActivity4colBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RoundImageView, so the view under this id must be that class or a subclass for the
   * typed lookup in bind to succeed.
   */
  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRedPoint;

  private CVpItemActivity4colBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemActivity4colBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemActivity4colBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_item_activity_4col, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemActivity4colBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRedPoint;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new CVpItemActivity4colBinding((ConstraintLayout) rootView, ivIcon, tvName,
          tvRedPoint);
    }
    // For example, if tvName is missing, its resource name is reported and tvRedPoint is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
