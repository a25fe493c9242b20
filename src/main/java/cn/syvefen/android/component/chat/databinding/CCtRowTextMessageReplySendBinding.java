/*
 * Binds the sent reply row: a LinearLayout root with question and answer text views separated by a
 * split view. Callers may inflate a fresh row or pass an existing view to bind. Either way each
 * child is checked before construction, and the first missing one aborts with an exception that
 * names it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtRowTextMessageReplySendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases rootView; both fields point to the layout root.
   */
  @NonNull
  public final LinearLayout clMain;

  @NonNull
  public final View split;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  private CCtRowTextMessageReplySendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clMain, @NonNull View split, @NonNull TextView tvAnswer,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.split = split;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtRowTextMessageReplySendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, giving a detached root with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtRowTextMessageReplySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_ct_row_text_message_reply_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtRowTextMessageReplySendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casts the root itself; a layout whose root is not a LinearLayout fails here with
      // ClassCastException before any ID lookup.
      LinearLayout clMain = (LinearLayout) rootView;

      // Each assignment to id comes before its search so the error path can report which view was
      // absent.
      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new CCtRowTextMessageReplySendBinding((LinearLayout) rootView, clMain, split, tvAnswer,
          tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
