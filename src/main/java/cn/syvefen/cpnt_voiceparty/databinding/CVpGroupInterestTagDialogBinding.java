/*
 * Wraps the c_vp_group_interest_tag_dialog layout in a holder exposing a close icon, a
 * RecyclerView, finish and title text views, and the root again as llRoot. inflate builds the tree
 * from the layout resource and passes it to bind. bind finds the four children by id in order and
 * throws with the resource name of the first one absent; only then does it build the holder.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * Interest Tags
 *
 */
public final class CVpGroupInterestTagDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView and getRoot(); bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTitle;

  private CVpGroupInterestTagDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llRoot, @NonNull RecyclerView rvGroup,
      @NonNull TextView tvFinish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llRoot = llRoot;
    this.rvGroup = rvGroup;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpGroupInterestTagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpGroupInterestTagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. When attachToParent is true the root
    // is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_vp_group_interest_tag_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpGroupInterestTagDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast runs after ivClose is found, so a missing ivClose is reported before a root that
      // is not a LinearLayout throws ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rvGroup;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CVpGroupInterestTagDialogBinding((LinearLayout) rootView, ivClose, llRoot, rvGroup,
          tvFinish, tvTitle);
    }
    // id holds the failed lookup: for a tree lacking rvGroup and tvTitle, rvGroup is named because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
