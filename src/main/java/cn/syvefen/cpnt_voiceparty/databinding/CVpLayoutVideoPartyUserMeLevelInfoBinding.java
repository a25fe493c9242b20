/*
 * Binds a level-info layout rooted in a ConstraintLayout that holds a Group, a StripeProgressBar
 * and two text views. inflate creates the root unattached, adds it to the given parent if asked,
 * and passes it to bind. bind resolves the four children by ID and throws a NullPointerException
 * naming the first one that is missing.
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

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.StripeProgressBar;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyUserMeLevelInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper whose visibility applies to the views it references; it
   * must still exist under the root like the other children.
   */
  @NonNull
  public final Group groupStateOne;

  @NonNull
  public final StripeProgressBar pb;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvProgressInfo;

  private CVpLayoutVideoPartyUserMeLevelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupStateOne, @NonNull StripeProgressBar pb, @NonNull TextView tvLevel,
      @NonNull TextView tvProgressInfo) {
    this.rootView = rootView;
    this.groupStateOne = groupStateOne;
    this.pb = pb;
    this.tvLevel = tvLevel;
    this.tvProgressInfo = tvProgressInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpLayoutVideoPartyUserMeLevelInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns an unattached root; the caller has to add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpLayoutVideoPartyUserMeLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater derive layout params from it.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.c_vp_layout_video_party_user_me_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpLayoutVideoPartyUserMeLevelInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupStateOne;
      Group groupStateOne = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupStateOne == null) {
        break missingId;
      }

      id = R.id.pb;
      // The cast fails if the pb ID belongs to a view that is not a StripeProgressBar.
      StripeProgressBar pb = (StripeProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvProgressInfo;
      TextView tvProgressInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressInfo == null) {
        break missingId;
      }

      return new CVpLayoutVideoPartyUserMeLevelInfoBinding((ConstraintLayout) rootView,
          groupStateOne, pb, tvLevel, tvProgressInfo);
    }
    // For example, a root without tvLevel breaks out with id set to R.id.tvLevel, so that name is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
