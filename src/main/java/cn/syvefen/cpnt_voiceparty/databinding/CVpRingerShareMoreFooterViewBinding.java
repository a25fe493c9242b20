/*
 * Gives typed access to a footer holding a single signature text under a LinearLayout root.
 * inflate produces the view and attaches it to a parent only on request. bind checks that the one
 * required child exists before wrapping it together with the root.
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

public final class CVpRingerShareMoreFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView signature;

  private CVpRingerShareMoreFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView signature) {
    this.rootView = rootView;
    this.signature = signature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpRingerShareMoreFooterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.signature;
      // This is the only lookup, so on failure id is always R.id.signature, and the exception
      // names that id.
      TextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout. getRoot
      // then returns this same object, typed as LinearLayout.
      return new CVpRingerShareMoreFooterViewBinding((LinearLayout) rootView, signature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpRingerShareMoreFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpRingerShareMoreFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only shapes the root's layout params.
    // Adding the root to parent happens in the next step.
    View root = inflater.inflate(R.layout.c_vp_ringer_share_more_footer_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
