/*
 * Binds the paipai progress bar views: four PaiPaiNodeView level nodes, three plain split Views, a
 * ConstraintLayout background, two ImageViews and a RoundCornerImageView cover. Like the music
 * banner binding, inflate requires a parent, inflates straight into it and binds against that
 * parent, so getRoot() is the caller's view. bind resolves all eleven children in alphabetical
 * field order and stops at the first one missing. A returned binding therefore has every field
 * set.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.PaiPaiNodeView;
import cn.syvefen.lib.widget.view.RoundCornerImageView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutPaipaiProgressBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The four level nodes are declared, looked up and passed in alphabetical order: Four, One,
   * Three, Two. Constructor arguments must keep that order.
   */
  @NonNull
  public final PaiPaiNodeView levelFour;

  @NonNull
  public final PaiPaiNodeView levelOne;

  @NonNull
  public final PaiPaiNodeView levelThree;

  @NonNull
  public final PaiPaiNodeView levelTwo;

  @NonNull
  public final ConstraintLayout llPrBg;

  @NonNull
  public final ImageView lottiePb;

  @NonNull
  public final ImageView pBotIv;

  /**
   * The cover uses RoundCornerImageView from the shared widget library. The view under p_cover_iv
   * must be of that class for the generic lookup to assign.
   */
  @NonNull
  public final RoundCornerImageView pCoverIv;

  /**
   * The split fields are typed as plain View, so any view class under these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View splitOne;

  @NonNull
  public final View splitThree;

  @NonNull
  public final View splitTwo;

  private CVpLayoutPaipaiProgressBarBinding(@NonNull View rootView,
      @NonNull PaiPaiNodeView levelFour, @NonNull PaiPaiNodeView levelOne,
      @NonNull PaiPaiNodeView levelThree, @NonNull PaiPaiNodeView levelTwo,
      @NonNull ConstraintLayout llPrBg, @NonNull ImageView lottiePb, @NonNull ImageView pBotIv,
      @NonNull RoundCornerImageView pCoverIv, @NonNull View splitOne, @NonNull View splitThree,
      @NonNull View splitTwo) {
    this.rootView = rootView;
    this.levelFour = levelFour;
    this.levelOne = levelOne;
    this.levelThree = levelThree;
    this.levelTwo = levelTwo;
    this.llPrBg = llPrBg;
    this.lottiePb = lottiePb;
    this.pBotIv = pBotIv;
    this.pCoverIv = pCoverIv;
    this.splitOne = splitOne;
    this.splitThree = splitThree;
    this.splitTwo = splitTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutPaipaiProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent". Without a parent there is
    // nothing to inflate into or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent. bind then searches parent,
    // not a separately returned view.
    inflater.inflate(R.layout.c_vp_layout_paipai_progress_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CVpLayoutPaipaiProgressBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run levelFour, levelOne, levelThree, levelTwo, llPrBg, lottiePb, p_bot_iv,
    // p_cover_iv, splitOne, splitThree, splitTwo. If levelOne and levelTwo are both absent,
    // levelFour passes and id holds levelOne when the block exits.
    missingId: {
      id = R.id.levelFour;
      PaiPaiNodeView levelFour = ViewBindings.findChildViewById(rootView, id);
      if (levelFour == null) {
        break missingId;
      }

      id = R.id.levelOne;
      PaiPaiNodeView levelOne = ViewBindings.findChildViewById(rootView, id);
      if (levelOne == null) {
        break missingId;
      }

      id = R.id.levelThree;
      PaiPaiNodeView levelThree = ViewBindings.findChildViewById(rootView, id);
      if (levelThree == null) {
        break missingId;
      }

      id = R.id.levelTwo;
      PaiPaiNodeView levelTwo = ViewBindings.findChildViewById(rootView, id);
      if (levelTwo == null) {
        break missingId;
      }

      id = R.id.llPrBg;
      ConstraintLayout llPrBg = ViewBindings.findChildViewById(rootView, id);
      if (llPrBg == null) {
        break missingId;
      }

      id = R.id.lottiePb;
      ImageView lottiePb = ViewBindings.findChildViewById(rootView, id);
      if (lottiePb == null) {
        break missingId;
      }

      // The ids p_bot_iv and p_cover_iv use underscores, while the fields are pBotIv and pCoverIv.
      id = R.id.p_bot_iv;
      ImageView pBotIv = ViewBindings.findChildViewById(rootView, id);
      if (pBotIv == null) {
        break missingId;
      }

      id = R.id.p_cover_iv;
      RoundCornerImageView pCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (pCoverIv == null) {
        break missingId;
      }

      id = R.id.splitOne;
      View splitOne = ViewBindings.findChildViewById(rootView, id);
      if (splitOne == null) {
        break missingId;
      }

      id = R.id.splitThree;
      View splitThree = ViewBindings.findChildViewById(rootView, id);
      if (splitThree == null) {
        break missingId;
      }

      id = R.id.splitTwo;
      View splitTwo = ViewBindings.findChildViewById(rootView, id);
      if (splitTwo == null) {
        break missingId;
      }

      // rootView stays typed as View because it is the caller's parent. No cast is applied, unlike
      // the bindings whose root comes from the layout itself.
      return new CVpLayoutPaipaiProgressBarBinding(rootView, levelFour, levelOne, levelThree,
          levelTwo, llPrBg, lottiePb, pBotIv, pCoverIv, splitOne, splitThree, splitTwo);
    }
    // The exception names the first missing id in the order above, as a full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
