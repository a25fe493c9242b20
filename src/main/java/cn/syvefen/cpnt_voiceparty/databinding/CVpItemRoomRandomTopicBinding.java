/*
 * Binds the views of a list item layout to typed fields: a selector image, a topic name text and a
 * line view under a FrameLayout root. Either inflate overload builds the tree and passes its root
 * to bind. bind finds the three children by ID in a fixed order and throws on the first that is
 * missing. Callers then set the topic text and the selector state through the public fields.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemRoomRandomTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSelector;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final View vLine;

  private CVpItemRoomRandomTopicBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgSelector, @NonNull TextView tvTopicName, @NonNull View vLine) {
    this.rootView = rootView;
    this.imgSelector = imgSelector;
    this.tvTopicName = tvTopicName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemRoomRandomTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemRoomRandomTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_item_room_random_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemRoomRandomTopicBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The lookups go img_selector, tv_topic_name, v_line. If both tv_topic_name and v_line are
    // missing, the message names only tv_topic_name.
    missingId: {
      id = R.id.img_selector;
      ImageView imgSelector = ViewBindings.findChildViewById(rootView, id);
      if (imgSelector == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root; a layout with another top element throws
      // ClassCastException here.
      return new CVpItemRoomRandomTopicBinding((FrameLayout) rootView, imgSelector, tvTopicName,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
