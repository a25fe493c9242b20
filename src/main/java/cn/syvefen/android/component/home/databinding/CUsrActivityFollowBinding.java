/*
 * Binds the follow screen layout, a CoordinatorLayout root with one ViewPager, to a typed holder.
 * Inflating goes through bind, which finds the pager by id and throws with its resource name if it
 * is absent.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrActivityFollowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private CUsrActivityFollowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsrActivityFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrActivityFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_usr_activity_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrActivityFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is camel-case viewPager, so the layout must use exactly that name.
      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type throws ClassCastException here.
      return new CUsrActivityFollowBinding((CoordinatorLayout) rootView, viewPager);
    }
    // The only lookup is viewPager, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
