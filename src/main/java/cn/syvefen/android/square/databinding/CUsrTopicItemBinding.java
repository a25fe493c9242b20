/*
 * Gives typed access to the two child views of the c_usr_topic_item layout, plus its LinearLayout
 * root. inflate builds the tree and passes it to bind, which looks up topic_delete and then
 * topic_name, and only then builds the binding.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrTopicItemBinding implements ViewBinding {
  /**
   * The root of the layout, cast to LinearLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topicDelete;

  @NonNull
  public final TextView topicName;

  private CUsrTopicItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView topicDelete,
      @NonNull TextView topicName) {
    this.rootView = rootView;
    this.topicDelete = topicDelete;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsrTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params for the root here; the root is attached only
    // by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.c_usr_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrTopicItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.topic_delete;
      ImageView topicDelete = ViewBindings.findChildViewById(rootView, id);
      if (topicDelete == null) {
        break missingId;
      }

      id = R.id.topic_name;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new CUsrTopicItemBinding((LinearLayout) rootView, topicDelete, topicName);
    }
    // Example: if topic_delete is present but topic_name is absent, the message names topic_name
    // by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
