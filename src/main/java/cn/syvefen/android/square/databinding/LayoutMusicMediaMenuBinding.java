/*
 * Binds the music media menu layout: a LinearLayout root with five required descendants, namely a
 * FrameLayout, two LinearLayouts, a RelativeLayout and an ImageView. The inflate overloads create
 * the tree and pass its root to bind. bind finds the five views by ID in a fixed order and either
 * builds the holder or throws a NullPointerException naming the first absent ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutMusicMediaMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout boardContainer;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RelativeLayout pagerLayout;

  @NonNull
  public final ImageView tabEmoji;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LayoutMusicMediaMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout boardContainer, @NonNull LinearLayout inputBar,
      @NonNull LinearLayout llInput, @NonNull RelativeLayout pagerLayout,
      @NonNull ImageView tabEmoji) {
    this.rootView = rootView;
    this.boardContainer = boardContainer;
    this.inputBar = inputBar;
    this.llInput = llInput;
    this.pagerLayout = pagerLayout;
    this.tabEmoji = tabEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicMediaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: without a parent, the root's layout_ attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicMediaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.layout_music_media_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicMediaMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id tracks the lookup in progress; e.g. if input_bar is absent, the break leaves id equal
      // to R.id.input_bar and llInput is never searched.
      id = R.id.board_container;
      FrameLayout boardContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (boardContainer == null) {
        break missingId;
      }

      id = R.id.input_bar;
      LinearLayout inputBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.pagerLayout;
      RelativeLayout pagerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.tab_emoji;
      ImageView tabEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tabEmoji == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a LinearLayout; the two
      // LinearLayout arguments must stay in constructor order.
      return new LayoutMusicMediaMenuBinding((LinearLayout) rootView, boardContainer, inputBar,
          llInput, pagerLayout, tabEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
