/*
 * Binds the item_tag_publish layout, a LinearLayout root holding a pub_tag_del ImageView and a
 * pub_tag_text TextView, with the root also exposed as rootLay. bind looks up the two children in
 * that order and throws a NullPointerException naming the first missing one. Only when both are
 * found does it build the binding, so all fields are non-null.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTagPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pubTagDel;

  @NonNull
  public final TextView pubTagText;

  /**
   * The same object as rootView; no separate lookup is done for it.
   */
  @NonNull
  public final LinearLayout rootLay;

  private ItemTagPublishBinding(@NonNull LinearLayout rootView, @NonNull ImageView pubTagDel,
      @NonNull TextView pubTagText, @NonNull LinearLayout rootLay) {
    this.rootView = rootView;
    this.pubTagDel = pubTagDel;
    this.pubTagText = pubTagText;
    this.rootLay = rootLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates against parent for LayoutParams without attaching; the addView below attaches only
    // when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tag_publish, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagPublishBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pub_tag_del;
      ImageView pubTagDel = ViewBindings.findChildViewById(rootView, id);
      if (pubTagDel == null) {
        break missingId;
      }

      id = R.id.pub_tag_text;
      TextView pubTagText = ViewBindings.findChildViewById(rootView, id);
      if (pubTagText == null) {
        break missingId;
      }

      // rootLay needs no search because it is the root itself; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLay = (LinearLayout) rootView;

      return new ItemTagPublishBinding((LinearLayout) rootView, pubTagDel, pubTagText, rootLay);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
