/*
 * Wraps the c_ct_view_row_ai_goudan layout in a holder of its LinearLayout root and three
 * children. Both inflate overloads build the tree and pass its root to bind. bind finds each child
 * by id and returns a holder with every field set, or throws NullPointerException naming the first
 * id it could not find.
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

public final class CCtViewRowAiGoudanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout clMain;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private CCtViewRowAiGoudanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clMain,
      @NonNull View lineDivider, @NonNull TextView tvButton, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.lineDivider = lineDivider;
    this.tvButton = tvButton;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtViewRowAiGoudanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtViewRowAiGoudanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params, and attaching
    // happens on the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_view_row_ai_goudan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtViewRowAiGoudanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any child
      // lookup runs.
      LinearLayout clMain = (LinearLayout) rootView;

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CCtViewRowAiGoudanBinding((LinearLayout) rootView, clMain, lineDivider, tvButton,
          tvContent);
    }
    // Reached only through a break, so id still holds the failed lookup; with no tv_button child,
    // for example, the message ends in id/tv_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
