/*
 * Gives typed access to the views of the c_usr_userhome_header_view layout, whose root is a
 * LinearLayout. inflate builds the tree from the layout resource, optionally adds it to a parent,
 * and passes the root to bind. bind looks up every required child id in a fixed sequence and, only
 * when all are found, passes them to the private constructor. The first id that cannot be found
 * stops the lookup and becomes the message of a NullPointerException. The me_auth_school child is
 * not stored as a bare view but wrapped in its own CUsrSchoolItemBinding, so binding this header
 * also depends on that layout's required children.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.meet.MeetPopView;
import cn.syvefen.android.component.home.user.view.HorizontalRecyclerview;
import cn.syvefen.android.component.home.user.view.RiseNumberTextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Each public field is final and assigned once in the constructor from a lookup that bind has
 * already checked for null, so holders can read them without null checks for the binding's
 * lifetime.
 */
public final class CUsrUserhomeHeaderViewBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the view it receives to LinearLayout, so binding a tree with any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cUsrHideRecordContainer;

  @NonNull
  public final TextView cUsrHideRecordContent;

  @NonNull
  public final TextView cUsrHideRecordText;

  @NonNull
  public final ConstraintLayout csDisciplineCommittee;

  @NonNull
  public final MateImageView disciplineCommitteeIcon;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final FrameLayout flAvatar2;

  @NonNull
  public final FrameLayout flAvatar3;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final TextView followCountText;

  @NonNull
  public final TextView followedCount;

  @NonNull
  public final TextView followedCountText;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivAvatar3;

  @NonNull
  public final MeetPopView layoutMeetPop;

  @NonNull
  public final LinearLayout llDisciplineCommittee;

  @NonNull
  public final LinearLayout llFollowContainer;

  @NonNull
  public final LinearLayout llFollowedContainer;

  @NonNull
  public final LottieAnimationView lotMeetingVisitAct;

  @NonNull
  public final LottieAnimationView lottieLikeMe;

  /**
   * A nested binding rather than a view: its own bind runs on the me_auth_school child, so that
   * child's subviews are reached through this object's fields.
   */
  @NonNull
  public final CUsrSchoolItemBinding meAuthSchool;

  @NonNull
  public final TextView newSeeMeCount;

  @NonNull
  public final RingAvatarView ringAvatar;

  /**
   * Comes from the id ring_avatar, while ringAvatar above comes from the id ringAvatar; the two
   * are distinct ids, and the field's trailing 1 does not match any numbered id.
   */
  @NonNull
  public final RingAvatarView ringAvatar1;

  @NonNull
  public final RingAvatarView ringAvatar2;

  @NonNull
  public final RingAvatarView ringAvatar3;

  @NonNull
  public final RingAvatarView ringmateAvatar;

  @NonNull
  public final RelativeLayout ringmateSpaceLayout;

  @NonNull
  public final RelativeLayout rlAvatarArea;

  @NonNull
  public final RelativeLayout rlSeeMeContainer;

  @NonNull
  public final RelativeLayout rlSeeMeCountArea;

  @NonNull
  public final RelativeLayout rlSeeMeEntrance;

  @NonNull
  public final RelativeLayout rlSeeMeEntranceNew;

  @NonNull
  public final HorizontalRecyclerview rvOperationConfig;

  @NonNull
  public final TextView seeMeCount;

  @NonNull
  public final TextView seeMeCountNew;

  @NonNull
  public final TextView seeMeCountText;

  @NonNull
  public final TextView seeMeCountTextNew;

  @NonNull
  public final View split1;

  @NonNull
  public final View split2;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvRingmateSpace;

  @NonNull
  public final RiseNumberTextView tvScrollNum;

  @NonNull
  public final ConstraintLayout userFollowLayout;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the argument
   * order must match the call at the end of bind, where many neighbouring parameters share a type
   * and a swap would still compile.
   */
  private CUsrUserhomeHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cUsrHideRecordContainer,
      @NonNull TextView cUsrHideRecordContent, @NonNull TextView cUsrHideRecordText,
      @NonNull ConstraintLayout csDisciplineCommittee,
      @NonNull MateImageView disciplineCommitteeIcon, @NonNull FrameLayout flAvatar,
      @NonNull FrameLayout flAvatar2, @NonNull FrameLayout flAvatar3,
      @NonNull TextView followCount, @NonNull TextView followCountText,
      @NonNull TextView followedCount, @NonNull TextView followedCountText,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatar2, @NonNull ImageView ivAvatar3,
      @NonNull MeetPopView layoutMeetPop, @NonNull LinearLayout llDisciplineCommittee,
      @NonNull LinearLayout llFollowContainer, @NonNull LinearLayout llFollowedContainer,
      @NonNull LottieAnimationView lotMeetingVisitAct, @NonNull LottieAnimationView lottieLikeMe,
      @NonNull CUsrSchoolItemBinding meAuthSchool, @NonNull TextView newSeeMeCount,
      @NonNull RingAvatarView ringAvatar, @NonNull RingAvatarView ringAvatar1,
      @NonNull RingAvatarView ringAvatar2, @NonNull RingAvatarView ringAvatar3,
      @NonNull RingAvatarView ringmateAvatar, @NonNull RelativeLayout ringmateSpaceLayout,
      @NonNull RelativeLayout rlAvatarArea, @NonNull RelativeLayout rlSeeMeContainer,
      @NonNull RelativeLayout rlSeeMeCountArea, @NonNull RelativeLayout rlSeeMeEntrance,
      @NonNull RelativeLayout rlSeeMeEntranceNew,
      @NonNull HorizontalRecyclerview rvOperationConfig, @NonNull TextView seeMeCount,
      @NonNull TextView seeMeCountNew, @NonNull TextView seeMeCountText,
      @NonNull TextView seeMeCountTextNew, @NonNull View split1, @NonNull View split2,
      @NonNull TextView tvPlus, @NonNull TextView tvRingmateSpace,
      @NonNull RiseNumberTextView tvScrollNum, @NonNull ConstraintLayout userFollowLayout) {
    this.rootView = rootView;
    this.cUsrHideRecordContainer = cUsrHideRecordContainer;
    this.cUsrHideRecordContent = cUsrHideRecordContent;
    this.cUsrHideRecordText = cUsrHideRecordText;
    this.csDisciplineCommittee = csDisciplineCommittee;
    this.disciplineCommitteeIcon = disciplineCommitteeIcon;
    this.flAvatar = flAvatar;
    this.flAvatar2 = flAvatar2;
    this.flAvatar3 = flAvatar3;
    this.followCount = followCount;
    this.followCountText = followCountText;
    this.followedCount = followedCount;
    this.followedCountText = followedCountText;
    this.ivAvatar = ivAvatar;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.layoutMeetPop = layoutMeetPop;
    this.llDisciplineCommittee = llDisciplineCommittee;
    this.llFollowContainer = llFollowContainer;
    this.llFollowedContainer = llFollowedContainer;
    this.lotMeetingVisitAct = lotMeetingVisitAct;
    this.lottieLikeMe = lottieLikeMe;
    this.meAuthSchool = meAuthSchool;
    this.newSeeMeCount = newSeeMeCount;
    this.ringAvatar = ringAvatar;
    this.ringAvatar1 = ringAvatar1;
    this.ringAvatar2 = ringAvatar2;
    this.ringAvatar3 = ringAvatar3;
    this.ringmateAvatar = ringmateAvatar;
    this.ringmateSpaceLayout = ringmateSpaceLayout;
    this.rlAvatarArea = rlAvatarArea;
    this.rlSeeMeContainer = rlSeeMeContainer;
    this.rlSeeMeCountArea = rlSeeMeCountArea;
    this.rlSeeMeEntrance = rlSeeMeEntrance;
    this.rlSeeMeEntranceNew = rlSeeMeEntranceNew;
    this.rvOperationConfig = rvOperationConfig;
    this.seeMeCount = seeMeCount;
    this.seeMeCountNew = seeMeCountNew;
    this.seeMeCountText = seeMeCountText;
    this.seeMeCountTextNew = seeMeCountTextNew;
    this.split1 = split1;
    this.split2 = split2;
    this.tvPlus = tvPlus;
    this.tvRingmateSpace = tvRingmateSpace;
    this.tvScrollNum = tvScrollNum;
    this.userFollowLayout = userFollowLayout;
  }

  /**
   * Returns the LinearLayout handed to bind, which is the layout's own root whether or not it was
   * attached to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the caller must add the returned root to a parent itself.
   */
  @NonNull
  public static CUsrUserhomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CUsrUserhomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false and handled below, so the inflater
    // returns the layout's own root rather than the parent, which is what bind needs; the parent
    // still supplies layout parameters, and a true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.c_usr_userhome_header_view, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws for a missing view the root is
      // already a child of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUsrUserhomeHeaderViewBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Each lookup assigns id first, then breaks out of this labeled block on null; falling out of
    // the block is the only way to reach the throw, and a complete run returns from inside it. The
    // order of lookups decides which id is reported when several are absent: if both follow_count
    // and split2 are missing, follow_count is checked earlier and is the one named.
    missingId: {
      id = R.id.c_usr_hide_record_container;
      // findChildViewById is generic, so its result is cast to the local's type on assignment; a
      // view of another class under this id throws ClassCastException here instead of the
      // missing-id exception.
      ConstraintLayout cUsrHideRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (cUsrHideRecordContainer == null) {
        // Breaking here leaves id set to c_usr_hide_record_container and skips every later lookup.
        break missingId;
      }

      id = R.id.c_usr_hide_record_content;
      TextView cUsrHideRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (cUsrHideRecordContent == null) {
        break missingId;
      }

      id = R.id.c_usr_hide_record_text;
      TextView cUsrHideRecordText = ViewBindings.findChildViewById(rootView, id);
      if (cUsrHideRecordText == null) {
        break missingId;
      }

      id = R.id.cs_discipline_committee;
      ConstraintLayout csDisciplineCommittee = ViewBindings.findChildViewById(rootView, id);
      if (csDisciplineCommittee == null) {
        break missingId;
      }

      id = R.id.discipline_committee_icon;
      MateImageView disciplineCommitteeIcon = ViewBindings.findChildViewById(rootView, id);
      if (disciplineCommitteeIcon == null) {
        break missingId;
      }

      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.flAvatar2;
      FrameLayout flAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar2 == null) {
        break missingId;
      }

      id = R.id.flAvatar3;
      FrameLayout flAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar3 == null) {
        break missingId;
      }

      id = R.id.follow_count;
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.follow_count_text;
      TextView followCountText = ViewBindings.findChildViewById(rootView, id);
      if (followCountText == null) {
        break missingId;
      }

      id = R.id.followed_count;
      TextView followedCount = ViewBindings.findChildViewById(rootView, id);
      if (followedCount == null) {
        break missingId;
      }

      id = R.id.followed_count_text;
      TextView followedCountText = ViewBindings.findChildViewById(rootView, id);
      if (followedCountText == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar3;
      ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.layout_meet_pop;
      MeetPopView layoutMeetPop = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeetPop == null) {
        break missingId;
      }

      id = R.id.ll_discipline_committee;
      LinearLayout llDisciplineCommittee = ViewBindings.findChildViewById(rootView, id);
      if (llDisciplineCommittee == null) {
        break missingId;
      }

      id = R.id.ll_follow_container;
      LinearLayout llFollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFollowContainer == null) {
        break missingId;
      }

      id = R.id.ll_followed_container;
      LinearLayout llFollowedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFollowedContainer == null) {
        break missingId;
      }

      id = R.id.lot_meeting_visit_act;
      LottieAnimationView lotMeetingVisitAct = ViewBindings.findChildViewById(rootView, id);
      if (lotMeetingVisitAct == null) {
        break missingId;
      }

      id = R.id.lottie_like_me;
      LottieAnimationView lottieLikeMe = ViewBindings.findChildViewById(rootView, id);
      if (lottieLikeMe == null) {
        break missingId;
      }

      id = R.id.me_auth_school;
      // Found as a plain View because the nested binding is built from it next; a null here still
      // reports me_auth_school.
      View meAuthSchool = ViewBindings.findChildViewById(rootView, id);
      if (meAuthSchool == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups on this child; whatever that bind throws for its
      // children propagates from here, before any of the remaining header ids below are checked.
      CUsrSchoolItemBinding binding_meAuthSchool = CUsrSchoolItemBinding.bind(meAuthSchool);

      id = R.id.new_see_me_count;
      TextView newSeeMeCount = ViewBindings.findChildViewById(rootView, id);
      if (newSeeMeCount == null) {
        break missingId;
      }

      id = R.id.ringAvatar;
      RingAvatarView ringAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ringAvatar == null) {
        break missingId;
      }

      // Looked up right after ringAvatar, so if both ids are absent the message names ringAvatar,
      // not ring_avatar.
      id = R.id.ring_avatar;
      RingAvatarView ringAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ringAvatar1 == null) {
        break missingId;
      }

      id = R.id.ringAvatar2;
      RingAvatarView ringAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ringAvatar2 == null) {
        break missingId;
      }

      id = R.id.ringAvatar3;
      RingAvatarView ringAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ringAvatar3 == null) {
        break missingId;
      }

      id = R.id.ringmate_avatar;
      RingAvatarView ringmateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ringmateAvatar == null) {
        break missingId;
      }

      id = R.id.ringmate_space_layout;
      RelativeLayout ringmateSpaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (ringmateSpaceLayout == null) {
        break missingId;
      }

      id = R.id.rl_avatar_area;
      RelativeLayout rlAvatarArea = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarArea == null) {
        break missingId;
      }

      id = R.id.rl_see_me_container;
      RelativeLayout rlSeeMeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSeeMeContainer == null) {
        break missingId;
      }

      id = R.id.rlSeeMeCountArea;
      RelativeLayout rlSeeMeCountArea = ViewBindings.findChildViewById(rootView, id);
      if (rlSeeMeCountArea == null) {
        break missingId;
      }

      id = R.id.rl_see_me_entrance;
      RelativeLayout rlSeeMeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (rlSeeMeEntrance == null) {
        break missingId;
      }

      // Both rl_see_me_entrance and rl_see_me_entrance_new are required, as are see_me_count and
      // see_me_count_new, so a layout keeping only one of each pair cannot be bound.
      id = R.id.rl_see_me_entrance_new;
      RelativeLayout rlSeeMeEntranceNew = ViewBindings.findChildViewById(rootView, id);
      if (rlSeeMeEntranceNew == null) {
        break missingId;
      }

      id = R.id.rv_operation_config;
      HorizontalRecyclerview rvOperationConfig = ViewBindings.findChildViewById(rootView, id);
      if (rvOperationConfig == null) {
        break missingId;
      }

      id = R.id.see_me_count;
      TextView seeMeCount = ViewBindings.findChildViewById(rootView, id);
      if (seeMeCount == null) {
        break missingId;
      }

      id = R.id.see_me_count_new;
      TextView seeMeCountNew = ViewBindings.findChildViewById(rootView, id);
      if (seeMeCountNew == null) {
        break missingId;
      }

      id = R.id.see_me_count_text;
      TextView seeMeCountText = ViewBindings.findChildViewById(rootView, id);
      if (seeMeCountText == null) {
        break missingId;
      }

      id = R.id.see_me_count_text_new;
      TextView seeMeCountTextNew = ViewBindings.findChildViewById(rootView, id);
      if (seeMeCountTextNew == null) {
        break missingId;
      }

      id = R.id.split1;
      // split1 and split2 are typed as plain View, so any view class is accepted under these ids;
      // only their presence is checked.
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.split2;
      View split2 = ViewBindings.findChildViewById(rootView, id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tv_ringmate_space;
      TextView tvRingmateSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvRingmateSpace == null) {
        break missingId;
      }

      id = R.id.tv_scroll_num;
      RiseNumberTextView tvScrollNum = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollNum == null) {
        break missingId;
      }

      id = R.id.user_follow_layout;
      // The last lookup; reaching the return below means all 45 lookups succeeded, including the
      // one for me_auth_school and its nested binding.
      ConstraintLayout userFollowLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFollowLayout == null) {
        break missingId;
      }

      // rootView is cast only after every child is found, so a root of the wrong type surfaces as
      // a ClassCastException at this point, never during the lookups.
      return new CUsrUserhomeHeaderViewBinding((LinearLayout) rootView, cUsrHideRecordContainer,
          cUsrHideRecordContent, cUsrHideRecordText, csDisciplineCommittee, disciplineCommitteeIcon,
          flAvatar, flAvatar2, flAvatar3, followCount, followCountText, followedCount,
          followedCountText, ivAvatar, ivAvatar2, ivAvatar3, layoutMeetPop, llDisciplineCommittee,
          llFollowContainer, llFollowedContainer, lotMeetingVisitAct, lottieLikeMe,
          binding_meAuthSchool, newSeeMeCount, ringAvatar, ringAvatar1, ringAvatar2, ringAvatar3,
          ringmateAvatar, ringmateSpaceLayout, rlAvatarArea, rlSeeMeContainer, rlSeeMeCountArea,
          rlSeeMeEntrance, rlSeeMeEntranceNew, rvOperationConfig, seeMeCount, seeMeCountNew,
          seeMeCountText, seeMeCountTextNew, split1, split2, tvPlus, tvRingmateSpace, tvScrollNum,
          userFollowLayout);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so a
    // missing tvPlus yields a message ending in id/tvPlus; it throws Resources.NotFoundException
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
