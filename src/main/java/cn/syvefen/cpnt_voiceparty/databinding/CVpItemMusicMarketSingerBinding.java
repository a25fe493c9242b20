/*
 * Binds the singer list item layout to typed references for the singer avatar, name, arrow,
 * selection view and a ConstraintLayout Group. Both inflate methods end in bind, which looks up
 * the five children by id in order. The binding is built only if all five are present; otherwise
 * the first missing id is named in a NullPointerException.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMusicMarketSingerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RingAvatarView imgSinger;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final View viewArrow;

  @NonNull
  public final View viewSelect;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group viewSelected;

  private CVpItemMusicMarketSingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RingAvatarView imgSinger, @NonNull TextView tvSingerName, @NonNull View viewArrow,
      @NonNull View viewSelect, @NonNull Group viewSelected) {
    this.rootView = rootView;
    this.imgSinger = imgSinger;
    this.tvSingerName = tvSingerName;
    this.viewArrow = viewArrow;
    this.viewSelect = viewSelect;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpItemMusicMarketSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicMarketSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_music_market_singer, parent, false);
    // With attachToParent true, a null parent causes a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicMarketSingerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks out to the throw with id holding the id just searched. If viewArrow
    // and viewSelect are both missing, viewArrow is reported because it is checked first.
    missingId: {
      id = R.id.imgSinger;
      RingAvatarView imgSinger = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (imgSinger == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.viewArrow;
      View viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      id = R.id.viewSelect;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      Group viewSelected = (Group) ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass, so a wrong root type
      // fails with ClassCastException at this point.
      return new CVpItemMusicMarketSingerBinding((ConstraintLayout) rootView, imgSinger,
          tvSingerName, viewArrow, viewSelect, viewSelected);
    }
    // Only reachable via a break, so id is always the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
