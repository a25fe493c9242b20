/*
 * Inflates or binds the assistant option chat item: a LinearLayout root holding a bubble
 * LinearLayout, a head ImageView and an option container LinearLayout. Both inflate overloads pass
 * the inflated root to bind, which resolves bubble, iv_userhead and option_container in that
 * order. It throws a NullPointerException naming the first id not found, and otherwise returns a
 * holder whose fields are all non-null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemAssistantOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final ImageView ivUserhead;

  /**
   * This is typed as LinearLayout, a ViewGroup, so child views can be added to it without a cast.
   */
  @NonNull
  public final LinearLayout optionContainer;

  private CCtItemAssistantOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubble, @NonNull ImageView ivUserhead,
      @NonNull LinearLayout optionContainer) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.ivUserhead = ivUserhead;
    this.optionContainer = optionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemAssistantOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemAssistantOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; parent only gives it layout params.
    View root = inflater.inflate(R.layout.c_ct_item_assistant_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemAssistantOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // This id is checked first, so if bubble and option_container are both absent, the error
      // names bubble.
      id = R.id.bubble;
      LinearLayout bubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.option_container;
      // A view with this id but of another type passes the null test and fails here with
      // ClassCastException.
      LinearLayout optionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      return new CCtItemAssistantOptionBinding((LinearLayout) rootView, bubble, ivUserhead,
          optionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
