/*
 * Binds the c_ct_chat_love_bell_text layout to a holder for its ConstraintLayout root and one
 * TextView, c_ct_description_text. inflate creates the root, and bind looks up that single child.
 * bind returns the holder, or throws with the child's resource name when the child is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtChatLoveBellTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cCtDescriptionText;

  private CCtChatLoveBellTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cCtDescriptionText) {
    this.rootView = rootView;
    this.cCtDescriptionText = cCtDescriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtChatLoveBellTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtChatLoveBellTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view the layout root. addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.c_ct_chat_love_bell_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtChatLoveBellTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.c_ct_description_text;
      TextView cCtDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (cCtDescriptionText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new CCtChatLoveBellTextBinding((ConstraintLayout) rootView, cCtDescriptionText);
    }
    // With only one child, a break here always means c_ct_description_text was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
