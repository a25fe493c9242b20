/*
 * Binds a layout rooted in a ConstraintLayout to fields for an icon, three text views and a
 * container. inflate creates the layout and passes it to bind. bind casts the root, looks up the
 * four children by ID in a fixed order, throws on the first one missing, and otherwise builds the
 * binding through the private constructor.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class CMidLovebellSpeedLevitateBinding implements ViewBinding {
   /**
    * The same object as root, so anything done through container also affects the view returned by
    * getRoot().
    */
   @NonNull
   public final ConstraintLayout container;
   @NonNull
   public final TextView content;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final TextView navigate;
   @NonNull
   private final ConstraintLayout root;
   @NonNull
   public final TextView position;

   private CMidLovebellSpeedLevitateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull TextView content, @NonNull TextView navigate, @NonNull TextView position) {
      this.root = rootView;
      this.container = container;
      this.icon = icon;
      this.content = content;
      this.navigate = navigate;
      this.position = position;
   }

   /**
    * The cast to ConstraintLayout happens before any lookup. A root of another type therefore
    * fails with ClassCastException even when every child is present. Only four IDs are searched,
    * and id holds the last one tried when the code falls through to the throw.
    */
   @NonNull
   public static CMidLovebellSpeedLevitateBinding bind(@NonNull View view) {
      // the root view also serves as the container
      ConstraintLayout rootView = (ConstraintLayout)view;
      int id = R.id.ivIcon;
      ImageView icon = (ImageView)ViewBindings.findChildViewById(view, id);
      if (icon != null) {
         id = R.id.tvContent;
         TextView content = (TextView)ViewBindings.findChildViewById(view, id);
         if (content != null) {
            id = R.id.tvNavigate;
            TextView navigate = (TextView)ViewBindings.findChildViewById(view, id);
            if (navigate != null) {
               id = R.id.tvPosition;
               TextView position = (TextView)ViewBindings.findChildViewById(view, id);
               if (position != null) {
                  return new CMidLovebellSpeedLevitateBinding(rootView, rootView, icon, content, navigate, position);
               }
            }
         }
      }

      // Reached only when one of ivIcon, tvContent, tvNavigate or tvPosition is absent; the
      // message names that ID in package:id/entry form.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static CMidLovebellSpeedLevitateBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CMidLovebellSpeedLevitateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that the inflated root, not parent, reaches bind. A true
      // attachToParent with a null parent throws at addView.
      View view = inflater.inflate(R.layout.c_mid_lovebell_speed_levitate, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
