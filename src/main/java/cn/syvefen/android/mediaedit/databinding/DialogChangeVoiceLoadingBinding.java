/*
 * View binding for the dialog_change_voice_loading layout: inflate builds the view tree and passes
 * its root to bind, which looks up the circular progress view and two text views by id and keeps
 * them in final fields. Callers reach the root LinearLayout through getRoot and the child views
 * directly through the public fields. Binding fails fast: the first absent view stops the lookup
 * and raises an exception naming its resource.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.CircularProgressView;

import androidx.viewbinding.ViewBindings;

public final class DialogChangeVoiceLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressView progressCircular;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress;

  private DialogChangeVoiceLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressView progressCircular, @NonNull TextView tvContent,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeVoiceLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeVoiceLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent to build layout params while
    // this method decides itself whether to add the view; if attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_change_voice_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeVoiceLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a break the variable still names the view that
      // was not found.
      id = R.id.progress_circular;
      CircularProgressView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new DialogChangeVoiceLoadingBinding((LinearLayout) rootView, progressCircular,
          tvContent, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
