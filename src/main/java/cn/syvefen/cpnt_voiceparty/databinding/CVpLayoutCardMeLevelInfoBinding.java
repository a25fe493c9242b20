/*
 * Binds the views of the level-info card layout into one holder. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind finds eight child views by id and passes
 * them, with the root, to the private constructor. Callers then reach each view through the public
 * final fields and the root through getRoot. Binding either finishes or throws, so every field of
 * a built instance refers to a found view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;
import cn.syvefen.cpnt_voiceparty.widget.StripeProgressBar;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which resolves each child view once; the fields then keep those
 * references for the life of the holder.
 */
public final class CVpLayoutCardMeLevelInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the view given to bind and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so its visibility applies to the views it references in the layout.
   */
  @NonNull
  public final Group groupStateOne;

  @NonNull
  public final LinearLayout llStateTop;

  @NonNull
  public final MedalContainerView medalContainer;

  @NonNull
  public final LinearLayout medalContainerLayout;

  @NonNull
  public final StripeProgressBar pb;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvProgressInfo;

  @NonNull
  public final TextView tvTopLevelTip;

  private CVpLayoutCardMeLevelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupStateOne, @NonNull LinearLayout llStateTop,
      @NonNull MedalContainerView medalContainer, @NonNull LinearLayout medalContainerLayout,
      @NonNull StripeProgressBar pb, @NonNull TextView tvLevel, @NonNull TextView tvProgressInfo,
      @NonNull TextView tvTopLevelTip) {
    this.rootView = rootView;
    this.groupStateOne = groupStateOne;
    this.llStateTop = llStateTop;
    this.medalContainer = medalContainer;
    this.medalContainerLayout = medalContainerLayout;
    this.pb = pb;
    this.tvLevel = tvLevel;
    this.tvProgressInfo = tvProgressInfo;
    this.tvTopLevelTip = tvTopLevelTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutCardMeLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutCardMeLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached here, so layout params can come from the parent while
    // the add happens only when attachToParent asks for it; bind runs on the same root either way.
    View root = inflater.inflate(R.layout.c_vp_layout_card_me_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutCardMeLevelInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block holds the success path, and any failed lookup breaks past its return.
    // Checks run in field order, so if both groupStateOne and tvLevel are missing, only
    // groupStateOne is named.
    missingId: {
      id = R.id.groupStateOne;
      Group groupStateOne = ViewBindings.findChildViewById(rootView, id);
      if (groupStateOne == null) {
        break missingId;
      }

      id = R.id.llStateTop;
      LinearLayout llStateTop = ViewBindings.findChildViewById(rootView, id);
      if (llStateTop == null) {
        break missingId;
      }

      id = R.id.medalContainer;
      MedalContainerView medalContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalContainer == null) {
        break missingId;
      }

      id = R.id.medalContainerLayout;
      LinearLayout medalContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalContainerLayout == null) {
        break missingId;
      }

      id = R.id.pb;
      StripeProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvProgressInfo;
      TextView tvProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressInfo == null) {
        break missingId;
      }

      id = R.id.tvTopLevelTip;
      TextView tvTopLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLevelTip == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a ConstraintLayout.
      return new CVpLayoutCardMeLevelInfoBinding((ConstraintLayout) rootView, groupStateOne,
          llStateTop, medalContainer, medalContainerLayout, pb, tvLevel, tvProgressInfo,
          tvTopLevelTip);
    }
    // Reached only by a break, when id still holds the id whose lookup returned null; its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
