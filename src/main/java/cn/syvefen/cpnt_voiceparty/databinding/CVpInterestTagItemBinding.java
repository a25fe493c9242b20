/*
 * Binds the c_vp_interest_tag_item layout, a LinearLayout root holding a RecyclerView and a
 * TextView, to typed fields. Inflation ends in bind, which finds rvChannel and then tvGroup. bind
 * throws naming the first of them that is absent, so a returned binding has both set.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpInterestTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup is typed, so the view under this id must be a RecyclerView or bind throws
   * ClassCastException. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final TextView tvGroup;

  private CVpInterestTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChannel, @NonNull TextView tvGroup) {
    this.rootView = rootView;
    this.rvChannel = rvChannel;
    this.tvGroup = tvGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpInterestTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, so no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpInterestTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is for layout params only. addView below makes a non-null parent a precondition
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_interest_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpInterestTagItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rvChannel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new CVpInterestTagItemBinding((LinearLayout) rootView, rvChannel, tvGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
