/*
 * Maps the c_ct_item_chat_super_like layout, rooted in a RoundLayout, onto typed fields for two
 * ImageViews, three TextViews and the root itself. inflate builds the tree, and bind resolves the
 * five child ids in field order. bind returns the binding only if all of them exist; otherwise it
 * throws with the name of the first missing id. cCtSuperLikeItemRoot is the same object as
 * getRoot(), taken by cast rather than searched for.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.widget.view.RoundLayout;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatSuperLikeBinding implements ViewBinding {
  @NonNull
  private final RoundLayout rootView;

  @NonNull
  public final ImageView cCtSuperLikeBottomImage;

  @NonNull
  public final TextView cCtSuperLikeContent;

  /**
   * Same instance as rootView, so changes made through either reference affect the one root view.
   */
  @NonNull
  public final RoundLayout cCtSuperLikeItemRoot;

  @NonNull
  public final ImageView cCtSuperLikeItemTitle;

  @NonNull
  public final TextView cCtSuperLikeReload;

  @NonNull
  public final TextView cCtTvReadLabel;

  private CCtItemChatSuperLikeBinding(@NonNull RoundLayout rootView,
      @NonNull ImageView cCtSuperLikeBottomImage, @NonNull TextView cCtSuperLikeContent,
      @NonNull RoundLayout cCtSuperLikeItemRoot, @NonNull ImageView cCtSuperLikeItemTitle,
      @NonNull TextView cCtSuperLikeReload, @NonNull TextView cCtTvReadLabel) {
    this.rootView = rootView;
    this.cCtSuperLikeBottomImage = cCtSuperLikeBottomImage;
    this.cCtSuperLikeContent = cCtSuperLikeContent;
    this.cCtSuperLikeItemRoot = cCtSuperLikeItemRoot;
    this.cCtSuperLikeItemTitle = cCtSuperLikeItemTitle;
    this.cCtSuperLikeReload = cCtSuperLikeReload;
    this.cCtTvReadLabel = cCtTvReadLabel;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemChatSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemChatSuperLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params without attaching. addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_ct_item_chat_super_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemChatSuperLikeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.c_ct_super_like_bottom_image;
      ImageView cCtSuperLikeBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (cCtSuperLikeBottomImage == null) {
        break missingId;
      }

      id = R.id.c_ct_super_like_content;
      TextView cCtSuperLikeContent = ViewBindings.findChildViewById(rootView, id);
      if (cCtSuperLikeContent == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which looks only at descendants, so it is
      // cast here. The cast runs after two lookups, so a missing content view or bottom image is
      // reported before a wrong root type.
      RoundLayout cCtSuperLikeItemRoot = (RoundLayout) rootView;

      id = R.id.c_ct_super_like_item_title;
      ImageView cCtSuperLikeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cCtSuperLikeItemTitle == null) {
        break missingId;
      }

      id = R.id.c_ct_super_like_reload;
      TextView cCtSuperLikeReload = ViewBindings.findChildViewById(rootView, id);
      if (cCtSuperLikeReload == null) {
        break missingId;
      }

      id = R.id.c_ct_tv_read_label;
      TextView cCtTvReadLabel = ViewBindings.findChildViewById(rootView, id);
      if (cCtTvReadLabel == null) {
        break missingId;
      }

      return new CCtItemChatSuperLikeBinding((RoundLayout) rootView, cCtSuperLikeBottomImage,
          cCtSuperLikeContent, cCtSuperLikeItemRoot, cCtSuperLikeItemTitle, cCtSuperLikeReload,
          cCtTvReadLabel);
    }
    // id still holds the last id attempted, for example the read label's id when only that view is
    // missing. getResourceName expands it into the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
