/*
 * Binds c_vp_pvp_settle_loading, whose LinearLayout root holds one TextView, tvResult. The inflate
 * overloads create the root, attach it to a parent only on request, and call bind. bind locates
 * tvResult by id, casts the root, and throws a NullPointerException naming the id if the text view
 * is missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpPvpSettleLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvResult;

  private CVpPvpSettleLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpPvpSettleLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the result is a detached root lacking parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpPvpSettleLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so parent may be null only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.c_vp_pvp_settle_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpPvpSettleLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Requires the inflated or supplied root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new CVpPvpSettleLoadingBinding((LinearLayout) rootView, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
