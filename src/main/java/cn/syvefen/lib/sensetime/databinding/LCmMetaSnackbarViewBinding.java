/*
 * Binds the views of the l_cm_meta_snackbar_view layout, whose root is a ConstraintLayout. inflate
 * creates the tree and passes the root to bind. bind looks up three children by id. It then reuses
 * the root itself as metaSnackBarView. When a child lookup fails, the resource name of the id it
 * was seeking goes into a NullPointerException.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmMetaSnackbarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView metaSnackBarChat;

  @NonNull
  public final ImageView metaSnackBarImage;

  @NonNull
  public final TextView metaSnackBarText;

  /**
   * This is the same object as rootView, so changes made through either field act on the one root
   * view.
   */
  @NonNull
  public final ConstraintLayout metaSnackBarView;

  private LCmMetaSnackbarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView metaSnackBarChat, @NonNull ImageView metaSnackBarImage,
      @NonNull TextView metaSnackBarText, @NonNull ConstraintLayout metaSnackBarView) {
    this.rootView = rootView;
    this.metaSnackBarChat = metaSnackBarChat;
    this.metaSnackBarImage = metaSnackBarImage;
    this.metaSnackBarText = metaSnackBarText;
    this.metaSnackBarView = metaSnackBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LCmMetaSnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LCmMetaSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, and it needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.l_cm_meta_snackbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LCmMetaSnackbarViewBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    // The lookups stop at the first missing id; if both metaSnackBarImage and metaSnackBarText are
    // absent, only metaSnackBarImage is reported.
    missingId: {
      id = R.id.metaSnackBarChat;
      TextView metaSnackBarChat = ViewBindings.findChildViewById(rootView, id);
      if (metaSnackBarChat == null) {
        break missingId;
      }

      id = R.id.metaSnackBarImage;
      ImageView metaSnackBarImage = ViewBindings.findChildViewById(rootView, id);
      if (metaSnackBarImage == null) {
        break missingId;
      }

      id = R.id.metaSnackBarText;
      TextView metaSnackBarText = ViewBindings.findChildViewById(rootView, id);
      if (metaSnackBarText == null) {
        break missingId;
      }

      // No id lookup is used for this field, so it cannot trigger the missing-view error, but a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout metaSnackBarView = (ConstraintLayout) rootView;

      return new LCmMetaSnackbarViewBinding((ConstraintLayout) rootView, metaSnackBarChat,
          metaSnackBarImage, metaSnackBarText, metaSnackBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
