/*
 * Inflates or binds the interest layout and exposes its ConstraintLayout root plus four children:
 * a background view, an arrow icon, a bell icon and an interest TextView. Both inflate overloads
 * delegate to bind, which resolves the four ids in field order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. Only when all four are found does it
 * build the holder.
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

public final class CCtInterestLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is kept as a plain View, so bind does no cast on it and accepts a view of any type with
   * that id.
   */
  @NonNull
  public final View backGround;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView loveBellIcon;

  @NonNull
  public final TextView tvInterest;

  private CCtInterestLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View backGround,
      @NonNull ImageView iconArrow, @NonNull ImageView loveBellIcon, @NonNull TextView tvInterest) {
    this.rootView = rootView;
    this.backGround = backGround;
    this.iconArrow = iconArrow;
    this.loveBellIcon = loveBellIcon;
    this.tvInterest = tvInterest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtInterestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtInterestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attaching forced off; the optional addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.c_ct_interest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtInterestLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The ids are tried in this order: back_ground, icon_arrow, love_bell_icon, tv_interest. If
      // the last two are missing, the message names love_bell_icon.
      id = R.id.back_ground;
      View backGround = ViewBindings.findChildViewById(rootView, id);
      if (backGround == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      // A view with this id that is not an ImageView passes the null check and fails at this cast
      // with ClassCastException.
      ImageView iconArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.love_bell_icon;
      ImageView loveBellIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loveBellIcon == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type shows up only after every child has been
      // found.
      return new CCtInterestLayoutBinding((ConstraintLayout) rootView, backGround, iconArrow,
          loveBellIcon, tvInterest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
