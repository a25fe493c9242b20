/*
 * Binds the six child views of the c_mid_global_popup_levitate layout, rooted in a
 * ConstraintLayout, to final fields. The inflate overloads create the layout and pass it to bind.
 * bind finds each child by ID in a fixed order and throws on the first one that is absent. Only
 * after every child is found does it cast the root and call the private constructor.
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

public final class CMidGlobalPopupLevitateBinding implements ViewBinding {
   @NonNull
   public final ImageView background;
   @NonNull
   public final ImageView close;
   @NonNull
   public final ImageView navigateImage;
   @NonNull
   public final TextView navigateText;
   /**
    * The bound view itself, returned by getRoot(); it is never searched for by ID, only cast from
    * the view given to bind.
    */
   @NonNull
   private final ConstraintLayout root;
   @NonNull
   public final TextView subTitle;
   @NonNull
   public final TextView title;

   /**
    * Arguments must stay in the order in which bind passes them. Three ImageView and three
    * TextView parameters mean a swap still compiles.
    */
   private CMidGlobalPopupLevitateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background, @NonNull ImageView close, @NonNull ImageView navigateImage, @NonNull TextView navigateText, @NonNull TextView subTitle, @NonNull TextView title) {
      this.root = rootView;
      this.background = background;
      this.close = close;
      this.navigateImage = navigateImage;
      this.navigateText = navigateText;
      this.subTitle = subTitle;
      this.title = title;
   }

   /**
    * Lookup order is background, close, navigate image, navigate text, subtitle, title. id is
    * reassigned before every search, so the message names the first missing view in that order.
    * For example, a layout without subTitleTv fails on it even if titleTv is also missing.
    */
   @NonNull
   public static CMidGlobalPopupLevitateBinding bind(@NonNull View view) {
      int id = R.id.backgroundIv;
      ImageView background = (ImageView)ViewBindings.findChildViewById(view, id);
      if (background != null) {
         id = R.id.closeIv;
         ImageView close = (ImageView)ViewBindings.findChildViewById(view, id);
         if (close != null) {
            id = R.id.navigateImg;
            ImageView navigateImage = (ImageView)ViewBindings.findChildViewById(view, id);
            if (navigateImage != null) {
               id = R.id.navigateTv;
               TextView navigateText = (TextView)ViewBindings.findChildViewById(view, id);
               if (navigateText != null) {
                  id = R.id.subTitleTv;
                  TextView subTitle = (TextView)ViewBindings.findChildViewById(view, id);
                  if (subTitle != null) {
                     id = R.id.titleTv;
                     TextView title = (TextView)ViewBindings.findChildViewById(view, id);
                     if (title != null) {
                        return new CMidGlobalPopupLevitateBinding((ConstraintLayout)view, background, close, navigateImage, navigateText, subTitle, title);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static CMidGlobalPopupLevitateBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CMidGlobalPopupLevitateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false and adding the view by hand keeps the returned view
      // equal to the layout root. If attachToParent is true and parent is null, addView ends in
      // NullPointerException.
      View view = inflater.inflate(R.layout.c_mid_global_popup_levitate, parent, false);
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
