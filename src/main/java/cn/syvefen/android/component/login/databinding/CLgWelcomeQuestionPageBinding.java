/*
 * Binds the c_lg_welcome_question_page layout to two required children, a LinearLayout and a
 * MateImageView. The root ConstraintLayout doubles as clLgWelcomeQuestionPage. The inflate
 * overloads create the tree and pass it to bind, which casts the root, then looks the two children
 * up by id in order and throws on the first one absent.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

public final class CLgWelcomeQuestionPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, taken from the root itself rather than found by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clLgWelcomeQuestionPage;

  @NonNull
  public final LinearLayout llLgPressAnyAreaToContinue;

  @NonNull
  public final MateImageView mivLgWelcomeQuestionPage;

  private CLgWelcomeQuestionPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLgWelcomeQuestionPage,
      @NonNull LinearLayout llLgPressAnyAreaToContinue,
      @NonNull MateImageView mivLgWelcomeQuestionPage) {
    this.rootView = rootView;
    this.clLgWelcomeQuestionPage = clLgWelcomeQuestionPage;
    this.llLgPressAnyAreaToContinue = llLgPressAnyAreaToContinue;
    this.mivLgWelcomeQuestionPage = mivLgWelcomeQuestionPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CLgWelcomeQuestionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CLgWelcomeQuestionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_lg_welcome_question_page, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CLgWelcomeQuestionPageBinding bind(@NonNull View rootView) {
    // The root cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when both children exist.
    final ConstraintLayout clLgWelcomeQuestionPage = (ConstraintLayout) rootView;
    int id;

    id = R.id.ll_lg_press_any_area_to_continue;
    LinearLayout llLgPressAnyAreaToContinue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    // Each check throws at once instead of collecting failures, so if both children are missing
    // the message names only ll_lg_press_any_area_to_continue.
    if (llLgPressAnyAreaToContinue == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    id = R.id.miv_lg_welcome_question_page;
    MateImageView mivLgWelcomeQuestionPage = (MateImageView) ViewBindings.findChildViewById(rootView, id);
    if (mivLgWelcomeQuestionPage == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    // rootView is passed twice, as the root and as clLgWelcomeQuestionPage, so both fields refer
    // to the same layout.
    return new CLgWelcomeQuestionPageBinding((ConstraintLayout) rootView, clLgWelcomeQuestionPage,
        llLgPressAnyAreaToContinue, mivLgWelcomeQuestionPage);
  }
}
