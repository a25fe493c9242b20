/*
 * Wraps the c_vp_fra_my_clue layout: a ConstraintLayout root with an EditText, a RecyclerView and
 * a TextView. inflate inflates the layout and passes its root to bind, which resolves each child
 * in turn. If one cannot be found, bind fails with a NullPointerException naming the first one
 * missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFraMyClueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind takes it by casting rootView, since the child lookup does not
   * match the root itself.
   */
  @NonNull
  public final ConstraintLayout clueRoot;

  @NonNull
  public final EditText etClue;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvPublishClue;

  private CVpFraMyClueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clueRoot, @NonNull EditText etClue,
      @NonNull RecyclerView recycleView, @NonNull TextView tvPublishClue) {
    this.rootView = rootView;
    this.clueRoot = clueRoot;
    this.etClue = etClue;
    this.recycleView = recycleView;
    this.tvPublishClue = tvPublishClue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpFraMyClueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpFraMyClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent, if given, only sets layout parameters. The view
    // is added by hand below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.c_vp_fra_my_clue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpFraMyClueBinding bind(@NonNull View rootView) {
    ConstraintLayout clueRoot = (ConstraintLayout) rootView;

    int id;
    // Lookups run in the order etClue, recycleView, tvPublishClue, and id is updated before each
    // one, so if several are absent the message names the first in this order.
    missingId: {
      id = R.id.etClue;
      EditText etClue = ViewBindings.findChildViewById(rootView, id);
      if (etClue == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tvPublishClue;
      TextView tvPublishClue = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishClue == null) {
        break missingId;
      }

      return new CVpFraMyClueBinding((ConstraintLayout) rootView, clueRoot, etClue, recycleView,
          tvPublishClue);
    }
    // getResourceName gives the full resource name for the id, in the form package:id/etClue,
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
