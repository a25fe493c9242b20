/*
 * Binds the views of the fra_melancholy_room_gift_parent layout to typed fields, so callers need
 * no findViewById calls. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up each required child by id, casts it to its declared type and passes all of them to the
 * private constructor. If any child is missing, bind stops at that id and throws a
 * NullPointerException naming it, so a returned binding always has every field filled.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; every public field is final
 * and set exactly once.
 */
public final class FraMelancholyRoomGiftParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeIcon;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final RelativeLayout paymentLayout;

  @NonNull
  public final TextView paymentName;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking it
   * up by id.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final ViewPager viewPager;

  private FraMelancholyRoomGiftParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeIcon, @NonNull LinearLayout llIndicator,
      @NonNull ImageView paymentIcon, @NonNull RelativeLayout paymentLayout,
      @NonNull TextView paymentName, @NonNull ConstraintLayout rootView2,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.changeIcon = changeIcon;
    this.llIndicator = llIndicator;
    this.paymentIcon = paymentIcon;
    this.paymentLayout = paymentLayout;
    this.paymentName = paymentName;
    this.rootView2 = rootView2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraMelancholyRoomGiftParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FraMelancholyRoomGiftParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters and the returned
    // view is the layout's own root; attaching, when asked, is done by addView below. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fra_melancholy_room_gift_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FraMelancholyRoomGiftParentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // holding the first missing view in the order listed here.
    missingId: {
      id = R.id.change_icon;
      ImageView changeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.payment_icon;
      ImageView paymentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      RelativeLayout paymentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.payment_name;
      TextView paymentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      // No lookup is needed and no break can happen here; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FraMelancholyRoomGiftParentBinding((ConstraintLayout) rootView, changeIcon,
          llIndicator, paymentIcon, paymentLayout, paymentName, rootView2, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
