/*
 * Wraps the act_ai_reader_view layout: inflate builds the view tree and hands it to bind, which
 * finds six required children by id and stores them with the root in final fields. Callers use
 * inflate, or bind on a view they already have, and getRoot returns the root ConstraintLayout. A
 * missing child stops binding with an exception naming that id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ActAiReaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomCard;

  @NonNull
  public final RecyclerView rvMusicCard;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  /**
   * Private so that instances come only from bind, which has already checked every child for null.
   */
  private ActAiReaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomCard, @NonNull RecyclerView rvMusicCard,
      @NonNull TextView tvIgnore, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.clBottomCard = clBottomCard;
    this.rvMusicCard = rvMusicCard;
    this.tvIgnore = tvIgnore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAiReaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAiReaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent's layout params apply to root,
    // while the attach decision is left to the next step.
    View root = inflater.inflate(R.layout.act_ai_reader_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAiReaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, and a null result breaks out of this block with
    // id still naming the view not found; for example, a missing tv_sub_title skips tv_title and
    // tv_use, and the message reports tv_sub_title.
    missingId: {
      id = R.id.cl_bottom_card;
      ConstraintLayout clBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (clBottomCard == null) {
        break missingId;
      }

      id = R.id.rv_music_card;
      RecyclerView rvMusicCard = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicCard == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActAiReaderViewBinding((ConstraintLayout) rootView, clBottomCard, rvMusicCard,
          tvIgnore, tvSubTitle, tvTitle, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
