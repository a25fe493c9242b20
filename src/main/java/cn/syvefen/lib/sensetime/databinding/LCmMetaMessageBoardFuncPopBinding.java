/*
 * Binds the l_cm_meta_message_board_func_pop layout, whose root is a LinearLayout, to three text
 * views and two line views. The inflate overloads create the tree and pass its root to bind. bind
 * looks up the five children in order and throws with the resource name of the first one not
 * found. The binding is built, and the root cast, only after all five are found.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaMessageBoardFuncPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * This is private so that only bind, after checking all five children, can build the binding.
   * This keeps every field non-null.
   */
  private LCmMetaMessageBoardFuncPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDel,
      @NonNull TextView tvReply, @NonNull TextView tvReport, @NonNull View vLine1,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.tvDel = tvDel;
    this.tvReply = tvReply;
    this.tvReport = tvReport;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root as given to bind, the view to show or attach as a whole.
    return rootView;
  }

  @NonNull
  public static LCmMetaMessageBoardFuncPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaMessageBoardFuncPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because false is passed, and it still gets
    // parent's layout params. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.l_cm_meta_message_board_func_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaMessageBoardFuncPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups follow field order, tvDel through vLine2. Each stops the block on null, so a
      // second missing view goes unreported until the first is present.
      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The cast runs only after all five lookups. A non-LinearLayout root with every child
      // present throws ClassCastException here.
      return new LCmMetaMessageBoardFuncPopBinding((LinearLayout) rootView, tvDel, tvReply, tvReport,
          vLine1, vLine2);
    }
    // For example, if vLine2 were missing, the four earlier lookups succeed, id is R.id.vLine2,
    // and the message ends with id/vLine2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
