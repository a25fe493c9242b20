/*
 * Binds the owner CP row of the room user list to typed references, so callers reach each child
 * through a field instead of repeated ID lookups. Either inflate overload builds the row from
 * R.layout.c_vp_item_room_user_list_owner_cp and passes it to bind. bind resolves every child by
 * ID and throws an exception naming the first one it cannot find. The resulting instance holds
 * only final references, so one binding stays tied to the one view tree it was built from. getRoot
 * hands back the top ConstraintLayout.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Every public field is non-null once an instance exists, because bind calls the private
 * constructor only after every lookup has returned a view.
 */
public final class CVpItemRoomUserListOwnerCpBinding implements ViewBinding {
   /**
    * Same object as itemAll, since bind passes the inflated view for both, so changes made through
    * either reach the same layout.
    */
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final FrameLayout flCpMicLottieContainer;
   @NonNull
   public final ImageView iconBottom;
   /**
    * A ConstraintLayout Group is a helper with no content of its own, but bind looks it up like
    * the others, so it must still exist in the layout.
    */
   @NonNull
   public final Group iconGrade;
   @NonNull
   public final ImageView imgGrade;
   @NonNull
   public final ConstraintLayout itemAll;
   @NonNull
   public final ImageView ivChatStatus;
   @NonNull
   public final ImageView ivCrown;
   @NonNull
   public final ImageView ivFlagPrority;
   @NonNull
   public final ImageView ivMedal;
   @NonNull
   public final ConstraintLayout label;
   @NonNull
   public final LottieAnimationView lottieCpConnect;
   @NonNull
   public final LottieAnimationView lottieCpStart;
   @NonNull
   public final LottieAnimationView lottieSoundWave;
   @NonNull
   public final RingAvatarView meAvatar;
   @NonNull
   public final Space space;
   /**
    * Typed only as View, so bind stores it without a cast and any widget type with this ID is
    * accepted.
    */
   @NonNull
   public final View split;
   @NonNull
   public final TextView tvManagerLabel;

