/*
 * Gives typed access to one room history list item, which is a single name text under a
 * LinearLayout root. inflate creates the item and attaches it to a parent only on request. bind
 * checks that the text is present and then wraps it together with the root.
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

public final class CVpRoomHistoryNameItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHistoryName;

  private CVpRoomHistoryNameItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHistoryName) {
    this.rootView = rootView;
    this.tvHistoryName = tvHistoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpRoomHistoryNameItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_history_name;
      // This is the only lookup, so on failure id is always R.id.tv_history_name, and that name
      // appears in the exception.
      TextView tvHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout. The check
      // only happens after the text view has been found.
      return new CVpRoomHistoryNameItemLayoutBinding((LinearLayout) rootView, tvHistoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CVpRoomHistoryNameItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the item stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpRoomHistoryNameItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params, for example when building an item
    // for a list. Attaching is done separately and only if requested.
    View root = inflater.inflate(R.layout.c_vp_room_history_name_item_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }
}
