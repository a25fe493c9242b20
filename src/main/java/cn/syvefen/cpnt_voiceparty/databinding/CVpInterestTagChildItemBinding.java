/*
 * Binds the c_vp_interest_tag_child_item layout, a RelativeLayout root with a TextView and an
 * ImageView, to typed fields. Both inflate paths end in bind. bind finds the two children by id,
 * ivName first, and throws naming the first one that is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpInterestTagChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView. bind's assignment throws ClassCastException if the view under this id is
   * some other widget.
   */
  @NonNull
  public final TextView ivName;

  @NonNull
  public final ImageView ivNewTag;

  private CVpInterestTagChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivName, @NonNull ImageView ivNewTag) {
    this.rootView = rootView;
    this.ivName = ivName;
    this.ivNewTag = ivNewTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpInterestTagChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpInterestTagChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching is done below, so a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_interest_tag_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpInterestTagChildItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ivName;
      TextView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.ivNewTag;
      ImageView ivNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, which getRoot then returns with that type.
      return new CVpInterestTagChildItemBinding((RelativeLayout) rootView, ivName, ivNewTag);
    }
    // For example, with both children absent, ivName is reported because the lookup stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
