/*
 * Binds the c_vp_dialog_chat_room_input layout. inflate creates the hierarchy and hands it to
 * bind, which finds each required child by id and builds an object holding them. The root view is
 * cast to ConstraintLayout and is also exposed as clRoot. The first id that is not found ends bind
 * with a NullPointerException naming it.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MentionEditText;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogChatRoomInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSend;

  /**
   * Same object as rootView, taken from the cast root rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * The lookup in bind is generic, so a view under this id that is not a MentionEditText would
   * fail with a ClassCastException at the assignment rather than a missing-id report.
   */
  @NonNull
  public final MentionEditText etInputView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final LinearLayout rlInputContainer;

  @NonNull
  public final TextView tvAskQuestion;

  @NonNull
  public final TextView tvSend;

  private CVpDialogChatRoomInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSend, @NonNull ConstraintLayout clRoot,
      @NonNull MentionEditText etInputView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivEmoji, @NonNull LinearLayout rlInputContainer,
      @NonNull TextView tvAskQuestion, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clRoot = clRoot;
    this.etInputView = etInputView;
    this.flContainer = flContainer;
    this.ivEmoji = ivEmoji;
    this.rlInputContainer = rlInputContainer;
    this.tvAskQuestion = tvAskQuestion;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogChatRoomInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogChatRoomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done separately, so bind always
    // receives the layout's own root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.c_vp_dialog_chat_room_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogChatRoomInputBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the last looked-up id as missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view, for
    // example R.id.ivEmoji if that child is absent.
    missingId: {
      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Cast right after the btnSend check, so a root that is not a ConstraintLayout passes that
      // check and then fails here with a ClassCastException, before etInputView is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.etInputView;
      MentionEditText etInputView = ViewBindings.findChildViewById(rootView, id);
      if (etInputView == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.rlInputContainer;
      LinearLayout rlInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlInputContainer == null) {
        break missingId;
      }

      id = R.id.tvAskQuestion;
      TextView tvAskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAskQuestion == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The same root object is passed twice: once as the binding root and once as clRoot.
      return new CVpDialogChatRoomInputBinding((ConstraintLayout) rootView, btnSend, clRoot,
          etInputView, flContainer, ivEmoji, rlInputContainer, tvAskQuestion, tvSend);
    }
    // Resolves the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
