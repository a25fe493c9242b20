/*
 * Holds typed references to the bubble window layout: its text labels, icons and an inner
 * ConstraintLayout. inflate builds the view tree and passes its root to bind. bind checks ten ids
 * in a fixed order and stops at the first one that is missing, reporting it by resource name. The
 * binding is created only if every lookup succeeds, so each public field is non-null once an
 * instance exists.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActChatBubbleWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bubbleContent;

  @NonNull
  public final ImageView bubbleIcon;

  @NonNull
  public final TextView bubbleName;

  @NonNull
  public final TextView bubbleTime;

  @NonNull
  public final TextView bubbleTimes;

  /**
   * A ConstraintLayout found by id among the root's descendants; it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout conBubbleRoot;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgGoBubble;

  /**
   * Bound to img_go_bubble, which is a separate id from img_goBubble (held in imgGoBubble), so the
   * two fields refer to two different ImageViews.
   */
  @NonNull
  public final ImageView imgGoBubble1;

  @NonNull
  public final TextView txtGoBubble;

  private CCtActChatBubbleWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bubbleContent, @NonNull ImageView bubbleIcon, @NonNull TextView bubbleName,
      @NonNull TextView bubbleTime, @NonNull TextView bubbleTimes,
      @NonNull ConstraintLayout conBubbleRoot, @NonNull ImageView imgArrow,
      @NonNull ImageView imgGoBubble, @NonNull ImageView imgGoBubble1,
      @NonNull TextView txtGoBubble) {
    this.rootView = rootView;
    this.bubbleContent = bubbleContent;
    this.bubbleIcon = bubbleIcon;
    this.bubbleName = bubbleName;
    this.bubbleTime = bubbleTime;
    this.bubbleTimes = bubbleTimes;
    this.conBubbleRoot = conBubbleRoot;
    this.imgArrow = imgArrow;
    this.imgGoBubble = imgGoBubble;
    this.imgGoBubble1 = imgGoBubble1;
    this.txtGoBubble = txtGoBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtActChatBubbleWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachment off and added by hand, so bind gets the layout root
   * even when attachToParent is true. parent must then be non-null.
   */
  @NonNull
  public static CCtActChatBubbleWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_act_chat_bubble_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtActChatBubbleWindowBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null. If both bubble_time and img_arrow are
    // absent, only bubble_time is reported.
    missingId: {
      id = R.id.bubble_content;
      TextView bubbleContent = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContent == null) {
        break missingId;
      }

      id = R.id.bubble_icon;
      ImageView bubbleIcon = ViewBindings.findChildViewById(rootView, id);
      if (bubbleIcon == null) {
        break missingId;
      }

      id = R.id.bubble_name;
      TextView bubbleName = ViewBindings.findChildViewById(rootView, id);
      if (bubbleName == null) {
        break missingId;
      }

      id = R.id.bubble_time;
      TextView bubbleTime = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTime == null) {
        break missingId;
      }

      id = R.id.bubble_times;
      TextView bubbleTimes = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTimes == null) {
        break missingId;
      }

      id = R.id.con_bubble_root;
      ConstraintLayout conBubbleRoot = ViewBindings.findChildViewById(rootView, id);
      if (conBubbleRoot == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_goBubble;
      ImageView imgGoBubble = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBubble == null) {
        break missingId;
      }

      id = R.id.img_go_bubble;
      ImageView imgGoBubble1 = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBubble1 == null) {
        break missingId;
      }

      id = R.id.txt_go_bubble;
      TextView txtGoBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtGoBubble == null) {
        break missingId;
      }

      // rootView is cast without a check here, so a layout root of another type throws
      // ClassCastException instead of the missing-view error.
      return new CCtActChatBubbleWindowBinding((ConstraintLayout) rootView, bubbleContent,
          bubbleIcon, bubbleName, bubbleTime, bubbleTimes, conBubbleRoot, imgArrow, imgGoBubble,
          imgGoBubble1, txtGoBubble);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
