/*
 * Binds a tag-choice layout whose root is a LinearLayout and which must contain a TagRecyclerView
 * and a TextView. inflate creates the tree, and bind locates both children, failing with a
 * named-ID exception if either is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.TagRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CVpViewTagChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagRecyclerView tagItemLayout;

  @NonNull
  public final TextView tvTag;

  private CVpViewTagChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TagRecyclerView tagItemLayout, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tagItemLayout = tagItemLayout;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpViewTagChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are derived for the root, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpViewTagChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params at this step; attaching is left to the
    // addView below, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.c_vp_view_tag_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpViewTagChooseBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing ID is reported.
    int id;
    // id is set before each of the two lookups, so on an early exit it names whichever one failed.
    missingId: {
      id = R.id.tagItemLayout;
      TagRecyclerView tagItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagItemLayout == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new CVpViewTagChooseBinding((LinearLayout) rootView, tagItemLayout, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
