/*
 * Binds a layout whose root is itself an AssistantAudioPostView and looks up no child views, so
 * the binding only wraps and returns that root. Both inflate overloads inflate the layout and hand
 * it to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.AssistantAudioPostView;

public final class CCtItemAssistantPostAudioBinding implements ViewBinding {
  @NonNull
  private final AssistantAudioPostView rootView;

  private CCtItemAssistantPostAudioBinding(@NonNull AssistantAudioPostView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AssistantAudioPostView getRoot() {
    return rootView;
  }

  @NonNull
  public static CCtItemAssistantPostAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCtItemAssistantPostAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; when attachToParent is true, addView does
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.c_ct_item_assistant_post_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CCtItemAssistantPostAudioBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only missing-view error, and it names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This fails with ClassCastException if the layout's root is not an AssistantAudioPostView.
    return new CCtItemAssistantPostAudioBinding((AssistantAudioPostView) rootView);
  }
}
