/*
 * Binds the online user count layout: a TextView for the count and a FrameLayout container under a
 * LinearLayout root. inflate creates the tree and passes the root to bind. bind returns a binding
 * only when both children resolve, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 派对-在线用户人数
 */
public final class CVpLayoutOnlineUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUserCount;

  @NonNull
  public final FrameLayout userContainer;

  private CVpLayoutOnlineUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUserCount,
      @NonNull FrameLayout userContainer) {
    this.rootView = rootView;
    this.tvUserCount = tvUserCount;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
    // The parameterless-parent form leaves the root unattached, with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides layout params only. Attaching is done by addView below, so a null parent
    // works only when attachToParent is false.
    View root = inflater.inflate(R.layout.c_vp_layout_online_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutOnlineUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tvUserCount is checked before userContainer. If both are absent, the error names
    // tvUserCount.
    missingId: {
      id = R.id.tvUserCount;
      TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.userContainer;
      FrameLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      // The LinearLayout cast applies to the root. A root of another type throws
      // ClassCastException at this point, after both lookups have already passed.
      return new CVpLayoutOnlineUserBinding((LinearLayout) rootView, tvUserCount, userContainer);
    }
    // The failing id becomes a full resource name, for example ending in id/userContainer when
    // only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
