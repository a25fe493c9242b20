/*
 * Holds typed references to the views of a dialog layout: a LinearLayout root with a
 * DiscreteScrollView and three indicator ImageViews. Both inflate overloads end in bind. bind
 * looks up each child by ID and calls the private constructor only when all four are found, so an
 * instance never holds a null field. Callers keep the instance and reach the views through its
 * final fields and getRoot.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import androidx.viewbinding.ViewBindings;

public final class CMsNewMusicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscreteScrollView musicCategoryRv;

  @NonNull
  public final ImageView musicIndicatorOne;

  @NonNull
  public final ImageView musicIndicatorThree;

  @NonNull
  public final ImageView musicIndicatorTwo;

  private CMsNewMusicDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DiscreteScrollView musicCategoryRv, @NonNull ImageView musicIndicatorOne,
      @NonNull ImageView musicIndicatorThree, @NonNull ImageView musicIndicatorTwo) {
    this.rootView = rootView;
    this.musicCategoryRv = musicCategoryRv;
    this.musicIndicatorOne = musicIndicatorOne;
    this.musicIndicatorThree = musicIndicatorThree;
    this.musicIndicatorTwo = musicIndicatorTwo;
  }

  /**
   * The return type is narrowed from ViewBinding's View to LinearLayout, so callers can use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CMsNewMusicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CMsNewMusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the view is added by hand afterwards, so here the parent
    // only supplies layout params. Passing attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.c_ms_new_music_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CMsNewMusicDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    // Lookups run in a fixed order, and id is set before each one, so after a break it holds the
    // first missing ID. For example, if only music_indicator_one is absent, the exception names
    // music_indicator_one, and the two later lookups never run.
    missingId: {
      id = R.id.music_category_rv;
      // findChildViewById searches only the root's descendants. A view with this ID but another
      // class throws ClassCastException at this cast, so it is never reported as missing.
      DiscreteScrollView musicCategoryRv = (DiscreteScrollView) ViewBindings.findChildViewById(rootView, id);
      if (musicCategoryRv == null) {
        break missingId;
      }

      id = R.id.music_indicator_one;
      ImageView musicIndicatorOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (musicIndicatorOne == null) {
        break missingId;
      }

      id = R.id.music_indicator_three;
      ImageView musicIndicatorThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (musicIndicatorThree == null) {
        break missingId;
      }

      id = R.id.music_indicator_two;
      ImageView musicIndicatorTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (musicIndicatorTwo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a root of another
      // type fails here with ClassCastException.
      return new CMsNewMusicDialogBinding((LinearLayout) rootView, musicCategoryRv,
          musicIndicatorOne, musicIndicatorThree, musicIndicatorTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
