/*
 * Binds layout c_ct_item_chat_received_give_knead_face_image, rooted at a LinearLayout, to typed
 * view fields. Either inflate method creates the tree and passes it to bind, which also accepts a
 * tree inflated elsewhere. bind checks four child ids in a fixed order and throws on the first one
 * missing. The bubble field is the root itself, so a bound instance holds the root plus four
 * children found below it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatReceivedGiveKneadFaceImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Same view as the private root; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout bubble;
  @NonNull
  public final RoundImageView ivIcon;
  @NonNull
  public final LinearLayout llContent;
  @NonNull
  public final TextView subTitle;
  @NonNull
  public final TextView tvTitle;

  private CCtItemChatReceivedGiveKneadFaceImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubble, @NonNull RoundImageView ivIcon, @NonNull LinearLayout llContent,
      @NonNull TextView subTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.subTitle = subTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReceivedGiveKneadFaceImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReceivedGiveKneadFaceImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the addView below attaches instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_item_chat_received_give_knead_face_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReceivedGiveKneadFaceImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken by cast before the lookups because findChildViewById never returns the root; a root
      // of another type throws ClassCastException here.
      final LinearLayout bubble = (LinearLayout) rootView;
      // Setting id before each lookup leaves it naming the absent view after a break, so the first
      // missing view in this order is the one reported.
      id = R.id.iv_icon;
      RoundImageView ivIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CCtItemChatReceivedGiveKneadFaceImageBinding((LinearLayout) rootView, bubble,
          ivIcon, llContent, subTitle, tvTitle);
    }
    // Reached only by a break, with id holding the first missing view, e.g. sub_title if ivIcon
    // and llContent were found but sub_title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
