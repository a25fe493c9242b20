/*
 * Binds the dialog_gif_avatar_share layout to typed fields so callers reach its views without
 * their own lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each required child by id and throws at the first one absent. Otherwise it returns an
 * instance whose root and share-board field are the same FrameLayout.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGifAvatarShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRinger;

  @NonNull
  public final ImageView ivSquare;

  @NonNull
  public final FrameLayout shareBoardFrame;

  private DialogGifAvatarShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRinger,
      @NonNull ImageView ivSquare, @NonNull FrameLayout shareBoardFrame) {
    this.rootView = rootView;
    this.ivRinger = ivRinger;
    this.ivSquare = ivSquare;
    this.shareBoardFrame = shareBoardFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGifAvatarShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGifAvatarShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters, and attachment is decided separately below,
    // so the view returned here is the layout's own root, never parent.
    View root = inflater.inflate(R.layout.dialog_gif_avatar_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGifAvatarShareBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so after a break it names the missing child; e.g. if
    // ivRinger exists but ivSquare does not, the message carries the resource name of
    // R.id.ivSquare.
    int id;
    missingId: {
      id = R.id.ivRinger;
      ImageView ivRinger = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRinger == null) {
        break missingId;
      }

      id = R.id.ivSquare;
      ImageView ivSquare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSquare == null) {
        break missingId;
      }

      // The root view itself is the share board frame.
      FrameLayout shareBoardFrame = (FrameLayout) rootView;

      // findChildViewById searches only below the root, so the root's own id could not be found
      // that way; the cast instead requires the layout's top element to be a FrameLayout.
      return new DialogGifAvatarShareBinding(shareBoardFrame, ivRinger, ivSquare,
          shareBoardFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
