/*
 * Binds the fragment_rank_main layout, a LinearLayout whose only bound child is the RecyclerView
 * rankRv. inflate builds the tree and calls bind, which returns a binding only if rankRv is found
 * and otherwise throws with its resource name.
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

public final class FragmentRankMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rankRv;

  private FragmentRankMainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rankRv) {
    this.rootView = rootView;
    this.rankRv = rankRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards only on request, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rank_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    // With a single view, the labeled block has one exit. A null rankRv skips the return and falls
    // through to the throw, where id is always R.id.rankRv.
    missingId: {
      id = R.id.rankRv;
      RecyclerView rankRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rankRv == null) {
        break missingId;
      }

      return new FragmentRankMainBinding((LinearLayout) rootView, rankRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
