/*
 * Binds the c_wn_match_text_adapter layout: a LinearLayout root exposed both through getRoot and
 * as llContainer, plus one required TextView. inflate creates the tree and calls bind. bind throws
 * NullPointerException naming tv_text if that child is absent.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnMatchTextAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvText;

  private CWnMatchTextAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnMatchTextAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnMatchTextAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_wn_match_text_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnMatchTextAdapterBinding bind(@NonNull View rootView) {
    // The container is the root itself, so the only check that can fail for it is this cast.
    LinearLayout llContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_text;
      // tv_text is the single lookup, so it is the only id the error message can ever name.
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView and llContainer refer to the same LinearLayout.
      return new CWnMatchTextAdapterBinding((LinearLayout) rootView, llContainer, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
