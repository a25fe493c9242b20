/*
 * Binds the three card views of c_vp_pvp_container_three, a layout that inflate merges directly
 * into the given parent instead of giving it a root of its own. inflate needs a non-null parent,
 * attaches the layout to it and binds that parent. bind resolves each card by id under the root
 * and returns the holder only when all three are present.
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

public final class CVpPvpContainerThreeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundConstraintLayout threeCardOne;

  @NonNull
  public final RoundConstraintLayout threeCardThree;

  @NonNull
  public final RoundConstraintLayout threeCardTwo;

  private CVpPvpContainerThreeBinding(@NonNull View rootView,
      @NonNull RoundConstraintLayout threeCardOne,
      @NonNull RoundConstraintLayout threeCardThree, @NonNull RoundConstraintLayout threeCardTwo) {
    this.rootView = rootView;
    this.threeCardOne = threeCardOne;
    this.threeCardThree = threeCardThree;
    this.threeCardTwo = threeCardTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPvpContainerThreeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is one, three, two. With threeCardThree missing, the break leaves id at
      // R.id.threeCardThree even if threeCardTwo is missing as well.
      id = R.id.threeCardOne;
      RoundConstraintLayout threeCardOne = ViewBindings.findChildViewById(rootView, id);
      if (threeCardOne == null) {
        break missingId;
      }

      id = R.id.threeCardThree;
      RoundConstraintLayout threeCardThree = ViewBindings.findChildViewById(rootView, id);
      if (threeCardThree == null) {
        break missingId;
      }

      id = R.id.threeCardTwo;
      RoundConstraintLayout threeCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (threeCardTwo == null) {
        break missingId;
      }

      return new CVpPvpContainerThreeBinding(rootView, threeCardOne, threeCardThree, threeCardTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpPvpContainerThreeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached to parent, and parent is what gets bound, so a null parent cannot
    // work here; the check fails early with a plain message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_vp_pvp_container_three, parent);
    return bind(parent);
  }
}
