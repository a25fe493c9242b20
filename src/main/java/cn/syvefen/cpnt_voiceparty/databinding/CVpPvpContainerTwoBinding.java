/*
 * Binds the two card views of c_vp_pvp_container_two, which inflate attaches directly to a
 * required parent before binding that parent as the root. bind fetches doubleCardOne and then
 * doubleCardTwo by id. It throws a NullPointerException naming the first one absent.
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

public final class CVpPvpContainerTwoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundConstraintLayout doubleCardOne;

  @NonNull
  public final RoundConstraintLayout doubleCardTwo;

  private CVpPvpContainerTwoBinding(@NonNull View rootView,
      @NonNull RoundConstraintLayout doubleCardOne, @NonNull RoundConstraintLayout doubleCardTwo) {
    this.rootView = rootView;
    this.doubleCardOne = doubleCardOne;
    this.doubleCardTwo = doubleCardTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPvpContainerTwoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If doubleCardOne is found but doubleCardTwo is not, id has already moved on to
      // R.id.doubleCardTwo, and that is the name reported.
      id = R.id.doubleCardOne;
      RoundConstraintLayout doubleCardOne = ViewBindings.findChildViewById(rootView, id);
      if (doubleCardOne == null) {
        break missingId;
      }

      id = R.id.doubleCardTwo;
      RoundConstraintLayout doubleCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (doubleCardTwo == null) {
        break missingId;
      }

      return new CVpPvpContainerTwoBinding(rootView, doubleCardOne, doubleCardTwo);
    }
    // getResourceName converts the numeric id left by the break into a readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpPvpContainerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // No attach flag is passed, so a non-null parent receives the inflated children. The binding
    // therefore wraps parent rather than a separate root.
    inflater.inflate(R.layout.c_vp_pvp_container_two, parent);
    return bind(parent);
  }
}
