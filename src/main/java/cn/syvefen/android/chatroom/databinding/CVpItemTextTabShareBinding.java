/*
 * Binds a tab item layout that is a single TextView. inflate returns that view, adds it to a
 * parent only when requested, and passes it to bind. bind checks for null and casts the root,
 * storing it in two fields.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

public final class CVpItemTextTabShareBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Points to the same TextView as rootView, because bind assigns both from one cast.
   */
  @NonNull
  public final TextView tv;

  private CVpItemTextTabShareBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemTextTabShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemTextTabShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the TextView itself; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.c_vp_item_text_tab_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemTextTabShareBinding bind(@NonNull View rootView) {
    // A null view fails here with "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done: the root itself is the text view, and any non-TextView root throws
    // ClassCastException.
    TextView tv = (TextView) rootView;

    return new CVpItemTextTabShareBinding((TextView) rootView, tv);
  }
}
