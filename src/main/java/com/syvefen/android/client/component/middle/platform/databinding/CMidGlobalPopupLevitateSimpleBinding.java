/*
 * Binds the c_mid_global_popup_levitate_simple layout, rooted in a ConstraintLayout, to final
 * fields for seven children, including a CircularProgressBar and a nested ConstraintLayout.
 * inflate creates the layout and delegates to bind. bind resolves each child by ID in a fixed
 * order, reports the first missing one by resource name, and then builds the binding through the
 * private constructor. The binding stays fixed after that.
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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.view.CircularProgressBar;

import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class CMidGlobalPopupLevitateSimpleBinding implements ViewBinding {
   @NonNull
   public final MateImageView background;
   @NonNull
   public final ImageView close;
   @NonNull
   public final TextView navigateText;
   @NonNull
   public final CircularProgressBar progress;
   /**
    * The view passed to bind and returned by getRoot(); it is a different field from rootLayout
    * below.
    */
   @NonNull
   private final ConstraintLayout root;
   /**
    * Found by the ID root through ViewBindings.findChildViewById, which searches the children of
    * the bound view and not the view itself. This field is therefore a nested layout, not the view
    * returned by getRoot().
    */
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final TextView subTitle;
   @NonNull
   public final TextView title;

   /**
    * The constructor takes both the outer root and the inner rootLayout as ConstraintLayout, next
    * to three TextView parameters, so argument order must match bind exactly.
    */
   private CMidGlobalPopupLevitateSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView background, @NonNull ImageView close, @NonNull TextView navigateText, @NonNull CircularProgressBar progress, @NonNull ConstraintLayout rootLayout, @NonNull TextView subTitle, @NonNull TextView title) {
      this.root = rootView;
      this.background = background;
      this.close = close;
      this.navigateText = navigateText;
      this.progress = progress;
      this.rootLayout = rootLayout;
      this.subTitle = subTitle;
      this.title = title;
   }

   /**
    * Follows the same nested-lookup pattern: each find runs only if the previous one succeeded,
    * and id tracks the last ID tried, so the thrown message names exactly that view. The progress
    * lookup casts to CircularProgressBar, so a view with that ID of another class fails with
    * ClassCastException rather than with the missing-view message.
    */
   @NonNull
   public static CMidGlobalPopupLevitateSimpleBinding bind(@NonNull View view) {
      int id = R.id.backgroundIv;
      MateImageView background = (MateImageView)ViewBindings.findChildViewById(view, id);
      if (background != null) {
         id = R.id.closeIv;
         ImageView close = (ImageView)ViewBindings.findChildViewById(view, id);
         if (close != null) {
            id = R.id.navigateTv;
            TextView navigateText = (TextView)ViewBindings.findChildViewById(view, id);
            if (navigateText != null) {
               id = R.id.progress;
               CircularProgressBar progress = (CircularProgressBar)ViewBindings.findChildViewById(view, id);
               if (progress != null) {
                  id = R.id.root;
                  ConstraintLayout rootLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                  if (rootLayout != null) {
                     id = R.id.subTitleTv;
                     TextView subTitle = (TextView)ViewBindings.findChildViewById(view, id);
                     if (subTitle != null) {
                        id = R.id.titleTv;
                        TextView title = (TextView)ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                           return new CMidGlobalPopupLevitateSimpleBinding((ConstraintLayout)view, background, close, navigateText, progress, rootLayout, subTitle, title);
                        }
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
   public static CMidGlobalPopupLevitateSimpleBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CMidGlobalPopupLevitateSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is always inflated with attachToRoot false and added by hand, so bind receives
      // the layout root. attachToParent true requires a non-null parent.
      View view = inflater.inflate(R.layout.c_mid_global_popup_levitate_simple, parent, false);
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
