/*
 * Binds a layout rooted at a ConstraintLayout that contains a TextView with id empty_layout and a
 * KToolMatchListItemView with id match_item_view. inflate builds a new root, attaches it to a
 * parent only on request, and binds it. bind checks empty_layout, then match_item_view, and throws
 * naming the first one absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.KToolMatchListItemView;

import androidx.viewbinding.ViewBindings;

public final class CVpMatchItemProviderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final KToolMatchListItemView matchItemView;

  private CVpMatchItemProviderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyLayout, @NonNull KToolMatchListItemView matchItemView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.matchItemView = matchItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpMatchItemProviderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpMatchItemProviderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the new root for bind. Attaching, when
    // requested, happens by hand below.
    View root = inflater.inflate(R.layout.c_vp_match_item_provider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpMatchItemProviderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids here use underscores while the fields use camel case. On a failed lookup, id
      // keeps R.id.empty_layout or R.id.match_item_view for the message.
      id = R.id.empty_layout;
      TextView emptyLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.match_item_view;
      KToolMatchListItemView matchItemView = (KToolMatchListItemView) ViewBindings.findChildViewById(rootView, id);
      if (matchItemView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CVpMatchItemProviderLayoutBinding((ConstraintLayout) rootView, emptyLayout,
          matchItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
