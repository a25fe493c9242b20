/*
 * Binds tabbar_layout to a RelativeLayout root plus two ImageViews, btnBack and btnOpen, and two
 * TextViews, commit and xiangce. A caller either uses an inflate overload or passes an already
 * inflated view to bind. Either way bind checks the four children in turn and throws on the first
 * missing one, so every public field of a returned instance is set.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

/**
 * TabBar布局
 */
public final class TabbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnOpen;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView xiangce;

  private TabbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnOpen, @NonNull TextView commit, @NonNull TextView xiangce) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOpen = btnOpen;
    this.commit = commit;
    this.xiangce = xiangce;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the layout_ attributes on the root of
    // tabbar_layout into layout params. Whoever later adds this view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added just below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tabbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is stored before each search, so an early exit reports exactly the child that failed. If
    // a layout lacks both commit and xiangce, only commit is reported, because it is checked
    // first.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_open;
      ImageView btnOpen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.xiangce;
      TextView xiangce = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xiangce == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a RelativeLayout.
      return new TabbarLayoutBinding((RelativeLayout) rootView, btnBack, btnOpen, commit, xiangce);
    }
    // This line is reached only through a break, and id then holds the ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
