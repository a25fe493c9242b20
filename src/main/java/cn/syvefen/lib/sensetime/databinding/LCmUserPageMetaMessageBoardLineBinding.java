/*
 * Binds the l_cm_user_page_meta_message_board_line layout: a LinearLayoutCompat root with one
 * required TextView, tvDesc. inflate creates the layout, and bind finds tvDesc below the root,
 * throwing a NullPointerException that names its id when it is absent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmUserPageMetaMessageBoardLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;
  @NonNull
  public final TextView tvDesc;

  private LCmUserPageMetaMessageBoardLineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static LCmUserPageMetaMessageBoardLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmUserPageMetaMessageBoardLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is the LinearLayoutCompat itself; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.l_cm_user_page_meta_message_board_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmUserPageMetaMessageBoardLineBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root cast happens only after tvDesc is found, so a root of another type with the child
      // present fails here with ClassCastException rather than the missing-view exception.
      return new LCmUserPageMetaMessageBoardLineBinding((LinearLayoutCompat) rootView, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
