/*
 * Binds the lyric layout, whose only required child is the RecyclerView rvLrc. inflate builds the
 * tree and passes its root to bind. bind checks for rvLrc and returns a binding rooted at the
 * ConstraintLayout, or throws with the resource name of rvLrc when it is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * 派对歌词View
 */
public final class CVpLayoutLyricViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLrc;

  private CVpLayoutLyricViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLrc) {
    this.rootView = rootView;
    this.rvLrc = rvLrc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutLyricViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutLyricViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params type to the inflated root but is not attached to here.
    // The check below does the attaching, so passing true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.c_vp_layout_lyric_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutLyricViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single required child, the labeled block has only one exit, and that exit always
    // reports rvLrc.
    missingId: {
      id = R.id.rvLrc;
      RecyclerView rvLrc = ViewBindings.findChildViewById(rootView, id);
      if (rvLrc == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type throws ClassCastException here
      // rather than the NullPointerException below.
      return new CVpLayoutLyricViewBinding((ConstraintLayout) rootView, rvLrc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
