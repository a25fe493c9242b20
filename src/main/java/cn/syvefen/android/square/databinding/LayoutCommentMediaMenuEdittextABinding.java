/*
 * Wraps the layout_comment_media_menu_edittext_a tree, giving typed access to its root and to the
 * avatar, btnSend, editText and ivSendGift children. inflate builds the tree, optionally attaches
 * it, and passes it to bind. bind resolves the children by id in field order and either returns a
 * populated instance or throws with the first id it could not find. The editTextLayout field is
 * the root view itself, not a separate child.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.ui.SizeChangeLayout;
import cn.syvefen.android.square.view.MyEditText;

import androidx.viewbinding.ViewBindings;

public final class LayoutCommentMediaMenuEdittextABinding implements ViewBinding {
  @NonNull
  private final SizeChangeLayout rootView;

  @NonNull
  public final RingAvatarView avatar;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final MyEditText editText;

  @NonNull
  public final SizeChangeLayout editTextLayout;

  @NonNull
  public final ImageView ivSendGift;

  private LayoutCommentMediaMenuEdittextABinding(@NonNull SizeChangeLayout rootView,
      @NonNull RingAvatarView avatar, @NonNull TextView btnSend, @NonNull MyEditText editText,
      @NonNull SizeChangeLayout editTextLayout, @NonNull ImageView ivSendGift) {
    this.rootView = rootView;
    this.avatar = avatar;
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
  public static LayoutCommentMediaMenuEdittextABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentMediaMenuEdittextABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent shape the root's LayoutParams while the
    // returned view stays the new root; any attaching happens below.
    View root = inflater.inflate(R.layout.layout_comment_media_menu_edittext_a, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentMediaMenuEdittextABinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.avatar;
      RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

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

      // Taken from the root by cast instead of by lookup, because findChildViewById searches only
      // the root's descendants and would not match the root's own id. No missing-id check is
      // needed here.
      SizeChangeLayout editTextLayout = (SizeChangeLayout) rootView;

      id = R.id.ivSendGift;
      ImageView ivSendGift = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGift == null) {
        break missingId;
      }

      // Both casts fail with ClassCastException if the layout root is not a SizeChangeLayout.
      return new LayoutCommentMediaMenuEdittextABinding((SizeChangeLayout) rootView, avatar, btnSend,
          editText, editTextLayout, ivSendGift);
    }
    // Reached only through a break; e.g. if avatar is found but btn_send is not, the message names
    // id/btn_send and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
