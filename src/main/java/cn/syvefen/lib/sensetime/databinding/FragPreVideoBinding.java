/*
 * Binds the frag_pre_video layout to typed view references. inflate inflates the layout and hands
 * its root to bind. bind looks up each required child by id, stops at the first one that is
 * missing, and otherwise passes them all to the private constructor. An instance only holds final
 * references. The root RelativeLayout is stored twice, as rootView and as activityMain, so both
 * fields point at the same view.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class FragPreVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as activityMain, because bind casts the root view
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View circle;

  @NonNull
  public final LinearLayout circleLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView downloadToCol;

  @NonNull
  public final ImageView ivToPublish;

  @NonNull
  public final TextView shareToRinger;

  @NonNull
  public final TextView toPublish;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private FragPreVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull ConstraintLayout bottomLayout,
      @NonNull View circle, @NonNull LinearLayout circleLayout, @NonNull ImageView close,
      @NonNull TextView downloadToCol, @NonNull ImageView ivToPublish,
      @NonNull TextView shareToRinger, @NonNull TextView toPublish,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.bottomLayout = bottomLayout;
    this.circle = circle;
    this.circleLayout = circleLayout;
    this.close = close;
    this.downloadToCol = downloadToCol;
    this.ivToPublish = ivToPublish;
    this.shareToRinger = shareToRinger;
    this.toPublish = toPublish;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPreVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is expected to add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead of
   * parent, which is what bind needs, while a non-null parent still supplies matching layout
   * parameters. When attachToParent is true, parent must be non-null, because addView is called on
   * it.
   */
  @NonNull
  public static FragPreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_pre_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPreVideoBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so that when the labeled block is left by break it holds the id
    // of the first view that was not found.
    int id;
    missingId: {
      // The root itself serves as activityMain rather than a looked-up child; the cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      // Lookups run in this fixed order and the first null skips the rest. For example, if only
      // close were absent, bottomLayout, circle and circleLayout would be found, id would equal
      // R.id.close, and the exception would name that id.
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circleLayout;
      LinearLayout circleLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.download_to_col;
      TextView downloadToCol = ViewBindings.findChildViewById(rootView, id);
      if (downloadToCol == null) {
        break missingId;
      }

      id = R.id.iv_to_publish;
      ImageView ivToPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivToPublish == null) {
        break missingId;
      }

      id = R.id.share_to_ringer;
      TextView shareToRinger = ViewBindings.findChildViewById(rootView, id);
      if (shareToRinger == null) {
        break missingId;
      }

      id = R.id.to_publish;
      TextView toPublish = ViewBindings.findChildViewById(rootView, id);
      if (toPublish == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new FragPreVideoBinding((RelativeLayout) rootView, activityMain, bottomLayout, circle,
          circleLayout, close, downloadToCol, ivToPublish, shareToRinger, toPublish, topLayout);
    }
    // Converts the numeric id into its resource name so the message identifies the missing view;
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
