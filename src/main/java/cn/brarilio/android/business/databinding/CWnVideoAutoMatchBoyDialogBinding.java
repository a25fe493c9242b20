/*
 * Gives typed access to the views of the c_wn_video_auto_match_boy_dialog layout. Callers either
 * use an inflate overload, which ends in bind, or call bind on a view that is already inflated.
 * bind looks up nine children by id and builds the binding only when all of them are present. A
 * missing child stops the lookups and throws a NullPointerException naming its resource. All view
 * fields are final, so the binding keeps exactly the views found at bind time.
 */
package cn.brarilio.android.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.brarilio.android.business.R;

import androidx.viewbinding.ViewBindings;

public final class CWnVideoAutoMatchBoyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout csAvatarLine;

  @NonNull
  public final MateImageView ivClose;

  @NonNull
  public final MateImageView mivAvatarMine;

  @NonNull
  public final MateImageView mivAvatarOther;

  @NonNull
  public final MateImageView mivAvatarOtherCover;

  @NonNull
  public final TextView tvJumpToSeeHer;

  @NonNull
  public final TextView tvNickMatchedName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoMatch;

  private CWnVideoAutoMatchBoyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout csAvatarLine, @NonNull MateImageView ivClose,
      @NonNull MateImageView mivAvatarMine, @NonNull MateImageView mivAvatarOther,
      @NonNull MateImageView mivAvatarOtherCover, @NonNull TextView tvJumpToSeeHer,
      @NonNull TextView tvNickMatchedName, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoMatch) {
    this.rootView = rootView;
    this.csAvatarLine = csAvatarLine;
    this.ivClose = ivClose;
    this.mivAvatarMine = mivAvatarMine;
    this.mivAvatarOther = mivAvatarOther;
    this.mivAvatarOtherCover = mivAvatarOtherCover;
    this.tvJumpToSeeHer = tvJumpToSeeHer;
    this.tvNickMatchedName = tvNickMatchedName;
    this.tvTitle = tvTitle;
    this.tvVideoMatch = tvVideoMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CWnVideoAutoMatchBoyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the dialog view detached, with no parent to resolve its root layout_ attributes
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CWnVideoAutoMatchBoyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than passed through, so bind always
    // receives the layout's own root view; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.c_wn_video_auto_match_boy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CWnVideoAutoMatchBoyDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters. findChildViewById searches
      // the whole subtree under rootView, so children nested in intermediate layouts are found
      // too.
      id = R.id.cs_avatar_line;
      ConstraintLayout csAvatarLine = ViewBindings.findChildViewById(rootView, id);
      if (csAvatarLine == null) {
        break missingId;
      }

      id = R.id.iv_close;
      MateImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.miv_avatar_mine;
      MateImageView mivAvatarMine = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatarMine == null) {
        break missingId;
      }

      id = R.id.miv_avatar_other;
      MateImageView mivAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatarOther == null) {
        break missingId;
      }

      id = R.id.miv_avatar_other_cover;
      MateImageView mivAvatarOtherCover = ViewBindings.findChildViewById(rootView, id);
      if (mivAvatarOtherCover == null) {
        break missingId;
      }

      id = R.id.tv_jump_to_see_her;
      TextView tvJumpToSeeHer = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpToSeeHer == null) {
        break missingId;
      }

      id = R.id.tv_nick_matched_name;
      TextView tvNickMatchedName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickMatchedName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_match;
      TextView tvVideoMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMatch == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up, so a root of any other type fails this
      // cast with ClassCastException.
      return new CWnVideoAutoMatchBoyDialogBinding((LinearLayout) rootView, csAvatarLine, ivClose,
          mivAvatarMine, mivAvatarOther, mivAvatarOtherCover, tvJumpToSeeHer, tvNickMatchedName,
          tvTitle, tvVideoMatch);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message;
    // an id these resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
