/*
 * Binds a card text layout, a LinearLayout root with a single SpannableTextView, to a typed
 * holder. Inflating goes through bind, which finds the text view by id and throws with its
 * resource name if it is absent.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.SpannableTextView;
import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsLayoutCardTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpannableTextView textTip;

  private CUsLayoutCardTextBinding(@NonNull LinearLayout rootView,
      @NonNull SpannableTextView textTip) {
    this.rootView = rootView;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsLayoutCardTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsLayoutCardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; adding to it is done by hand below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_us_layout_card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsLayoutCardTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.text_tip;
      // The cast expects the view with this id to be a SpannableTextView; any other type throws
      // ClassCastException here.
      SpannableTextView textTip = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; it is cast only after the child has been found.
      return new CUsLayoutCardTextBinding((LinearLayout) rootView, textTip);
    }
    // The only lookup is text_tip, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
