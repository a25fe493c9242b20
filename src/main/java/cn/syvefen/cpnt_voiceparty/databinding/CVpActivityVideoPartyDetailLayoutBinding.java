/*
 * Gives typed access to the c_vp_activity_video_party_detail_layout layout, whose top view is a
 * FrameLayout that also serves as its single field flContainer. inflate builds the tree, and bind
 * wraps the root without any child lookup.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpActivityVideoPartyDetailLayoutBinding implements ViewBinding {
     @NonNull
     private final FrameLayout rootView;

     @NonNull
     public final FrameLayout flContainer;

     private CVpActivityVideoPartyDetailLayoutBinding(@NonNull FrameLayout rootView,
             @NonNull FrameLayout flContainer) {
          this.rootView = rootView;
          this.flContainer = flContainer;
     }

     @Override
     @NonNull
     public FrameLayout getRoot() {
          return rootView;
     }

     @NonNull
     public static CVpActivityVideoPartyDetailLayoutBinding inflate(
             @NonNull LayoutInflater inflater) {
          return inflate(inflater, null, false);
     }

     @NonNull
     public static CVpActivityVideoPartyDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
          // attachToRoot stays false so bind receives the layout root itself. If attachToParent is
          // true and the parent is null, addView throws NullPointerException.
          View root = inflater.inflate(R.layout.c_vp_activity_video_party_detail_layout, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
          return bind(root);
     }

     @NonNull
     public static CVpActivityVideoPartyDetailLayoutBinding bind(@NonNull View rootView) {
          // The null check runs despite the annotation, so a null root fails here with the message
          // rootView rather than at a later call.
          if (rootView == null) {
               throw new NullPointerException("rootView");
          }

          // The root view itself is the container.
          FrameLayout flContainer = (FrameLayout) rootView;

          // Root and flContainer are the same object, so getRoot() == flContainer. A root that is
          // not a FrameLayout has already failed the cast above with ClassCastException.
          return new CVpActivityVideoPartyDetailLayoutBinding((FrameLayout) rootView, flContainer);
     }
}
