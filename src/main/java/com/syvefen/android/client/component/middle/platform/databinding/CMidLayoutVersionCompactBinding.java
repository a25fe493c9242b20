/*
 * Binds the c_mid_layout_version_compact layout, a FrameLayout root with one required
 * MateImageView child, iv_intro. inflate inflates the layout and delegates to bind, which throws
 * NullPointerException carrying the resource name if that child is absent.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;

import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class CMidLayoutVersionCompactBinding implements ViewBinding {
   @NonNull
   public final MateImageView intro;
   @NonNull
   private final FrameLayout root;

   private CMidLayoutVersionCompactBinding(@NonNull FrameLayout rootView, @NonNull MateImageView intro) {
      this.root = rootView;
      this.intro = intro;
   }

   /**
    * With a single required child there is no nesting. The lookup either succeeds and the root is
    * cast to FrameLayout, or the else branch reports iv_intro.
    */
   @NonNull
   public static CMidLayoutVersionCompactBinding bind(@NonNull View view) {
      int id = R.id.iv_intro;
      MateImageView intro = (MateImageView)ViewBindings.findChildViewById(view, id);
      if (intro != null) {
         return new CMidLayoutVersionCompactBinding((FrameLayout)view, intro);
      } else {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   @NonNull
   public static CMidLayoutVersionCompactBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CMidLayoutVersionCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is added to parent before bind checks for iv_intro. attachToParent true needs a
      // non-null parent.
      View view = inflater.inflate(R.layout.c_mid_layout_version_compact, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.root;
   }
}
