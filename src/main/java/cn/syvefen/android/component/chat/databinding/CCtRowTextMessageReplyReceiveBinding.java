/*
 * Binds the received reply row, a LinearLayout holding a question text, an answer text and a
 * divider view, into typed fields. The inflate overloads end in bind, which resolves the three
 * children by ID and throws if any is absent, so a returned binding holds only views that were
 * found.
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

public final class CCtRowTextMessageReplyReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than by ID.
   */
  @NonNull
  public final LinearLayout clMain;

  @NonNull
  public final View split;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  private CCtRowTextMessageReplyReceiveBinding(@NonNull LinearLayout rootView,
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
  public static CCtRowTextMessageReplyReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtRowTextMessageReplyReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, when given, only shapes the layout params, and
    // attachToParent then adds the row by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.c_ct_row_text_message_reply_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtRowTextMessageReplyReceiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout clMain = (LinearLayout) rootView;

      id = R.id.split;
      // No cast is applied because split is kept as a plain View, so any widget type under this ID
      // is accepted.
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

      return new CCtRowTextMessageReplyReceiveBinding((LinearLayout) rootView, clMain, split,
          tvAnswer, tvQuestion);
    }
    // Reached only through a break, with id still holding the lookup that failed; if tv_answer is
    // absent, it is reported even when tv_question is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
