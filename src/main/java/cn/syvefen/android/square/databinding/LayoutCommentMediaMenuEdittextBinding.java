/*
 * Binds the layout_comment_media_menu_edittext tree to typed fields for its btnSend, editText and
 * ivSendGift children and its root. Construction flows through inflate into bind, which looks up
 * each child by id and throws on the first one that is absent. The private constructor is reached
 * only once every lookup succeeds. The class matches the avatar-bearing variant minus the avatar,
 * and likewise exposes its root twice, as rootView and editTextLayout.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.ui.SizeChangeLayout;
import cn.syvefen.android.square.view.MyEditText;

import androidx.viewbinding.ViewBindings;

public final class LayoutCommentMediaMenuEdittextBinding implements ViewBinding {
  @NonNull
  private final SizeChangeLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final MyEditText editText;

  @NonNull
  public final SizeChangeLayout editTextLayout;

  @NonNull
  public final ImageView ivSendGift;

  private LayoutCommentMediaMenuEdittextBinding(@NonNull SizeChangeLayout rootView,
      @NonNull TextView btnSend, @NonNull MyEditText editText,
      @NonNull SizeChangeLayout editTextLayout, @NonNull ImageView ivSendGift) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.ivSendGift = ivSendGift;
  }

  @Override
  @NonNull
  public SizeChangeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentMediaMenuEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentMediaMenuEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout parameters here; attachToRoot stays false so
    // the returned view is the inflated root.
    View root = inflater.inflate(R.layout.layout_comment_media_menu_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentMediaMenuEdittextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editText;
      MyEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root itself, reached by cast because the child search would skip the root; so no null
      // check follows.
      SizeChangeLayout editTextLayout = (SizeChangeLayout) rootView;

      id = R.id.ivSendGift;
      ImageView ivSendGift = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGift == null) {
        break missingId;
      }

      return new LayoutCommentMediaMenuEdittextBinding((SizeChangeLayout) rootView, btnSend,
          editText, editTextLayout, ivSendGift);
    }
    // Only reached through a break; if btn_send and editText are both absent, only id/btn_send is
    // reported because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
