/*
 * Binds the four card views of the c_vp_pvp_container_four layout, which inflate places straight
 * into a caller's parent, so the parent itself becomes the binding's root. inflate attaches the
 * layout to parent and then calls bind on parent. bind looks up each card by id under that root,
 * in the order four, one, three, two. It either builds the holder or throws a NullPointerException
 * naming the first id it could not find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.RoundConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CVpPvpContainerFourBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, kept as a plain View because no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundConstraintLayout fourCardFour;

  @NonNull
  public final RoundConstraintLayout fourCardOne;

  @NonNull
  public final RoundConstraintLayout fourCardThree;

  @NonNull
  public final RoundConstraintLayout fourCardTwo;

  private CVpPvpContainerFourBinding(@NonNull View rootView,
      @NonNull RoundConstraintLayout fourCardFour, @NonNull RoundConstraintLayout fourCardOne,
      @NonNull RoundConstraintLayout fourCardThree, @NonNull RoundConstraintLayout fourCardTwo) {
    this.rootView = rootView;
    this.fourCardFour = fourCardFour;
    this.fourCardOne = fourCardOne;
    this.fourCardThree = fourCardThree;
    this.fourCardTwo = fourCardTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPvpContainerFourBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order. If both fourCardOne and fourCardThree are absent, id still
      // holds R.id.fourCardOne at the break, so only that name is reported.
      id = R.id.fourCardFour;
      RoundConstraintLayout fourCardFour = ViewBindings.findChildViewById(rootView, id);
      if (fourCardFour == null) {
        break missingId;
      }

      id = R.id.fourCardOne;
      RoundConstraintLayout fourCardOne = ViewBindings.findChildViewById(rootView, id);
      if (fourCardOne == null) {
        break missingId;
      }

      id = R.id.fourCardThree;
      RoundConstraintLayout fourCardThree = ViewBindings.findChildViewById(rootView, id);
      if (fourCardThree == null) {
        break missingId;
      }

      id = R.id.fourCardTwo;
      RoundConstraintLayout fourCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (fourCardTwo == null) {
        break missingId;
      }

      return new CVpPvpContainerFourBinding(rootView, fourCardFour, fourCardOne, fourCardThree,
          fourCardTwo);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpPvpContainerFourBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate adds the inflated views to parent. That is
    // why parent, not a separate layout root, is what gets bound next.
    inflater.inflate(R.layout.c_vp_pvp_container_four, parent);
    return bind(parent);
  }
}
