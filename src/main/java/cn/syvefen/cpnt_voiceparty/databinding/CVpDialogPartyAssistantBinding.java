/*
 * Binds the c_vp_dialog_party_assistant layout, whose ConstraintLayout root contains a title
 * container, an edit ImageView, a RecyclerView and a title TextView. Both inflate overloads end in
 * bind. It resolves the four views among the root's descendants, in that order, then wraps them
 * together with the root. If any ID is absent, it throws with that ID's resource name instead.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogPartyAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleContainer;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RecyclerView rvRights;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all four views found.
   */
  private CVpDialogPartyAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleContainer, @NonNull ImageView ivEdit,
      @NonNull RecyclerView rvRights, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitleContainer = clTitleContainer;
    this.ivEdit = ivEdit;
    this.rvRights = rvRights;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CVpDialogPartyAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent only for layout params. It is attached by hand when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static CVpDialogPartyAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_dialog_party_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CVpDialogPartyAssistantBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error below can name the exact view that was
    // missing.
    int id;
    missingId: {
      id = R.id.clTitleContainer;
      ConstraintLayout clTitleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitleContainer == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rvRights;
      RecyclerView rvRights = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRights == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new CVpDialogPartyAssistantBinding((ConstraintLayout) rootView, clTitleContainer,
          ivEdit, rvRights, tvTitle);
    }
    // For example, if rvRights is absent, the first three lookups succeed and the message ends in
    // id/rvRights.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
