/*
 * Binds the c_wn_match_gift_adapter layout, a ConstraintLayout root with two RoundImageView
 * children and one TextView. inflate builds the tree and passes it to bind. bind treats the root
 * itself as the container, looks up the three children by id, and throws NullPointerException with
 * the name of the first id that is absent.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnMatchGiftAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView and as getRoot's result, assigned from the root rather than looked
   * up. It can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout csContainer;

  @NonNull
  public final RoundImageView image3Match;

  @NonNull
  public final RoundImageView imageCover;

  @NonNull
  public final TextView tvText;

  private CWnMatchGiftAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csContainer, @NonNull RoundImageView image3Match,
      @NonNull RoundImageView imageCover, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.csContainer = csContainer;
    this.image3Match = image3Match;
    this.imageCover = imageCover;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnMatchGiftAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnMatchGiftAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_wn_match_gift_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnMatchGiftAdapterBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before any child is searched.
    ConstraintLayout csContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Children are searched in this order; if image3_match and tv_text are both missing, only
      // image3_match is named.
      id = R.id.image3_match;
      RoundImageView image3Match = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3Match == null) {
        break missingId;
      }

      id = R.id.image_cover;
      RoundImageView imageCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView is cast again here, and the same object is passed twice, as the root and as
      // csContainer.
      return new CWnMatchGiftAdapterBinding((ConstraintLayout) rootView, csContainer, image3Match,
          imageCover, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
