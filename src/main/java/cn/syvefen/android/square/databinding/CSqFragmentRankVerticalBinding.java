/*
 * Binds a layout made of a LinearLayout root around a single RecyclerView. inflate passes the new
 * view to bind, which returns an instance only if the rankRv child is found, and otherwise throws
 * with that ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqFragmentRankVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rankRv;

  private CSqFragmentRankVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rankRv) {
    this.rootView = rootView;
    this.rankRv = rankRv;
  }

  /**
   * The narrowed return type gives callers the LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CSqFragmentRankVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CSqFragmentRankVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the parent is used only for layout
    // params. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.c_sq_fragment_rank_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CSqFragmentRankVerticalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // With a single lookup, any failure reports rankRv. This ID constant is camel-case, unlike
      // the snake_case IDs in the other bindings.
      id = R.id.rankRv;
      RecyclerView rankRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rankRv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child is found, so a wrong root type
      // surfaces as ClassCastException rather than a missing-view error.
      return new CSqFragmentRankVerticalBinding((LinearLayout) rootView, rankRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
