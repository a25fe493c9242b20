/*
 * Wraps one inflated question-row layout and hands out typed references to its LinearLayout root
 * and two text views. Both inflate overloads end in bind, and callers can also call bind on a view
 * they already hold. bind checks each required child before it builds the instance, so every field
 * of a returned binding refers to a view that was found.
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

public final class CCtRowSetQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking it up by ID.
   */
  @NonNull
  public final LinearLayout linClick;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMore;

  private CCtRowSetQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linClick, @NonNull TextView tvContent, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.linClick = linClick;
    this.tvContent = tvContent;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtRowSetQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtRowSetQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the call returns the row
    // itself; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.c_ct_row_set_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtRowSetQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout linClick = (LinearLayout) rootView;

      // id is assigned before each search so that, after a break, it names the view that could not
      // be found.
      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new CCtRowSetQuestionBinding((LinearLayout) rootView, linClick, tvContent, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
