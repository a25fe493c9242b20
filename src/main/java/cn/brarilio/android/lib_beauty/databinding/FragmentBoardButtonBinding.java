/*
 * Inflates a LinearLayout holding a RecyclerView and a title TextView and exposes both beside the
 * root. inflate creates the tree and defers to bind. bind finds the two children by id, list first
 * and then title, and builds the holder only when both exist; otherwise it throws naming the first
 * absent id.
 */
package cn.brarilio.android.lib_beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.brarilio.android.lib_beauty.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentBoardButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAlgorithmBoard;

  @NonNull
  public final TextView tvTitleAlgorithmBoard;

  private FragmentBoardButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAlgorithmBoard, @NonNull TextView tvTitleAlgorithmBoard) {
    this.rootView = rootView;
    this.rvAlgorithmBoard = rvAlgorithmBoard;
    this.tvTitleAlgorithmBoard = tvTitleAlgorithmBoard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the addView below decides attachment; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_board_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoardButtonBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception,
    // with id holding whichever lookup failed.
    missingId: {
      id = R.id.rv_algorithm_board;
      RecyclerView rvAlgorithmBoard = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAlgorithmBoard == null) {
        break missingId;
      }

      id = R.id.tv_title_algorithm_board;
      TextView tvTitleAlgorithmBoard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAlgorithmBoard == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentBoardButtonBinding((LinearLayout) rootView, rvAlgorithmBoard,
          tvTitleAlgorithmBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
