/*
 * Binds the item_dialog_topic_list layout, a ConstraintLayout root with an image_selector
 * ImageView and a tv_content TextView. inflate creates the tree and passes it to bind, which looks
 * up image_selector and then tv_content. bind builds the binding only when both are found;
 * otherwise it throws a NullPointerException carrying the missing view's resource name.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDialogTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSelector;

  @NonNull
  public final TextView tvContent;

  private ItemDialogTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSelector, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imageSelector = imageSelector;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attach false here and addView below keep inflation and attachment separate; parent must be
    // non-null when attachToRoot is true.
    View root = inflater.inflate(R.layout.item_dialog_topic_list, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTopicListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // If image_selector is absent the block is left at once, so tv_content is never looked up and
    // only image_selector is named.
    missingId: {
      id = R.id.image_selector;
      ImageView imageSelector = ViewBindings.findChildViewById(rootView, id);
      if (imageSelector == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException.
      return new ItemDialogTopicListBinding((ConstraintLayout) rootView, imageSelector, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
