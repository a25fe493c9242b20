/*
 * Exposes nine children of a ConstraintLayout inflated from
 * R.layout.c_vp_create_item_provider_layout: rounded and plain images, titles, two FrameLayout
 * containers and a KToolMatchListItemView. The flow is inflate, an optional addView to the parent,
 * then bind. bind resolves each child by ID in declaration order and only then calls the private
 * constructor. Because any missing child aborts bind with an exception, code holding an instance
 * may use every field without null checks. getRoot returns the ConstraintLayout for the caller to
 * insert.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.KToolMatchListItemView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class CVpCreateItemProviderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bg and coverMic are RoundImageView, while coverGrid is a plain ImageView. The field types must
   * match the view classes in the layout, or the assignment from findChildViewById fails with a
   * ClassCastException at runtime.
   */
  @NonNull
  public final RoundImageView bg;

  @NonNull
  public final ImageView coverGrid;

  @NonNull
  public final RoundImageView coverMic;

  @NonNull
  public final TextView createTitle;

  /**
   * curPartyContainer and curPartyCreateMatchContainer are both FrameLayout and differ only by ID,
   * so swapping their IDs in the layout would silently swap the fields.
   */
  @NonNull
  public final FrameLayout curPartyContainer;

  @NonNull
  public final FrameLayout curPartyCreateMatchContainer;

  @NonNull
  public final KToolMatchListItemView curPartyMatchItemView;

  @NonNull
  public final TextView curPartyMatchTitle;

  @NonNull
  public final TextView historyMatchTitle;

  private CVpCreateItemProviderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView bg, @NonNull ImageView coverGrid, @NonNull RoundImageView coverMic,
      @NonNull TextView createTitle, @NonNull FrameLayout curPartyContainer,
      @NonNull FrameLayout curPartyCreateMatchContainer,
      @NonNull KToolMatchListItemView curPartyMatchItemView,
      @NonNull TextView curPartyMatchTitle, @NonNull TextView historyMatchTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.coverGrid = coverGrid;
    this.coverMic = coverMic;
    this.createTitle = createTitle;
    this.curPartyContainer = curPartyContainer;
    this.curPartyCreateMatchContainer = curPartyCreateMatchContainer;
    this.curPartyMatchItemView = curPartyMatchItemView;
    this.curPartyMatchTitle = curPartyMatchTitle;
    this.historyMatchTitle = historyMatchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpCreateItemProviderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpCreateItemProviderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added separately, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.c_vp_create_item_provider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpCreateItemProviderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups share one exit. For example, if only history_match_title is missing, eight
    // lookups succeed and the ninth breaks out with id set to it, so the message ends in
    // id/history_match_title.
    missingId: {
      id = R.id.bg;
      RoundImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cover_grid;
      ImageView coverGrid = ViewBindings.findChildViewById(rootView, id);
      if (coverGrid == null) {
        break missingId;
      }

      id = R.id.cover_mic;
      RoundImageView coverMic = ViewBindings.findChildViewById(rootView, id);
      if (coverMic == null) {
        break missingId;
      }

      id = R.id.create_title;
      TextView createTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTitle == null) {
        break missingId;
      }

      id = R.id.cur_party_container;
      FrameLayout curPartyContainer = ViewBindings.findChildViewById(rootView, id);
      if (curPartyContainer == null) {
        break missingId;
      }

      id = R.id.cur_party_create_match_container;
      FrameLayout curPartyCreateMatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (curPartyCreateMatchContainer == null) {
        break missingId;
      }

      id = R.id.cur_party_match_item_view;
      KToolMatchListItemView curPartyMatchItemView = ViewBindings.findChildViewById(rootView, id);
      if (curPartyMatchItemView == null) {
        break missingId;
      }

      id = R.id.cur_party_match_title;
      TextView curPartyMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (curPartyMatchTitle == null) {
        break missingId;
      }

      id = R.id.history_match_title;
      TextView historyMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyMatchTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, and the cast requires the root
      // to be a ConstraintLayout.
      return new CVpCreateItemProviderLayoutBinding((ConstraintLayout) rootView, bg, coverGrid,
          coverMic, createTitle, curPartyContainer, curPartyCreateMatchContainer,
          curPartyMatchItemView, curPartyMatchTitle, historyMatchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
