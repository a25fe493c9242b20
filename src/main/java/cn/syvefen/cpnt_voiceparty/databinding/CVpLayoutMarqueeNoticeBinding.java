/*
 * Maps the marquee notice layout onto a horn ImageView and a MarqueeTextView under a
 * ConstraintLayout root. Callers either inflate, which creates the tree and forwards its root, or
 * call bind on a tree they already hold. Both paths end in the same id checks, so a binding exists
 * only when both children were found.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MarqueeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * 跑马灯通知
 */
public final class CVpLayoutMarqueeNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHorn;

  @NonNull
  public final MarqueeTextView tvMarquee;

  private CVpLayoutMarqueeNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHorn, @NonNull MarqueeTextView tvMarquee) {
    this.rootView = rootView;
    this.ivHorn = ivHorn;
    this.tvMarquee = tvMarquee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutMarqueeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent with no attachment. The root gets no
    // parent-derived layout params until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutMarqueeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params. Attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.c_vp_layout_marquee_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutMarqueeNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // ivHorn is checked before tvMarquee, so with both absent the error names ivHorn.
    missingId: {
      id = R.id.ivHorn;
      ImageView ivHorn = ViewBindings.findChildViewById(rootView, id);
      if (ivHorn == null) {
        break missingId;
      }

      id = R.id.tvMarquee;
      MarqueeTextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      // Reaching this return means both lookups succeeded, so neither field can be null.
      return new CVpLayoutMarqueeNoticeBinding((ConstraintLayout) rootView, ivHorn, tvMarquee);
    }
    // The id left in id is the one whose lookup failed. Its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
