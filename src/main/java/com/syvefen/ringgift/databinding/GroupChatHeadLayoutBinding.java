/*
 * Wraps the group_chat_head_layout view tree in an object whose final fields hold its root
 * ConstraintLayout and four child views, so callers read them without repeated lookups. Both
 * inflate overloads lead into bind. bind finds each child by id in a fixed order and either builds
 * the binding or throws, naming the first id that is missing.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class GroupChatHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View arrow;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView receiveNum;

  @NonNull
  public final TextView receiveTitle;

  private GroupChatHeadLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View arrow,
      @NonNull LinearLayout container, @NonNull TextView receiveNum,
      @NonNull TextView receiveTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.receiveNum = receiveNum;
    this.receiveTitle = receiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChatHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-supplied layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root instead of parent, which is the view
    // bind needs; parent still supplies layout params, and attaching happens only in the step
    // below.
    View root = inflater.inflate(R.layout.group_chat_head_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatHeadLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.receive_num;
      TextView receiveNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receiveNum == null) {
        break missingId;
      }

      id = R.id.receive_title;
      TextView receiveTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receiveTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups have succeeded; the cast requires the layout's root to
      // be a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new GroupChatHeadLayoutBinding((ConstraintLayout) rootView, arrow, container,
          receiveNum, receiveTitle);
    }
    // id still holds the last id tried. For example, if arrow is present but container is not, the
    // message names container and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
