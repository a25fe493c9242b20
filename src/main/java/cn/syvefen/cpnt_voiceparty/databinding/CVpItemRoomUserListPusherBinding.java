/*
 * Binds the pusher row of the room user list to typed references for its nine children. The
 * inflate overloads build the row from R.layout.c_vp_item_room_user_list_pusher and hand it to
 * bind. bind must find every child by ID before building the instance, and the first missing ID
 * aborts with a NullPointerException naming it. getRoot returns the top ConstraintLayout, while
 * the public fields let callers reach the avatar, name, icons and sound-wave animation directly.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so every field is non-null and all fields point into one view
 * tree.
 */
public final class CVpItemRoomUserListPusherBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final FrameLayout fLeft;
   @NonNull
   public final RingAvatarView ivPusherAvatar;
   @NonNull
   public final ImageView ivPusherBg;
   @NonNull
   public final ImageView ivPusherCrown;
   @NonNull
   public final ImageView ivPusherMedal;
   @NonNull
   public final ImageView ivPusherMic;
   @NonNull
   public final ConstraintLayout labelPusherContainer;
   @NonNull
   public final LottieAnimationView pusherSoundWave;
   @NonNull
   public final TextView tvPusherName;

   private CVpItemRoomUserListPusherBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fLeft, @NonNull RingAvatarView ivPusherAvatar, @NonNull ImageView ivPusherBg, @NonNull ImageView ivPusherCrown, @NonNull ImageView ivPusherMedal, @NonNull ImageView ivPusherMic, @NonNull ConstraintLayout labelPusherContainer, @NonNull LottieAnimationView pusherSoundWave, @NonNull TextView tvPusherName) {
      this.rootView = rootView;
      this.fLeft = fLeft;
      this.ivPusherAvatar = ivPusherAvatar;
      this.ivPusherBg = ivPusherBg;
      this.ivPusherCrown = ivPusherCrown;
      this.ivPusherMedal = ivPusherMedal;
      this.ivPusherMic = ivPusherMic;
      this.labelPusherContainer = labelPusherContainer;
      this.pusherSoundWave = pusherSoundWave;
      this.tvPusherName = tvPusherName;
   }

   /**
    * Checks the nine children in field order, fLeft through tvPusherName. id always holds the ID
    * last tried, so the throw after the nested ifs reports the first absent one. For example, if
    * ivPusherMic is missing, five lookups succeed, id is set to R.id.ivPusherMic, the sixth check
    * fails and the message names its resource. The root is cast to ConstraintLayout only in the
    * final constructor call, after all lookups pass.
    */
   @NonNull
   public static CVpItemRoomUserListPusherBinding bind(@NonNull View view) {
      int id = R.id.fLeft;
      FrameLayout fLeft = (FrameLayout)ViewBindings.findChildViewById(view, id);
      if (fLeft != null) {
         id = R.id.ivPusherAvatar;
         RingAvatarView ivPusherAvatar = (RingAvatarView)ViewBindings.findChildViewById(view, id);
         if (ivPusherAvatar != null) {
            id = R.id.ivPusherBg;
            ImageView ivPusherBg = (ImageView)ViewBindings.findChildViewById(view, id);
            if (ivPusherBg != null) {
               id = R.id.ivPusherCrown;
               ImageView ivPusherCrown = (ImageView)ViewBindings.findChildViewById(view, id);
               if (ivPusherCrown != null) {
                  id = R.id.ivPusherMedal;
                  ImageView ivPusherMedal = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (ivPusherMedal != null) {
                     id = R.id.ivPusherMic;
                     ImageView ivPusherMic = (ImageView)ViewBindings.findChildViewById(view, id);
                     if (ivPusherMic != null) {
                        id = R.id.labelPusherContainer;
                        ConstraintLayout labelPusherContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                        if (labelPusherContainer != null) {
                           id = R.id.pusherSoundWave;
                           LottieAnimationView pusherSoundWave = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
                           if (pusherSoundWave != null) {
                              id = R.id.tvPusherName;
                              TextView tvPusherName = (TextView)ViewBindings.findChildViewById(view, id);
                              if (tvPusherName != null) {
                                 // The inflated view is passed only as the root; unlike the owner
                                 // row, no public field also holds it.
                                 return new CVpItemRoomUserListPusherBinding((ConstraintLayout)view, fLeft, ivPusherAvatar, ivPusherBg, ivPusherCrown, ivPusherMedal, ivPusherMic, labelPusherContainer, pusherSoundWave, tvPusherName);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The numeric ID is turned into its resource name, so the failure points at the layout entry
      // rather than an integer.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static CVpItemRoomUserListPusherBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no container, so the root's layout_ attributes have no parent to build
      // parameters from, and the row is not attached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CVpItemRoomUserListPusherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so the call returns the row itself, which bind needs, while a
      // non-null parent still supplies layout parameters. Passing attachToParent true with a null
      // parent throws at addView.
      View view = inflater.inflate(R.layout.c_vp_item_room_user_list_pusher, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
