/*
 * Binds the views of the received-music chat item layout to typed fields, so callers reach them
 * without looking each one up. Either inflate overload reads the layout and hands the new root to
 * bind. bind can also be called directly on a view inflated elsewhere; it finds each required
 * child by id, then either builds the binding or throws, naming the first missing id. All fields
 * are final and are set once in the private constructor, so a binding reflects exactly the tree
 * that was passed to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code c_ct_item_chat_received_music}.
 */
public final class CCtItemChatReceivedMusicBinding implements ViewBinding {
  /**
   * Same object as bubble, since bind passes the root to both, so a change made through either
   * field affects one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlatform;

  private CCtItemChatReceivedMusicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout bubble, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPlayState, @NonNull TextView tvAuthor, @NonNull TextView tvName,
      @NonNull TextView tvPlatform) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bubble = bubble;
    this.ivIcon = ivIcon;
    this.ivPlayState = ivPlayState;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvPlatform = tvPlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatReceivedMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatReceivedMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params and returns the layout
    // root itself; attaching, if asked, is done by hand below, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.c_ct_item_chat_received_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatReceivedMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // exception below names the first missing view in lookup order; for example, if tv_author is
    // absent, later views are never searched and the message ends with tv_author's resource name.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root view itself is the bubble.
      LinearLayout bubble = (LinearLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      return new CCtItemChatReceivedMusicBinding((LinearLayout) rootView, bottomLayout,
          bubble, ivIcon, ivPlayState, tvAuthor, tvName, tvPlatform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
