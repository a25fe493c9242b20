/*
 * Holds typed references to the views of the c_lg_question_page layout: four MateImageViews, a
 * LinearLayout, a ProgressBar, four RadioButtons, a RadioGroup and two TextViews, with the root
 * ConstraintLayout serving both as the root and as llLgQuestionPage. Either inflate overload
 * builds the view tree and hands it to bind. bind looks each child up by id in a fixed order and
 * constructs the binding only if every lookup succeeds. The references are final and set once, at
 * construction.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;

import androidx.viewbinding.ViewBindings;

public final class CLgQuestionPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MateImageView ivLgAnswerChoiceBg;

  @NonNull
  public final MateImageView ivLgAnswerHundanjunImage;

  @NonNull
  public final MateImageView ivLgQuestionPageBg;

  @NonNull
  public final MateImageView ivLgQuestionPageIcon;

  @NonNull
  public final LinearLayout llLgAnswerLastChoice;

  /**
   * This is the same object as rootView, not a separate child; bind casts the root itself into
   * this field, so no id lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout llLgQuestionPage;

  @NonNull
  public final ProgressBar pbLgAnswerChoiceProgress;

  /**
   * rbLgAnswerChoice1 through rbLgAnswerChoice4 are each looked up by their own id, separately
   * from rgLgAnswerChoice; bind does not check how these views are nested.
   */
  @NonNull
  public final RadioButton rbLgAnswerChoice1;

  @NonNull
  public final RadioButton rbLgAnswerChoice2;

  @NonNull
  public final RadioButton rbLgAnswerChoice3;

  @NonNull
  public final RadioButton rbLgAnswerChoice4;

  @NonNull
  public final RadioGroup rgLgAnswerChoice;

  @NonNull
  public final TextView tvLgAnswerChoiceIndex;

  @NonNull
  public final TextView tvLgQuestionPageTitle;

  /**
   * Only bind calls this private constructor, and only after all thirteen lookups have succeeded,
   * so every field it sets is non-null.
   */
  private CLgQuestionPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MateImageView ivLgAnswerChoiceBg,
      @NonNull MateImageView ivLgAnswerHundanjunImage, @NonNull MateImageView ivLgQuestionPageBg,
      @NonNull MateImageView ivLgQuestionPageIcon, @NonNull LinearLayout llLgAnswerLastChoice,
      @NonNull ConstraintLayout llLgQuestionPage, @NonNull ProgressBar pbLgAnswerChoiceProgress,
      @NonNull RadioButton rbLgAnswerChoice1, @NonNull RadioButton rbLgAnswerChoice2,
      @NonNull RadioButton rbLgAnswerChoice3, @NonNull RadioButton rbLgAnswerChoice4,
      @NonNull RadioGroup rgLgAnswerChoice, @NonNull TextView tvLgAnswerChoiceIndex,
      @NonNull TextView tvLgQuestionPageTitle) {
    this.rootView = rootView;
    this.ivLgAnswerChoiceBg = ivLgAnswerChoiceBg;
    this.ivLgAnswerHundanjunImage = ivLgAnswerHundanjunImage;
    this.ivLgQuestionPageBg = ivLgQuestionPageBg;
    this.ivLgQuestionPageIcon = ivLgQuestionPageIcon;
    this.llLgAnswerLastChoice = llLgAnswerLastChoice;
    this.llLgQuestionPage = llLgQuestionPage;
    this.pbLgAnswerChoiceProgress = pbLgAnswerChoiceProgress;
    this.rbLgAnswerChoice1 = rbLgAnswerChoice1;
    this.rbLgAnswerChoice2 = rbLgAnswerChoice2;
    this.rbLgAnswerChoice3 = rbLgAnswerChoice3;
    this.rbLgAnswerChoice4 = rbLgAnswerChoice4;
    this.rgLgAnswerChoice = rgLgAnswerChoice;
    this.tvLgAnswerChoiceIndex = tvLgAnswerChoiceIndex;
    this.tvLgQuestionPageTitle = tvLgQuestionPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CLgQuestionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CLgQuestionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.c_lg_question_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CLgQuestionPageBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just attempted, so after a break it names the view that
    // was missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error code after it.
    // Reaching the return at its end means all thirteen lookups succeeded.
    missingId: {
      id = R.id.iv_lg_answer_choice_bg;
      // If a view carries this id but is not a MateImageView, the cast throws ClassCastException
      // before the null check is reached.
      MateImageView ivLgAnswerChoiceBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first absence, so when several views are missing only the earliest one
      // in this order is reported.
      if (ivLgAnswerChoiceBg == null) {
        break missingId;
      }

      id = R.id.iv_lg_answer_hundanjun_image;
      MateImageView ivLgAnswerHundanjunImage = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLgAnswerHundanjunImage == null) {
        break missingId;
      }

      id = R.id.iv_lg_question_page_bg;
      MateImageView ivLgQuestionPageBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLgQuestionPageBg == null) {
        break missingId;
      }

      id = R.id.iv_lg_question_page_icon;
      MateImageView ivLgQuestionPageIcon = (MateImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLgQuestionPageIcon == null) {
        break missingId;
      }

      id = R.id.ll_lg_answer_last_choice;
      LinearLayout llLgAnswerLastChoice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLgAnswerLastChoice == null) {
        break missingId;
      }

      // The question page container is the root view itself.
      ConstraintLayout llLgQuestionPage = (ConstraintLayout) rootView;

      id = R.id.pb_lg_answer_choice_progress;
      ProgressBar pbLgAnswerChoiceProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLgAnswerChoiceProgress == null) {
        break missingId;
      }

      id = R.id.rb_lg_answer_choice_1;
      RadioButton rbLgAnswerChoice1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLgAnswerChoice1 == null) {
        break missingId;
      }

      id = R.id.rb_lg_answer_choice_2;
      RadioButton rbLgAnswerChoice2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLgAnswerChoice2 == null) {
        break missingId;
      }

      id = R.id.rb_lg_answer_choice_3;
      RadioButton rbLgAnswerChoice3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLgAnswerChoice3 == null) {
        break missingId;
      }

      id = R.id.rb_lg_answer_choice_4;
      RadioButton rbLgAnswerChoice4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLgAnswerChoice4 == null) {
        break missingId;
      }

      id = R.id.rg_lg_answer_choice;
      RadioGroup rgLgAnswerChoice = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgLgAnswerChoice == null) {
        break missingId;
      }

      id = R.id.tv_lg_answer_choice_index;
      TextView tvLgAnswerChoiceIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLgAnswerChoiceIndex == null) {
        break missingId;
      }

      id = R.id.tv_lg_question_page_title;
      TextView tvLgQuestionPageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLgQuestionPageTitle == null) {
        break missingId;
      }

      return new CLgQuestionPageBinding((ConstraintLayout) rootView, ivLgAnswerChoiceBg,
          ivLgAnswerHundanjunImage, ivLgQuestionPageBg, ivLgQuestionPageIcon, llLgAnswerLastChoice,
          llLgQuestionPage, pbLgAnswerChoiceProgress, rbLgAnswerChoice1, rbLgAnswerChoice2,
          rbLgAnswerChoice3, rbLgAnswerChoice4, rgLgAnswerChoice, tvLgAnswerChoiceIndex,
          tvLgQuestionPageTitle);
    }
    // Worked case: if rb_lg_answer_choice_3 is absent, eight lookups succeed, and the ninth sets
    // id to R.id.rb_lg_answer_choice_3 and breaks. getResourceName then turns that int into its
    // full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding; a caller either gets every
    // view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
