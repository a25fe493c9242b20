/*
 * Gives typed access to the c_vp_activity_video_party_nawa_create_layout layout, including the
 * custom RingVideoPartyCreatePanelView found under panelView. The inflate overloads build the tree
 * and pass its root to bind. bind looks up ten required ids in field order and gives them, with
 * the root, to the private constructor, so a built binding never holds a null view. The first
 * missing id ends bind with a NullPointerException carrying that id's resource name, and a found
 * view whose class does not match its field fails with ClassCastException.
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

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyCreatePanelView;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityVideoPartyNawaCreateLayoutBinding implements ViewBinding {
     /**
      * Top view, exposed through getRoot(). bind casts the whole inflated root to
      * ConstraintLayout.
      */
     @NonNull
     private final ConstraintLayout rootView;
     /**
      * Plain View fields like this one and ivSwitchBg are taken uncast, so a view of any class
      * with the id is accepted.
      */
     @NonNull
     public final View bgClickTab;
     @NonNull
     public final ConstraintLayout ctlTitle;
     @NonNull
     public final FrameLayout flContent;
     @NonNull
     public final ImageView ivBack;
     @NonNull
     public final ImageView ivRoomBg;
     @NonNull
     public final View ivSwitchBg;
     /**
      * Custom view class. The layout must declare this type or a subclass under panelView, or the
      * cast in bind throws.
      */
     @NonNull
     public final RingVideoPartyCreatePanelView panelView;
     @NonNull
     public final TextView tvSwitchVideo;
     @NonNull
     public final TextView tvSwitchVoice;
     @NonNull
     public final TextView tvTitle;

     /**
      * Private constructor that only stores references. bind checks each one for null before
      * calling it.
      */
     private CVpActivityVideoPartyNawaCreateLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgClickTab, @NonNull ConstraintLayout ctlTitle, @NonNull FrameLayout flContent, @NonNull ImageView ivBack, @NonNull ImageView ivRoomBg, @NonNull View ivSwitchBg, @NonNull RingVideoPartyCreatePanelView panelView, @NonNull TextView tvSwitchVideo, @NonNull TextView tvSwitchVoice, @NonNull TextView tvTitle) {
          this.rootView = rootView;
          this.bgClickTab = bgClickTab;
          this.ctlTitle = ctlTitle;
          this.flContent = flContent;
          this.ivBack = ivBack;
          this.ivRoomBg = ivRoomBg;
          this.ivSwitchBg = ivSwitchBg;
          this.panelView = panelView;
          this.tvSwitchVideo = tvSwitchVideo;
          this.tvSwitchVoice = tvSwitchVoice;
          this.tvTitle = tvTitle;
     }

     @Override
     @NonNull
     public ConstraintLayout getRoot() {
          return rootView;
     }

     @NonNull
     public static CVpActivityVideoPartyNawaCreateLayoutBinding inflate(
             @NonNull LayoutInflater inflater) {
          // Inflates without a parent, so no parent layout params are applied and the root is left
          // for the caller to attach.
          return inflate(inflater, null, false);
     }

     @NonNull
     public static CVpActivityVideoPartyNawaCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                        @Nullable ViewGroup parent, boolean attachToParent) {
          // attachToRoot false keeps the returned view as the layout root, which bind requires.
          // The parent, if any, only supplies layout params.
          View root = inflater.inflate(R.layout.c_vp_activity_video_party_nawa_create_layout, parent, false);
          // A true value with a null parent throws NullPointerException from addView.
          if (attachToParent) {
               parent.addView(root);
          }
          return bind(root);
     }

     @NonNull
     public static CVpActivityVideoPartyNawaCreateLayoutBinding bind(@NonNull View rootView) {
          // A missing view breaks out of the block with its id kept for the error message.
          int id;
          // Lookups go in field order and each sets id first. For example, when both panelView and
          // tvTitle are absent, the break leaves id equal to R.id.panelView.
          missingId: {
               id = R.id.bg_click_tab;
               View bgClickTab = ViewBindings.findChildViewById(rootView, id);
               if (bgClickTab == null) {
                    break missingId;
               }

               id = R.id.ctlTitle;
               ConstraintLayout ctlTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
               if (ctlTitle == null) {
                    break missingId;
               }

               id = R.id.flContent;
               FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
               if (flContent == null) {
                    break missingId;
               }

               id = R.id.ivBack;
               ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
               if (ivBack == null) {
                    break missingId;
               }

               id = R.id.ivRoomBg;
               ImageView ivRoomBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
               if (ivRoomBg == null) {
                    break missingId;
               }

               id = R.id.ivSwitchBg;
               View ivSwitchBg = ViewBindings.findChildViewById(rootView, id);
               if (ivSwitchBg == null) {
                    break missingId;
               }

               id = R.id.panelView;
               RingVideoPartyCreatePanelView panelView = (RingVideoPartyCreatePanelView) ViewBindings.findChildViewById(rootView, id);
               if (panelView == null) {
                    break missingId;
               }

               id = R.id.tvSwitchVideo;
               TextView tvSwitchVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (tvSwitchVideo == null) {
                    break missingId;
               }

               id = R.id.tvSwitchVoice;
               TextView tvSwitchVoice = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (tvSwitchVoice == null) {
                    break missingId;
               }

               id = R.id.tvTitle;
               TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (tvTitle == null) {
                    break missingId;
               }

               // Reached only when all ten views were found. The root cast throws
               // ClassCastException unless the top view is a ConstraintLayout.
               return new CVpActivityVideoPartyNawaCreateLayoutBinding((ConstraintLayout) rootView, bgClickTab, ctlTitle, flContent, ivBack, ivRoomBg, ivSwitchBg, panelView, tvSwitchVideo, tvSwitchVoice, tvTitle);
          }
          // Maps the failing numeric id to its resource name for the exception message.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
}