   /**
    * Private, so instances come only from bind, which has already checked every argument for null.
    */
   private CVpItemRoomUserListOwnerCpBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flCpMicLottieContainer, @NonNull ImageView iconBottom, @NonNull Group iconGrade, @NonNull ImageView imgGrade, @NonNull ConstraintLayout itemAll, @NonNull ImageView ivChatStatus, @NonNull ImageView ivCrown, @NonNull ImageView ivFlagPrority, @NonNull ImageView ivMedal, @NonNull ConstraintLayout label, @NonNull LottieAnimationView lottieCpConnect, @NonNull LottieAnimationView lottieCpStart, @NonNull LottieAnimationView lottieSoundWave, @NonNull RingAvatarView meAvatar, @NonNull Space space, @NonNull View split, @NonNull TextView tvManagerLabel) {
      this.rootView = rootView;
      this.flCpMicLottieContainer = flCpMicLottieContainer;
      this.iconBottom = iconBottom;
      this.iconGrade = iconGrade;
      this.imgGrade = imgGrade;
      this.itemAll = itemAll;
      this.ivChatStatus = ivChatStatus;
      this.ivCrown = ivCrown;
      this.ivFlagPrority = ivFlagPrority;
      this.ivMedal = ivMedal;
      this.label = label;
      this.lottieCpConnect = lottieCpConnect;
      this.lottieCpStart = lottieCpStart;
      this.lottieSoundWave = lottieSoundWave;
      this.meAvatar = meAvatar;
      this.space = space;
      this.split = split;
      this.tvManagerLabel = tvManagerLabel;
   }

   /**
    * Looks up each child in a fixed order, with one nested check per child. The local id is
    * overwritten before each lookup, so when a check fails it still holds the ID that failed. For
    * example, if every view down to ivMedal is found but R.id.label is missing, id equals
    * R.id.label when control drops to the throw, and the message names that resource. Each result
    * is cast to its field's type, so a view with the right ID but another class fails with
    * ClassCastException instead.
    */
   @NonNull
   public static CVpItemRoomUserListOwnerCpBinding bind(@NonNull View view) {
      int id = R.id.flCpMicLottieContainer;
      FrameLayout flCpMicLottieContainer = (FrameLayout)ViewBindings.findChildViewById(view, id);
      if (flCpMicLottieContainer != null) {
         id = R.id.iconBottom;
         ImageView iconBottom = (ImageView)ViewBindings.findChildViewById(view, id);
         if (iconBottom != null) {
            id = R.id.iconGrade;
            Group iconGrade = (Group)ViewBindings.findChildViewById(view, id);
            if (iconGrade != null) {
               id = R.id.imgGrade;
               ImageView imgGrade = (ImageView)ViewBindings.findChildViewById(view, id);
               if (imgGrade != null) {
                  // The row root itself becomes itemAll and is not searched for. Because this cast
                  // comes after four lookups, a root that is not a ConstraintLayout is only caught
                  // once those children were found.
                  ConstraintLayout itemAll = (ConstraintLayout)view;
                  id = R.id.ivChatStatus;
                  ImageView ivChatStatus = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (ivChatStatus != null) {
                     // Field names do not always match IDs: ivCrown comes from R.id.iv_crown, and
                     // meAvatar and tvManagerLabel below also use underscore IDs, so renaming an
                     // ID in the layout means updating these lines.
                     id = R.id.iv_crown;
                     ImageView ivCrown = (ImageView)ViewBindings.findChildViewById(view, id);
                     if (ivCrown != null) {
                        id = R.id.ivFlagPrority;
                        ImageView ivFlagPrority = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (ivFlagPrority != null) {
                           id = R.id.ivMedal;
                           ImageView ivMedal = (ImageView)ViewBindings.findChildViewById(view, id);
                           if (ivMedal != null) {
                              id = R.id.label;
                              ConstraintLayout label = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                              if (label != null) {
                                 id = R.id.lottieCpConnect;
                                 LottieAnimationView lottieCpConnect = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
                                 if (lottieCpConnect != null) {
                                    id = R.id.lottieCpStart;
                                    LottieAnimationView lottieCpStart = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
                                    if (lottieCpStart != null) {
                                       id = R.id.lottieSoundWave;
                                       LottieAnimationView lottieSoundWave = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
                                       if (lottieSoundWave != null) {
                                          id = R.id.me_avatar;
                                          RingAvatarView meAvatar = (RingAvatarView)ViewBindings.findChildViewById(view, id);
                                          if (meAvatar != null) {
                                             id = R.id.space;
                                             Space space = (Space)ViewBindings.findChildViewById(view, id);
                                             if (space != null) {
                                                id = R.id.split;
                                                View split = ViewBindings.findChildViewById(view, id);
                                                if (split != null) {
                                                   id = R.id.tv_manager_label;
                                                   TextView tvManagerLabel = (TextView)ViewBindings.findChildViewById(view, id);
                                                   if (tvManagerLabel != null) {
                                                      return new CVpItemRoomUserListOwnerCpBinding((ConstraintLayout)view, flCpMicLottieContainer, iconBottom, iconGrade, imgGrade, itemAll, ivChatStatus, ivCrown, ivFlagPrority, ivMedal, label, lottieCpConnect, lottieCpStart, lottieSoundWave, meAvatar, space, split, tvManagerLabel);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached when any lookup returns null; getResourceName turns the stored numeric id into its
      // package:type/name form for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static CVpItemRoomUserListOwnerCpBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, LayoutInflater has no container to build the root's layout parameters from
      // its layout_ attributes, and the row is not attached anywhere.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CVpItemRoomUserListOwnerCpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false, a non-null parent still supplies layout parameters, and inflate
      // returns the row itself rather than the parent, which is what bind needs. attachToParent
      // true requires a non-null parent, since parent.addView would otherwise throw.
      View view = inflater.inflate(R.layout.c_vp_item_room_user_list_owner_cp, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      // Returns the same ConstraintLayout that itemAll references.
      return this.rootView;
   }
}
