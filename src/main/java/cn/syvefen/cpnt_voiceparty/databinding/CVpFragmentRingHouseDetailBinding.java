/*
 * Connects the views inflated from R.layout.c_vp_fragment_ring_house_detail to twenty-three typed
 * child fields plus a RelativeLayout root. inflate inflates without attaching, optionally adds the
 * result to a parent, and calls bind. bind looks up the children one by one in declaration order
 * and stops at the first one that is missing, throwing a NullPointerException with that id's
 * resource name. Only when all are found does bind cast the root and call the private constructor,
 * so a returned binding never holds a null field.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpFragmentRingHouseDetailBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot(). bind casts it to RelativeLayout only in its final
     * return, so a root of the wrong type surfaces as ClassCastException only after all child
     * lookups have passed.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * avatarView is looked up by R.id.avatarView. The other fields use snake_case ids such as
     * R.id.cl_action for clAction, so to find a field's id in the layout, split its camel-case
     * name with underscores.
     */
    @NonNull
    public final RingAvatarView avatarView;

    /**
     * This is the first of five ConstraintLayout fields. Each must be a ConstraintLayout or a
     * subclass in the layout, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout clAction;

    @NonNull
    public final ConstraintLayout clInfo;

    @NonNull
    public final ConstraintLayout clLastParty;

    @NonNull
    public final ConstraintLayout clNotice;

    @NonNull
    public final ConstraintLayout clPrenotice;

    /**
     * This is the first of four ImageView fields, bound from ids beginning with iv_.
     */
    @NonNull
    public final ImageView ivArrowLastParty;

    @NonNull
    public final ImageView ivArrowPrenotice;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivEdit;

    /**
     * llContent is bound from R.id.ll_content and must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout llContent;

    /**
     * This field is typed as plain View, and bind stores the lookup result without a cast. Any
     * widget under R.id.mask_view is therefore accepted.
     */
    @NonNull
    public final View maskView;

    /**
     * Like maskView, this is uncast, so the layout may use any View type for R.id.slide_bar.
     */
    @NonNull
    public final View slideBar;

    /**
     * This is the first of ten TextView fields. Three of them come in value and title pairs by id,
     * such as tv_notice and tv_notice_title, and each member of a pair is looked up separately.
     */
    @NonNull
    public final TextView tvFm;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvLastParty;

    @NonNull
    public final TextView tvLastPartyTitle;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvNoticeTitle;

    @NonNull
    public final TextView tvPrenotice;

    @NonNull
    public final TextView tvPrenoticeTitle;

    @NonNull
    public final TextView tvRemind;

    @NonNull
    public final TextView tvRoomName;

    /**
     * The constructor is private, so bind is the only way to obtain an instance, and it calls this
     * only after every argument has been found.
     */
    private CVpFragmentRingHouseDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull RingAvatarView avatarView, @NonNull ConstraintLayout clAction,
            @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clLastParty,
            @NonNull ConstraintLayout clNotice, @NonNull ConstraintLayout clPrenotice,
            @NonNull ImageView ivArrowLastParty, @NonNull ImageView ivArrowPrenotice,
            @NonNull ImageView ivCopy, @NonNull ImageView ivEdit,
            @NonNull LinearLayout llContent, @NonNull View maskView, @NonNull View slideBar,
            @NonNull TextView tvFm, @NonNull TextView tvFollow, @NonNull TextView tvLastParty,
            @NonNull TextView tvLastPartyTitle, @NonNull TextView tvNotice,
            @NonNull TextView tvNoticeTitle, @NonNull TextView tvPrenotice,
            @NonNull TextView tvPrenoticeTitle, @NonNull TextView tvRemind,
            @NonNull TextView tvRoomName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.clAction = clAction;
        this.clInfo = clInfo;
        this.clLastParty = clLastParty;
        this.clNotice = clNotice;
        this.clPrenotice = clPrenotice;
        this.ivArrowLastParty = ivArrowLastParty;
        this.ivArrowPrenotice = ivArrowPrenotice;
        this.ivCopy = ivCopy;
        this.ivEdit = ivEdit;
        this.llContent = llContent;
        this.maskView = maskView;
        this.slideBar = slideBar;
        this.tvFm = tvFm;
        this.tvFollow = tvFollow;
        this.tvLastParty = tvLastParty;
        this.tvLastPartyTitle = tvLastPartyTitle;
        this.tvNotice = tvNotice;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvPrenotice = tvPrenotice;
        this.tvPrenoticeTitle = tvPrenoticeTitle;
        this.tvRemind = tvRemind;
        this.tvRoomName = tvRoomName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentRingHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed with attach false so it supplies only layout params. Attaching is done by
     * addView afterwards, which requires a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static CVpFragmentRingHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_fragment_ring_house_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in the same order as the fields. A layout missing several views reports only
     * the first one, and it reports that one before any root type problem.
     */
    @NonNull
    public static CVpFragmentRingHouseDetailBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before it searches, so the error path below always sees the id
        // that failed.
        int id;
        // Breaking out of this labeled block skips the remaining lookups and the return, and drops
        // into the shared throw.
        missingId: {
            id = R.id.avatarView;
            RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.cl_action;
            ConstraintLayout clAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clAction == null) {
                break missingId;
            }

            id = R.id.cl_info;
            ConstraintLayout clInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clInfo == null) {
                break missingId;
            }

            id = R.id.cl_last_party;
            ConstraintLayout clLastParty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clLastParty == null) {
                break missingId;
            }

            id = R.id.cl_notice;
            ConstraintLayout clNotice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clNotice == null) {
                break missingId;
            }

            id = R.id.cl_prenotice;
            ConstraintLayout clPrenotice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPrenotice == null) {
                break missingId;
            }

            id = R.id.iv_arrow_last_party;
            ImageView ivArrowLastParty = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrowLastParty == null) {
                break missingId;
            }

            id = R.id.iv_arrow_prenotice;
            ImageView ivArrowPrenotice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrowPrenotice == null) {
                break missingId;
            }

            id = R.id.iv_copy;
            ImageView ivCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.mask_view;
            // There is no cast here, unlike the typed lookups around it, because the field is
            // declared as View.
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.tv_fm;
            TextView tvFm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFm == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_last_party;
            TextView tvLastParty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLastParty == null) {
                break missingId;
            }

            id = R.id.tv_last_party_title;
            TextView tvLastPartyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLastPartyTitle == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_notice_title;
            TextView tvNoticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeTitle == null) {
                break missingId;
            }

            id = R.id.tv_prenotice;
            TextView tvPrenotice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrenotice == null) {
                break missingId;
            }

            id = R.id.tv_prenotice_title;
            TextView tvPrenoticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrenoticeTitle == null) {
                break missingId;
            }

            id = R.id.tv_remind;
            TextView tvRemind = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemind == null) {
                break missingId;
            }

            id = R.id.tv_room_name;
            TextView tvRoomName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            // The root cast happens here, after all twenty-three children have been found.
            return new CVpFragmentRingHouseDetailBinding((RelativeLayout) rootView, avatarView,
                    clAction, clInfo, clLastParty, clNotice, clPrenotice, ivArrowLastParty,
                    ivArrowPrenotice, ivCopy, ivEdit, llContent, maskView, slideBar, tvFm,
                    tvFollow, tvLastParty, tvLastPartyTitle, tvNotice, tvNoticeTitle, tvPrenotice,
                    tvPrenoticeTitle, tvRemind, tvRoomName);
        }
        // For example, if R.id.tv_remind is absent, the lookups through tvPrenoticeTitle pass, id
        // holds R.id.tv_remind, and the message ends with its resource name in the
        // package:id/tv_remind form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
