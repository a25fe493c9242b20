/*
 * Binds the c_vp_other_match_title_layout layout: inflate builds the view tree, and bind finds its
 * single required TextView under a ConstraintLayout root. If that child is absent, bind throws
 * naming its id.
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

import androidx.viewbinding.ViewBindings;

public final class CVpOtherMatchTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView otherPartyMatchTitle;

  private CVpOtherMatchTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView otherPartyMatchTitle) {
    this.rootView = rootView;
    this.otherPartyMatchTitle = otherPartyMatchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpOtherMatchTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's XML layout attributes are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CVpOtherMatchTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated ConstraintLayout and not the parent; parent
    // only supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.c_vp_other_match_title_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpOtherMatchTitleLayoutBinding bind(@NonNull View rootView) {
    // The labeled block holds only one lookup, so a break always means other_party_match_title was
    // not found.
    int id;
    missingId: {
      id = R.id.other_party_match_title;
      TextView otherPartyMatchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherPartyMatchTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is given a root of another
      // type.
      return new CVpOtherMatchTitleLayoutBinding((ConstraintLayout) rootView, otherPartyMatchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
