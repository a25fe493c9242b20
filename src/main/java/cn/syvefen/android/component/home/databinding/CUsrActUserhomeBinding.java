/*
 * Binds the user home layout, a RelativeLayout root with a UserHomeNextView, a FrameLayout
 * container, a Lottie animation view and a RingLeftSlideViewPager, to typed fields. inflate
 * creates the tree and passes it to bind, which finds the four children by id in order and builds
 * the holder only when all exist. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.RingLeftSlideViewPager;
import cn.syvefen.android.component.home.user.view.UserHomeNextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CUsrActUserhomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserHomeNextView cUsrNextView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LottieAnimationView userLeftSlideLottie;

  @NonNull
  public final RingLeftSlideViewPager viewpager;

  private CUsrActUserhomeBinding(@NonNull RelativeLayout rootView,
      @NonNull UserHomeNextView cUsrNextView, @NonNull FrameLayout container,
      @NonNull LottieAnimationView userLeftSlideLottie, @NonNull RingLeftSlideViewPager viewpager) {
    this.rootView = rootView;
    this.cUsrNextView = cUsrNextView;
    this.container = container;
    this.userLeftSlideLottie = userLeftSlideLottie;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUsrActUserhomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrActUserhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.c_usr_act_userhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrActUserhomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the view that was
      // missing.
      id = R.id.c_usr_next_view;
      // The view under c_usr_next_view must be a UserHomeNextView; a different class throws
      // ClassCastException rather than the missing-view error.
      UserHomeNextView cUsrNextView = (UserHomeNextView) ViewBindings.findChildViewById(rootView, id);
      if (cUsrNextView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.user_left_slide_lottie;
      LottieAnimationView userLeftSlideLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (userLeftSlideLottie == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The pager field has the custom RingLeftSlideViewPager type, so a plain ViewPager under
      // this id would fail the cast.
      RingLeftSlideViewPager viewpager = (RingLeftSlideViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point; a root of another type fails after
      // all four lookups have passed.
      return new CUsrActUserhomeBinding((RelativeLayout) rootView, cUsrNextView, container,
          userLeftSlideLottie, viewpager);
    }
    // If both the container and the pager are absent, only container is reported, because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
