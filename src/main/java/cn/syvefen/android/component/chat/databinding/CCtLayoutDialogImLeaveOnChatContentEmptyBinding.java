/*
 * Binds the c_ct_layout_dialog_im_leave_on_chat_content_empty layout, a FrameLayout root with two
 * TextViews, tvLeave and tvSayHello. The inflate overloads inflate the layout and hand its root to
 * bind. bind finds both views by id and builds the binding, or throws a NullPointerException
 * naming the id that was missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutDialogImLeaveOnChatContentEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvSayHello;

  private CCtLayoutDialogImLeaveOnChatContentEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvLeave, @NonNull TextView tvSayHello) {
    this.rootView = rootView;
    this.tvLeave = tvLeave;
    this.tvSayHello = tvSayHello;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtLayoutDialogImLeaveOnChatContentEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtLayoutDialogImLeaveOnChatContentEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false yields the layout's own root for bind,
    // while still giving it layout params from the parent. It is attached afterwards only if
    // asked.
    View root = inflater.inflate(R.layout.c_ct_layout_dialog_im_leave_on_chat_content_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtLayoutDialogImLeaveOnChatContentEmptyBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // tv_leave is searched first, so when both views are absent the message names tv_leave.
    missingId: {
      id = R.id.tv_leave;
      TextView tvLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tv_say_hello;
      TextView tvSayHello = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHello == null) {
        break missingId;
      }

      return new CCtLayoutDialogImLeaveOnChatContentEmptyBinding((FrameLayout) rootView, tvLeave,
          tvSayHello);
    }
    // The resource name is looked up from the root's resources so the message shows the id's name
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
