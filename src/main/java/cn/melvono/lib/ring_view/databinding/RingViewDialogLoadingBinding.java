/*
 * Binds the four required children of the ring_view_dialog_loading layout, a Lottie animation view
 * and two text views among them, to final fields under a LinearLayout root. Inflation hands the
 * new root to bind, which checks the children in declaration order. bind stops at the first absent
 * child and throws a NullPointerException naming it. Otherwise it returns a holder whose fields
 * are all non-null.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class RingViewDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogLoadingView;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView tvTipSubTitle;

  @NonNull
  public final TextView tvTipTitle;

  private RingViewDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogLoadingView, @NonNull LottieAnimationView progressBar,
      @NonNull TextView tvTipSubTitle, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.progressBar = progressBar;
    this.tvTipSubTitle = tvTipSubTitle;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingViewDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingViewDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so parent can still supply layout parameters. addView then runs only
    // on request, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ring_view_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingViewDialogLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.dialog_loading_view;
      LinearLayout dialogLoadingView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The view under this id is cast to LottieAnimationView, so a view of any other class here
      // throws ClassCastException rather than being reported missing.
      LottieAnimationView progressBar = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTipSubTitle;
      TextView tvTipSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up. dialogLoadingView is found by its own id and is kept as a
      // separate reference from the root.
      return new RingViewDialogLoadingBinding((LinearLayout) rootView, dialogLoadingView,
          progressBar, tvTipSubTitle, tvTipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
