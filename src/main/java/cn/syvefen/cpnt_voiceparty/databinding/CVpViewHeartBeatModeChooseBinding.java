/*
 * Holds typed references to the views of the c_vp_view_heart_beat_mode_choose layout so callers
 * can reach them without doing their own lookups. A binding comes either from an inflate overload,
 * which inflates the resource and then calls bind, or from calling bind on a view that is already
 * inflated. bind looks up every required child by id in a fixed order and passes all of them to
 * the private constructor, so every instance has every field filled. If a child is absent, bind
 * stops at the first gap and throws, naming that id's resource.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that holds it only as that interface can still reach the
 * layout's root through getRoot.
 */
public final class CVpViewHeartBeatModeChooseBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. If the layout's root is some other type,
   * bind throws a ClassCastException instead of its missing-id message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * The layout has nine numbered slots, one to nine. Each slot has a ConstraintLayout container,
   * an ImageView and two TextViews. Fields, constructor parameters and bind lookups are all
   * ordered alphabetically by name, not by slot number, which is why eightContainer comes before
   * fiveContainer.
   */
  @NonNull
  public final ConstraintLayout eightContainer;

  @NonNull
  public final ConstraintLayout fiveContainer;

  @NonNull
  public final ConstraintLayout fourContainer;

  /**
   * One ImageView per slot. Each id matches its field name, since bind reads them as R.id.ivEight,
   * R.id.ivFive and so on.
   */
  @NonNull
  public final ImageView ivEight;

  @NonNull
  public final ImageView ivFive;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final ImageView ivNine;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivSeven;

  @NonNull
  public final ImageView ivSix;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ConstraintLayout nineContainer;

  @NonNull
  public final ConstraintLayout oneContainer;

  @NonNull
  public final ConstraintLayout sevenContainer;

  @NonNull
  public final ConstraintLayout sixContainer;

  @NonNull
  public final ConstraintLayout threeContainer;

  @NonNull
  public final TextView tvEight;

  /**
   * Each slot's TextView is paired with a Confirm TextView, for example tvEight with
   * tvEightConfirm, and bind requires both.
   */
  @NonNull
  public final TextView tvEightConfirm;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFiveConfirm;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvFourConfirm;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvNineConfirm;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvOneConfirm;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSevenConfirm;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvSixConfirm;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvThreeConfirm;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvTwoConfirm;

  /**
   * twoContainer comes last because it sorts after every tv name, which separates slot two's
   * container from the other eight containers.
   */
  @NonNull
  public final ConstraintLayout twoContainer;

  /**
   * Private so that only bind builds instances, after it has checked every view against null. The
   * argument order must match the order bind passes them in: many parameters share a type, so a
   * swap would still compile.
   */
  private CVpViewHeartBeatModeChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ConstraintLayout eightContainer,
      @NonNull ConstraintLayout fiveContainer, @NonNull ConstraintLayout fourContainer,
      @NonNull ImageView ivEight, @NonNull ImageView ivFive, @NonNull ImageView ivFour,
      @NonNull ImageView ivNine, @NonNull ImageView ivOne, @NonNull ImageView ivSeven,
      @NonNull ImageView ivSix, @NonNull ImageView ivThree, @NonNull ImageView ivTwo,
      @NonNull ConstraintLayout nineContainer, @NonNull ConstraintLayout oneContainer,
      @NonNull ConstraintLayout sevenContainer, @NonNull ConstraintLayout sixContainer,
      @NonNull ConstraintLayout threeContainer, @NonNull TextView tvEight,
      @NonNull TextView tvEightConfirm, @NonNull TextView tvFive, @NonNull TextView tvFiveConfirm,
      @NonNull TextView tvFour, @NonNull TextView tvFourConfirm, @NonNull TextView tvNine,
      @NonNull TextView tvNineConfirm, @NonNull TextView tvOne, @NonNull TextView tvOneConfirm,
      @NonNull TextView tvSeven, @NonNull TextView tvSevenConfirm, @NonNull TextView tvSix,
      @NonNull TextView tvSixConfirm, @NonNull TextView tvThree, @NonNull TextView tvThreeConfirm,
      @NonNull TextView tvTwo, @NonNull TextView tvTwoConfirm,
      @NonNull ConstraintLayout twoContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.eightContainer = eightContainer;
    this.fiveContainer = fiveContainer;
    this.fourContainer = fourContainer;
    this.ivEight = ivEight;
    this.ivFive = ivFive;
    this.ivFour = ivFour;
    this.ivNine = ivNine;
    this.ivOne = ivOne;
    this.ivSeven = ivSeven;
    this.ivSix = ivSix;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.nineContainer = nineContainer;
    this.oneContainer = oneContainer;
    this.sevenContainer = sevenContainer;
    this.sixContainer = sixContainer;
    this.threeContainer = threeContainer;
    this.tvEight = tvEight;
    this.tvEightConfirm = tvEightConfirm;
    this.tvFive = tvFive;
    this.tvFiveConfirm = tvFiveConfirm;
    this.tvFour = tvFour;
    this.tvFourConfirm = tvFourConfirm;
    this.tvNine = tvNine;
    this.tvNineConfirm = tvNineConfirm;
    this.tvOne = tvOne;
    this.tvOneConfirm = tvOneConfirm;
    this.tvSeven = tvSeven;
    this.tvSevenConfirm = tvSevenConfirm;
    this.tvSix = tvSix;
    this.tvSixConfirm = tvSixConfirm;
    this.tvThree = tvThree;
    this.tvThreeConfirm = tvThreeConfirm;
    this.tvTwo = tvTwo;
    this.tvTwoConfirm = tvTwoConfirm;
    this.twoContainer = twoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static CVpViewHeartBeatModeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. Without a parent the root's layout attributes
    // cannot be turned into layout params, and the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpViewHeartBeatModeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so parent is used only to build the root's layout
    // params; attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.c_vp_view_heart_beat_mode_choose, parent, false);
    // Adding root here, before bind, means the returned binding's root is already inside parent
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads delegate the lookups to bind, so they fail the same way bind does on
    // a layout that lacks a view.
    return bind(root);
  }

  @NonNull
  public static CVpViewHeartBeatModeChooseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each break leaves the block and skips the return below, so control reaches the throw only
    // when some lookup returned null.
    missingId: {
      // id is set before each lookup, not after, so it names the failing view when the null check
      // breaks.
      id = R.id.divider;
      // divider is kept as a plain View with no cast, so a view of any type with this id is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.eightContainer;
      // Casting before the null check is harmless, because null casts to null. A non-null view of
      // another type throws ClassCastException here and never reaches the missing-id message.
      ConstraintLayout eightContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (eightContainer == null) {
        break missingId;
      }

      id = R.id.fiveContainer;
      ConstraintLayout fiveContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fiveContainer == null) {
        break missingId;
      }

      id = R.id.fourContainer;
      ConstraintLayout fourContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourContainer == null) {
        break missingId;
      }

      id = R.id.ivEight;
      ImageView ivEight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEight == null) {
        break missingId;
      }

      id = R.id.ivFive;
      ImageView ivFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFive == null) {
        break missingId;
      }

      id = R.id.ivFour;
      ImageView ivFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.ivNine;
      ImageView ivNine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNine == null) {
        break missingId;
      }

      id = R.id.ivOne;
      ImageView ivOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.ivSeven;
      ImageView ivSeven = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeven == null) {
        break missingId;
      }

      id = R.id.ivSix;
      ImageView ivSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSix == null) {
        break missingId;
      }

      id = R.id.ivThree;
      ImageView ivThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.ivTwo;
      ImageView ivTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.nineContainer;
      ConstraintLayout nineContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nineContainer == null) {
        break missingId;
      }

      id = R.id.oneContainer;
      ConstraintLayout oneContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneContainer == null) {
        break missingId;
      }

      id = R.id.sevenContainer;
      ConstraintLayout sevenContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sevenContainer == null) {
        break missingId;
      }

      id = R.id.sixContainer;
      ConstraintLayout sixContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixContainer == null) {
        break missingId;
      }

      id = R.id.threeContainer;
      ConstraintLayout threeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (threeContainer == null) {
        break missingId;
      }

      id = R.id.tvEight;
      TextView tvEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tvEightConfirm;
      TextView tvEightConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEightConfirm == null) {
        break missingId;
      }

      id = R.id.tvFive;
      TextView tvFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvFiveConfirm;
      TextView tvFiveConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFiveConfirm == null) {
        break missingId;
      }

      id = R.id.tvFour;
      TextView tvFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvFourConfirm;
      TextView tvFourConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFourConfirm == null) {
        break missingId;
      }

      id = R.id.tvNine;
      TextView tvNine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tvNineConfirm;
      TextView tvNineConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNineConfirm == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvOneConfirm;
      TextView tvOneConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneConfirm == null) {
        break missingId;
      }

      id = R.id.tvSeven;
      TextView tvSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tvSevenConfirm;
      TextView tvSevenConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSevenConfirm == null) {
        break missingId;
      }

      id = R.id.tvSix;
      TextView tvSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tvSixConfirm;
      TextView tvSixConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSixConfirm == null) {
        break missingId;
      }

      id = R.id.tvThree;
      TextView tvThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvThreeConfirm;
      TextView tvThreeConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThreeConfirm == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // Example: if the layout lacks tvTwoConfirm, every earlier lookup succeeds, id becomes
      // R.id.tvTwoConfirm, the check breaks, and the exception below names tvTwoConfirm.
      id = R.id.tvTwoConfirm;
      TextView tvTwoConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTwoConfirm == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, all 37 child views (one divider, nine containers,
      // nine images, eighteen texts) are non-null.
      id = R.id.twoContainer;
      ConstraintLayout twoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (twoContainer == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has been found. The arguments follow the
      // constructor's parameter order exactly.
      return new CVpViewHeartBeatModeChooseBinding((ConstraintLayout) rootView, divider,
          eightContainer, fiveContainer, fourContainer, ivEight, ivFive, ivFour, ivNine, ivOne,
          ivSeven, ivSix, ivThree, ivTwo, nineContainer, oneContainer, sevenContainer, sixContainer,
          threeContainer, tvEight, tvEightConfirm, tvFive, tvFiveConfirm, tvFour, tvFourConfirm,
          tvNine, tvNineConfirm, tvOne, tvOneConfirm, tvSeven, tvSevenConfirm, tvSix, tvSixConfirm,
          tvThree, tvThreeConfirm, tvTwo, tvTwoConfirm, twoContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time rather than later, at the first use of
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
