/*
 * Inflates the my_focus_circle_item layout, or binds an already inflated copy, and holds typed
 * references to its ConstraintLayout root and six child views. inflate always goes through bind.
 * bind checks the children in declaration order and throws a NullPointerException naming the first
 * missing ID; the IDs after it are not checked.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class MyFocusCircleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MateImageView circleIcon;

  @NonNull
  public final TextView circleName;

  @NonNull
  public final RingRedDotView circleRedDot;

  @NonNull
  public final TextView circleSubInfo;

  /**
   * Guidelines are ConstraintLayout positioning helpers. They are required like the other views,
   * so a layout without them cannot be bound.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine2;

  private MyFocusCircleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MateImageView circleIcon, @NonNull TextView circleName,
      @NonNull RingRedDotView circleRedDot, @NonNull TextView circleSubInfo,
      @NonNull Guideline guideLine, @NonNull Guideline guideLine2) {
    this.rootView = rootView;
    this.circleIcon = circleIcon;
    this.circleName = circleName;
    this.circleRedDot = circleRedDot;
    this.circleSubInfo = circleSubInfo;
    this.guideLine = guideLine;
    this.guideLine2 = guideLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFocusCircleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFocusCircleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters. Attaching is left to the next step, so
    // the returned root is the item view itself.
    View root = inflater.inflate(R.layout.my_focus_circle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFocusCircleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.circleIcon;
      // The assignment checks the class of the found view. An ID that exists on a view of another
      // class therefore ends in ClassCastException rather than the missing-ID error.
      MateImageView circleIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleIcon == null) {
        break missingId;
      }

      id = R.id.circleName;
      TextView circleName = ViewBindings.findChildViewById(rootView, id);
      if (circleName == null) {
        break missingId;
      }

      id = R.id.circleRedDot;
      RingRedDotView circleRedDot = ViewBindings.findChildViewById(rootView, id);
      if (circleRedDot == null) {
        break missingId;
      }

      id = R.id.circleSubInfo;
      TextView circleSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (circleSubInfo == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed. A missing child is therefore
      // reported before a wrong root type, which would throw ClassCastException.
      return new MyFocusCircleItemBinding((ConstraintLayout) rootView, circleIcon, circleName,
          circleRedDot, circleSubInfo, guideLine, guideLine2);
    }
    // getResourceName turns the int ID kept from the failed lookup into its package-qualified
    // name. For example, if the first five views are found but guideLine2 is missing, the name
    // ends in id/guideLine2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
