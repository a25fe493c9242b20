/*
 * View binding for the super-like layout R.layout.c_ct_fragment_super_like. inflate creates the
 * view tree, and bind resolves ten required children by id into public final fields, with a
 * ConstraintLayout as the root. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Any binding that is returned therefore
 * holds only non-null references.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentSuperLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cCtBgSuperLike;

  @NonNull
  public final ImageView cCtGiftImage;

  @NonNull
  public final TextView cCtGiftText;

  @NonNull
  public final TextView cCtGiftTextChange;

  @NonNull
  public final View cCtLeftBackgroundView;

  @NonNull
  public final TextView cCtPriceText;

  @NonNull
  public final View cCtRightBackgroundView;

  @NonNull
  public final ImageView cCtSendSuperClose;

  @NonNull
  public final TextView cCtSendSuperLike;

  @NonNull
  public final ImageView cCtSendSuperQuestion;

  private CCtFragmentSuperLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cCtBgSuperLike, @NonNull ImageView cCtGiftImage,
      @NonNull TextView cCtGiftText, @NonNull TextView cCtGiftTextChange,
      @NonNull View cCtLeftBackgroundView, @NonNull TextView cCtPriceText,
      @NonNull View cCtRightBackgroundView, @NonNull ImageView cCtSendSuperClose,
      @NonNull TextView cCtSendSuperLike, @NonNull ImageView cCtSendSuperQuestion) {
    this.rootView = rootView;
    this.cCtBgSuperLike = cCtBgSuperLike;
    this.cCtGiftImage = cCtGiftImage;
    this.cCtGiftText = cCtGiftText;
    this.cCtGiftTextChange = cCtGiftTextChange;
    this.cCtLeftBackgroundView = cCtLeftBackgroundView;
    this.cCtPriceText = cCtPriceText;
    this.cCtRightBackgroundView = cCtRightBackgroundView;
    this.cCtSendSuperClose = cCtSendSuperClose;
    this.cCtSendSuperLike = cCtSendSuperLike;
    this.cCtSendSuperQuestion = cCtSendSuperQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtFragmentSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtFragmentSuperLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent's layout params are still applied, then added
    // by hand. attachToParent set to true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.c_ct_fragment_super_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtFragmentSuperLikeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name below.
    int id;
    // Leaving this labeled block by break means id holds the failing id; finishing it normally
    // means the binding has already been returned.
    missingId: {
      id = R.id.c_ct_bg_super_like;
      ConstraintLayout cCtBgSuperLike = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cCtBgSuperLike == null) {
        break missingId;
      }

      id = R.id.c_ct_gift_image;
      ImageView cCtGiftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cCtGiftImage == null) {
        break missingId;
      }

      id = R.id.c_ct_gift_text;
      TextView cCtGiftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cCtGiftText == null) {
        break missingId;
      }

      id = R.id.c_ct_gift_text_change;
      TextView cCtGiftTextChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cCtGiftTextChange == null) {
        break missingId;
      }

      id = R.id.c_ct_left_background_view;
      // Both background views are kept as plain View, so their lookups need no cast.
      View cCtLeftBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (cCtLeftBackgroundView == null) {
        break missingId;
      }

      id = R.id.c_ct_price_text;
      TextView cCtPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cCtPriceText == null) {
        break missingId;
      }

      id = R.id.c_ct_right_background_view;
      View cCtRightBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (cCtRightBackgroundView == null) {
        break missingId;
      }

      id = R.id.c_ct_send_super_close;
      ImageView cCtSendSuperClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cCtSendSuperClose == null) {
        break missingId;
      }

      id = R.id.c_ct_send_super_like;
      TextView cCtSendSuperLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cCtSendSuperLike == null) {
        break missingId;
      }

      id = R.id.c_ct_send_super_question;
      ImageView cCtSendSuperQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cCtSendSuperQuestion == null) {
        break missingId;
      }

      // The root itself is not searched by id; it is cast to ConstraintLayout, which throws a
      // ClassCastException if the layout root is of another class.
      return new CCtFragmentSuperLikeBinding((ConstraintLayout) rootView, cCtBgSuperLike,
          cCtGiftImage, cCtGiftText, cCtGiftTextChange, cCtLeftBackgroundView, cCtPriceText,
          cCtRightBackgroundView, cCtSendSuperClose, cCtSendSuperLike, cCtSendSuperQuestion);
    }
    // The numeric id is converted to its full resource name, so the message names the first absent
    // view, for example the one registered as c_ct_price_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
