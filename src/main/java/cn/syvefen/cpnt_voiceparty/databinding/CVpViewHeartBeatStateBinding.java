/*
 * Holds typed references to the views of the c_vp_view_heart_beat_state layout: three divider
 * views and four TextViews under a ConstraintLayout root. inflate inflates the layout, adds it to
 * a parent if asked, and calls bind. bind looks up each child by id in field order and passes them
 * to the private constructor, or throws naming the first id it could not find.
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

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewHeartBeatStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The divider ids use underscores (R.id.divider_line1) while the fields are camel case, so
   * searching the layout for dividerLine1 finds nothing.
   */
  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvOfficial;

  @NonNull
  public final TextView tvPrepare;

  @NonNull
  public final TextView tvPublishResult;

  /**
   * Private, so instances come only from bind, after all seven child views have been found.
   */
  private CVpViewHeartBeatStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine1, @NonNull View dividerLine2, @NonNull View dividerLine3,
      @NonNull TextView tvChoose, @NonNull TextView tvOfficial, @NonNull TextView tvPrepare,
      @NonNull TextView tvPublishResult) {
    this.rootView = rootView;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.tvChoose = tvChoose;
    this.tvOfficial = tvOfficial;
    this.tvPrepare = tvPrepare;
    this.tvPublishResult = tvPublishResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpViewHeartBeatStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpViewHeartBeatStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the view is added on the next
    // lines when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_view_heart_beat_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpViewHeartBeatStateBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view for the
    // throw below.
    missingId: {
      id = R.id.divider_line1;
      // The divider lines stay plain Views and are not cast, so any view type with these ids is
      // accepted.
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.divider_line2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.divider_line3;
      View dividerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine3 == null) {
        break missingId;
      }

      id = R.id.tvChoose;
      TextView tvChoose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tvOfficial;
      TextView tvOfficial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = R.id.tvPrepare;
      TextView tvPrepare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrepare == null) {
        break missingId;
      }

      // Example: with tvPublishResult absent, the first six lookups pass, id becomes
      // R.id.tvPublishResult, and the throw below reports that name.
      id = R.id.tvPublishResult;
      TextView tvPublishResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublishResult == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only now; a root of a different type throws
      // ClassCastException instead.
      return new CVpViewHeartBeatStateBinding((ConstraintLayout) rootView, dividerLine1,
          dividerLine2, dividerLine3, tvChoose, tvOfficial, tvPrepare, tvPublishResult);
    }
    // Reached only through a break; getResourceName turns the id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
