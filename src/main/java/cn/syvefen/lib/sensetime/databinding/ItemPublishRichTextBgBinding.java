/*
 * Gives typed access to a rich text background item layout: a RelativeLayout root with two image
 * views and a selection state view. The inflate overloads create the view and hand it to bind.
 * bind resolves each child in turn and throws with the first missing one's resource name, so every
 * binding it returns has all three fields set.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPublishRichTextBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivTextBg;

  /**
   * Typed only as View, so select_state may be any widget class without failing the assignment.
   */
  @NonNull
  public final View selectState;

  private ItemPublishRichTextBgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMusic, @NonNull ImageView ivTextBg, @NonNull View selectState) {
    this.rootView = rootView;
    this.ivMusic = ivMusic;
    this.ivTextBg = ivTextBg;
    this.selectState = selectState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishRichTextBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and sized only by the
    // caller's container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishRichTextBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_publish_rich_text_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishRichTextBgBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // The lookups go iv_music, iv_text_bg, select_state. A miss breaks out with id naming that
    // child, and a full match returns from inside the block.
    missingId: {
      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_text_bg;
      ImageView ivTextBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTextBg == null) {
        break missingId;
      }

      id = R.id.select_state;
      View selectState = ViewBindings.findChildViewById(rootView, id);
      if (selectState == null) {
        break missingId;
      }

      // Needs rootView itself to be a RelativeLayout; a different root class fails here with
      // ClassCastException.
      return new ItemPublishRichTextBgBinding((RelativeLayout) rootView, ivMusic, ivTextBg,
          selectState);
    }
    // Example: if iv_music is found but iv_text_bg is absent, id is R.id.iv_text_bg and the
    // message names it, whatever the state of select_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
