/*
 * Binds seven child views of the received share-post chat item, under a RelativeLayout root, to
 * typed fields. Either inflate overload reads the layout detached, optionally adds it to a parent,
 * and calls bind. bind finds each child by id in field order, stops at the first absent one and
 * throws with its resource name, and otherwise constructs the binding. Instances are only made
 * through bind, since the constructor is private.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code c_ct_item_chat_received_share_post}.
 */
public final class CCtItemChatReceivedSharePostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headShare;

  @NonNull
  public final FrameLayout headShareBg;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgPost;

  /**
   * Held as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textSignature;

  /**
   * Typed as EmojiTextView, so the generic lookup result is cast to this type on assignment; a
   * view of another class under tv_chatcontent fails there with ClassCastException.
   */
  @NonNull
  public final EmojiTextView tvChatcontent;

  private CCtItemChatReceivedSharePostBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headShare, @NonNull FrameLayout headShareBg, @NonNull ImageView imgCover,
      @NonNull ImageView imgPost, @NonNull View line, @NonNull TextView textSignature,
      @NonNull EmojiTextView tvChatcontent) {
    this.rootView = rootView;
    this.headShare = headShare;
    this.headShareBg = headShareBg;
    this.imgCover = imgCover;
    this.imgPost = imgPost;
    this.line = line;
    this.textSignature = textSignature;
    this.tvChatcontent = tvChatcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReceivedSharePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReceivedSharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind needs for its RelativeLayout
    // cast.
    View root = inflater.inflate(R.layout.c_ct_item_chat_received_share_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReceivedSharePostBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.head_share;
      ImageView headShare = ViewBindings.findChildViewById(rootView, id);
      if (headShare == null) {
        break missingId;
      }

      id = R.id.head_share_bg;
      FrameLayout headShareBg = ViewBindings.findChildViewById(rootView, id);
      if (headShareBg == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_post;
      ImageView imgPost = ViewBindings.findChildViewById(rootView, id);
      if (imgPost == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_signature;
      TextView textSignature = ViewBindings.findChildViewById(rootView, id);
      if (textSignature == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent;
      EmojiTextView tvChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontent == null) {
        break missingId;
      }

      // Reached only when all seven lookups return a view.
      return new CCtItemChatReceivedSharePostBinding((RelativeLayout) rootView, headShare,
          headShareBg, imgCover, imgPost, line, textSignature, tvChatcontent);
    }
    // getResourceName yields the package:type/entry form; for example, a missing line view gives a
    // name ending in id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
