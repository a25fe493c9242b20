/*
 * Binds the dialog_game_warn layout: a RelativeLayout root with three TextViews whose ids are
 * tv_confirm_invite, tv_content and tv_time. Both inflate methods inflate the layout and pass its
 * root to bind. bind finds the three texts by id and then calls the private constructor, so any
 * returned instance has all fields set.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGameWarnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvConfirmInvite;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private DialogGameWarnBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvConfirmInvite, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvConfirmInvite = tvConfirmInvite;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only. When attachToParent is true it must be non-null,
   * because parent.addView is called on it.
   */
  @NonNull
  public static DialogGameWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_confirm_invite, tv_content and tv_time in that order and throws NullPointerException
   * naming the first one absent. For example, tv_content is named if the first id exists and the
   * second does not. The RelativeLayout cast runs only after all three are found.
   */
  @NonNull
  public static DialogGameWarnBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.tv_confirm_invite;
      TextView tvConfirmInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmInvite == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new DialogGameWarnBinding((RelativeLayout) rootView, tvConfirmInvite, tvContent,
          tvTime);
    }
    // Looks up the resource name of the id that failed, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
