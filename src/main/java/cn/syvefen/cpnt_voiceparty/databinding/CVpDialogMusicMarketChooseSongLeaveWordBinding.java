/*
 * Binds the six children of the choose-song leave-word dialog layout to typed final fields under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind, which resolves the
 * children in declaration order and throws on the first missing one. Because of this, an instance
 * exists only when all six are present.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogMusicMarketChooseSongLeaveWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so when several children are absent the exception names this one.
   */
  @NonNull
  public final EditText edtLeaveWord;

  @NonNull
  public final ImageView imgBack;

  /**
   * Plain View with no cast in bind; its resource id is slide_bar, not the field name.
   */
  @NonNull
  public final View slideBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNumPrompt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after every argument has passed its null check.
   */
  private CVpDialogMusicMarketChooseSongLeaveWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtLeaveWord, @NonNull ImageView imgBack, @NonNull View slideBar,
      @NonNull TextView tvConfirm, @NonNull TextView tvNumPrompt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edtLeaveWord = edtLeaveWord;
    this.imgBack = imgBack;
    this.slideBar = slideBar;
    this.tvConfirm = tvConfirm;
    this.tvNumPrompt = tvNumPrompt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater applies none of the top view's layout_ attributes as
   * layout parameters.
   */
  @NonNull
  public static CVpDialogMusicMarketChooseSongLeaveWordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongLeaveWordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment is done separately so that bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.c_vp_dialog_music_market_choose_song_leave_word, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogMusicMarketChooseSongLeaveWordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // On failure, id keeps the last id tried. For example, if tvNumPrompt is absent, edtLeaveWord,
    // imgBack, slideBar and tvConfirm resolve, id stays R.id.tvNumPrompt, and tvTitle is never
    // checked.
    missingId: {
      id = R.id.edtLeaveWord;
      EditText edtLeaveWord = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtLeaveWord == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.slide_bar;
      View slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvNumPrompt;
      TextView tvNumPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumPrompt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout comes after all children resolve, so a wrong root
      // type surfaces as ClassCastException only when nothing is missing.
      return new CVpDialogMusicMarketChooseSongLeaveWordBinding((ConstraintLayout) rootView,
          edtLeaveWord, imgBack, slideBar, tvConfirm, tvNumPrompt, tvTitle);
    }
    // The full resource name from getResourceName goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
