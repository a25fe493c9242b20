/*
 * Binds the dialog_chat_status layout's fourteen child views and its ConstraintLayout root to
 * public fields. Control runs from either inflate overload into bind, or goes straight to bind for
 * a view that is already inflated. bind resolves each id in field order and stops at the first one
 * that is absent, throwing NullPointerException with that id's resource name, so a constructed
 * binding holds no null field. The ids mix camelCase and snake_case (tv_online, tv_online_desc)
 * because they match the layout's own names; renaming one in the XML removes the R.id field that
 * this class references.
 */
package cn.syvefen.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chat.R;

import androidx.viewbinding.ViewBindings;

public final class DialogChatStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because only generic View behavior is bound, so any View subclass in the
   * layout satisfies the lookup.
   */
  @NonNull
  public final View bgAutistic;

  @NonNull
  public final View bgChat;

  /**
   * A ConstraintLayout Group does not hold its referenced views as children; it changes their
   * visibility together, so hiding it hides every view it references.
   */
  @NonNull
  public final Group groupOnlineStatus;

  @NonNull
  public final ImageView imgAutistic;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgOnlineStatus;

  @NonNull
  public final TextView tvAutisticDesc;

  @NonNull
  public final TextView tvChatDesc;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvOnlineDesc;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleAutistic;

  @NonNull
  public final TextView tvTitleChat;

  private DialogChatStatusBinding(@NonNull ConstraintLayout rootView, @NonNull View bgAutistic,
      @NonNull View bgChat, @NonNull Group groupOnlineStatus, @NonNull ImageView imgAutistic,
      @NonNull ImageView imgChat, @NonNull ImageView imgOnlineStatus,
      @NonNull TextView tvAutisticDesc, @NonNull TextView tvChatDesc, @NonNull TextView tvOnline,
      @NonNull TextView tvOnlineDesc, @NonNull TextView tvOnlineStatus, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleAutistic, @NonNull TextView tvTitleChat) {
    this.rootView = rootView;
    this.bgAutistic = bgAutistic;
    this.bgChat = bgChat;
    this.groupOnlineStatus = groupOnlineStatus;
    this.imgAutistic = imgAutistic;
    this.imgChat = imgChat;
    this.imgOnlineStatus = imgOnlineStatus;
    this.tvAutisticDesc = tvAutisticDesc;
    this.tvChatDesc = tvChatDesc;
    this.tvOnline = tvOnline;
    this.tvOnlineDesc = tvOnlineDesc;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvTitle = tvTitle;
    this.tvTitleAutistic = tvTitleAutistic;
    this.tvTitleChat = tvTitleChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, not the parent;
    // attaching, if requested, happens just below.
    View root = inflater.inflate(R.layout.dialog_chat_status, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bgAutistic;
      View bgAutistic = ViewBindings.findChildViewById(rootView, id);
      if (bgAutistic == null) {
        break missingId;
      }

      id = R.id.bgChat;
      View bgChat = ViewBindings.findChildViewById(rootView, id);
      if (bgChat == null) {
        break missingId;
      }

      id = R.id.groupOnlineStatus;
      // findChildViewById is generic and unchecked, so if the XML declares a different type for
      // this id, the assignment throws ClassCastException instead of yielding null.
      Group groupOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupOnlineStatus == null) {
        break missingId;
      }

      id = R.id.imgAutistic;
      ImageView imgAutistic = ViewBindings.findChildViewById(rootView, id);
      if (imgAutistic == null) {
        break missingId;
      }

      id = R.id.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.imgOnlineStatus;
      ImageView imgOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvAutisticDesc;
      TextView tvAutisticDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAutisticDesc == null) {
        break missingId;
      }

      id = R.id.tvChatDesc;
      TextView tvChatDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChatDesc == null) {
        break missingId;
      }

      // This id is snake_case in the layout; only the field name is camelCased.
      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_online_desc;
      TextView tvOnlineDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineDesc == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleAutistic;
      TextView tvTitleAutistic = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAutistic == null) {
        break missingId;
      }

      id = R.id.tvTitleChat;
      TextView tvTitleChat = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChat == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; any other root type
      // throws ClassCastException after all child lookups have succeeded.
      return new DialogChatStatusBinding((ConstraintLayout) rootView, bgAutistic, bgChat,
          groupOnlineStatus, imgAutistic, imgChat, imgOnlineStatus, tvAutisticDesc, tvChatDesc,
          tvOnline, tvOnlineDesc, tvOnlineStatus, tvTitle, tvTitleAutistic, tvTitleChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
