/*
 * Gives typed access to the views of the c_usr_linked_topic_dialog layout, so callers do not look
 * them up by id themselves. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by id and hands them all to the private constructor, and it
 * can also be called on a tree built elsewhere. Every reference is final and set once, and bind
 * throws a NullPointerException that names the first id it cannot find.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrLinkedTopicDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as topicDialogRootlayout, because bind passes the
   * root view for both.
   */
  @NonNull
  private final TouchSlideLinearLayout rootView;

  @NonNull
  public final TextView topicComplete;

  @NonNull
  public final LinearLayout topicDialogLayout;

  /**
   * Not looked up among the children; bind casts the root view itself into this field.
   */
  @NonNull
  public final TouchSlideLinearLayout topicDialogRootlayout;

  @NonNull
  public final RecyclerView topicSelectedLayout;

  @NonNull
  public final TextView topicTips;

  @NonNull
  public final View topicsIndicator;

  private CUsrLinkedTopicDialogBinding(@NonNull TouchSlideLinearLayout rootView,
      @NonNull TextView topicComplete, @NonNull LinearLayout topicDialogLayout,
      @NonNull TouchSlideLinearLayout topicDialogRootlayout,
      @NonNull RecyclerView topicSelectedLayout, @NonNull TextView topicTips,
      @NonNull View topicsIndicator) {
    this.rootView = rootView;
    this.topicComplete = topicComplete;
    this.topicDialogLayout = topicDialogLayout;
    this.topicDialogRootlayout = topicDialogRootlayout;
    this.topicSelectedLayout = topicSelectedLayout;
    this.topicTips = topicTips;
    this.topicsIndicator = topicsIndicator;
  }

  @Override
  @NonNull
  public TouchSlideLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsrLinkedTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so the
    // caller must attach and size the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrLinkedTopicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater uses parent only to make the root's layout
    // params; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.c_usr_linked_topic_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrLinkedTopicDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.topic_complete;
      TextView topicComplete = ViewBindings.findChildViewById(rootView, id);
      if (topicComplete == null) {
        break missingId;
      }

      id = R.id.topic_dialog_layout;
      LinearLayout topicDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicDialogLayout == null) {
        break missingId;
      }

      // Taken by cast rather than found by id, so a root of any other type throws
      // ClassCastException here, before the remaining lookups run.
      TouchSlideLinearLayout topicDialogRootlayout = (TouchSlideLinearLayout) rootView;

      id = R.id.topic_selected_layout;
      RecyclerView topicSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicSelectedLayout == null) {
        break missingId;
      }

      id = R.id.topic_tips;
      TextView topicTips = ViewBindings.findChildViewById(rootView, id);
      if (topicTips == null) {
        break missingId;
      }

      id = R.id.topics_indicator;
      View topicsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topicsIndicator == null) {
        break missingId;
      }

      return new CUsrLinkedTopicDialogBinding((TouchSlideLinearLayout) rootView, topicComplete,
          topicDialogLayout, topicDialogRootlayout, topicSelectedLayout, topicTips, topicsIndicator);
    }
    // Example: if topic_complete is found but topic_dialog_layout is not, id still holds
    // topic_dialog_layout, and the message gives its full resource name as package:type/entry; ids
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
