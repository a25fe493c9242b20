/*
 * Binds a tag layout whose ConstraintLayout root holds one text view, found by id. The
 * one-argument inflate passes a null parent and no attach. The three-argument inflate inflates
 * detached, adds the root itself only when asked, and hands that root to bind, which builds the
 * binding or throws naming the missing id.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class CGroupClassifyDetailTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupClassifyTag;

  private CGroupClassifyDetailTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupClassifyTag) {
    this.rootView = rootView;
    this.groupClassifyTag = groupClassifyTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CGroupClassifyDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CGroupClassifyDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, not parent, so bind always gets
    // that root; parent, when given, only supplies layout parameters before the optional addView
    // below.
    View root = inflater.inflate(R.layout.c_group_classify_detail_tag, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CGroupClassifyDetailTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.groupClassifyTag;
      TextView groupClassifyTag = ViewBindings.findChildViewById(rootView, R.id.groupClassifyTag);
      if (groupClassifyTag == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CGroupClassifyDetailTagBinding((ConstraintLayout) rootView, groupClassifyTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
