/*
 * Binds a dialog layout with a ConstraintLayout root holding a clickable text, a close image and a
 * content text. inflate yields the layout's own root and only adds it to a parent when asked. bind
 * then resolves the three children by id in the order btn_click, img_close, tv_content and stops
 * at the first one missing.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogSelectFriendAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClick;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvContent;

  private CVpDialogSelectFriendAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClick, @NonNull ImageView imgClose, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnClick = btnClick;
    this.imgClose = imgClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogSelectFriendAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogSelectFriendAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root instead of parent, so bind receives the
    // layout's own root; parent only lends layout parameters here.
    View root = inflater.inflate(R.layout.c_vp_dialog_select_friend_auth, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogSelectFriendAuthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that could not be found.
    int id;
    // The snake_case ids map onto the camelCase fields; id is set before every lookup, so if
    // img_close is absent the exception names img_close and tv_content is never searched.
    missingId: {
      id = R.id.btn_click;
      TextView btnClick = ViewBindings.findChildViewById(rootView, R.id.btn_click);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new CVpDialogSelectFriendAuthBinding((ConstraintLayout) rootView, btnClick, imgClose,
          tvContent);
    }
    // getResourceName converts the int id into its full resource name so the error text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
