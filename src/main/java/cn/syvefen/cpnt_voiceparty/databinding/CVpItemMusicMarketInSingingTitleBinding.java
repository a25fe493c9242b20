/*
 * Binds the in-singing title layout, a LinearLayout root with one required Lottie animation child.
 * Inflating ends in bind, which looks up lotPlay and otherwise throws a NullPointerException
 * naming its id. The root is passed twice, so the private rootView_ behind getRoot and the public
 * rootView field hold the same LinearLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMusicMarketInSingingTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LottieAnimationView lotPlay;

  @NonNull
  public final LinearLayout rootView;

  /**
   * The parameter names are swapped relative to the fields: the first argument is stored in
   * rootView_ and the last in rootView. bind passes the same view for both.
   */
  private CVpItemMusicMarketInSingingTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lotPlay, @NonNull LinearLayout rootView_) {
    this.rootView_ = rootView;
    this.lotPlay = lotPlay;
    this.rootView = rootView_;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CVpItemMusicMarketInSingingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpItemMusicMarketInSingingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_item_music_market_in_singing_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpItemMusicMarketInSingingTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.lotPlay;
      LottieAnimationView lotPlay = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lotPlay == null) {
        break missingId;
      }

      // The root itself backs the public rootView field, so no lookup is needed for it.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new CVpItemMusicMarketInSingingTitleBinding((LinearLayout) rootView, lotPlay,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
