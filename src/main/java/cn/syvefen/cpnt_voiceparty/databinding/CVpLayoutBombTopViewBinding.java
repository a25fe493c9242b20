/*
 * Binds the bomb top bar layout, which holds a background view, a timer text and a title text.
 * inflate adds the layout's content to a required parent and binds the parent as the root. bind
 * looks up the three children in order and throws naming the first one that is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutBombTopViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View ivTopBg;

  @NonNull
  public final TextView tvTopTimer;

  @NonNull
  public final TextView tvTopTitle;

  private CVpLayoutBombTopViewBinding(@NonNull View rootView, @NonNull View ivTopBg,
      @NonNull TextView tvTopTimer, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.tvTopTimer = tvTopTimer;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutBombTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because parent is both where the views go and the root bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.c_vp_layout_bomb_top_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutBombTopViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivTopBg;
      // ivTopBg is typed as plain View, so any view class with this id is accepted; code that
      // needs ImageView methods must cast it.
      View ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tvTopTimer;
      TextView tvTopTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTimer == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field is non-null.
      return new CVpLayoutBombTopViewBinding(rootView, ivTopBg, tvTopTimer, tvTopTitle);
    }
    // id holds whichever lookup failed last, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
