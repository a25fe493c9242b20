/*
 * Binds a dialog layout whose RelativeLayout root is exposed twice, as the private root and as
 * rlMusic, alongside one RecyclerView, rvStyle. inflate creates the tree and passes it to bind.
 * bind takes rlMusic straight from the root and looks up only rv_style.
 */
package cn.melvono.lib.ring_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.R;

import androidx.viewbinding.ViewBindings;

public final class DialogMusicStyleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the root, because bind assigns it from rootView rather than by an
   * id lookup.
   */
  @NonNull
  public final RelativeLayout rlMusic;

  @NonNull
  public final RecyclerView rvStyle;

  private DialogMusicStyleListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMusic, @NonNull RecyclerView rvStyle) {
    this.rootView = rootView;
    this.rlMusic = rlMusic;
    this.rvStyle = rvStyle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicStyleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the RelativeLayout root itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.dialog_music_style_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicStyleListBinding bind(@NonNull View rootView) {
    // The root view itself is the music layout; only the list has to be looked up.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if rv_style exists.
      RelativeLayout rlMusic = (RelativeLayout) rootView;

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      // This is the only way out of the block, so id is always R.id.rv_style when the exception
      // below is built.
      if (rvStyle == null) {
        break missingId;
      }

      return new DialogMusicStyleListBinding((RelativeLayout) rootView, rlMusic, rvStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
