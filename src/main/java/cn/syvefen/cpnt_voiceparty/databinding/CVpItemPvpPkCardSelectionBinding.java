/*
 * Provides typed access to the c_vp_item_pvp_pk_card_selection layout, a FrameLayout root holding
 * a background view, a card image and a text view. Inflation creates the root, attaches it if
 * asked, and hands it to bind, which resolves the three children by id and throws if any one is
 * absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemPvpPkCardSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view type that carries this id and callers get no
   * subclass methods for it.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final TextView maskedView;

  private CVpItemPvpPkCardSelectionBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull ImageView imgCard, @NonNull TextView maskedView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.imgCard = imgCard;
    this.maskedView = maskedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemPvpPkCardSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach set to false, so the root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemPvpPkCardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_pvp_pk_card_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemPvpPkCardSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // bgView is checked first, then imgCard, then maskedView. A break keeps the id of the failed
    // lookup, so if imgCard and maskedView were both absent the message would name imgCard.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.maskedView;
      TextView maskedView = ViewBindings.findChildViewById(rootView, id);
      if (maskedView == null) {
        break missingId;
      }

      // Casting to FrameLayout makes a root of any other type throw ClassCastException.
      return new CVpItemPvpPkCardSelectionBinding((FrameLayout) rootView, bgView, imgCard,
          maskedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
