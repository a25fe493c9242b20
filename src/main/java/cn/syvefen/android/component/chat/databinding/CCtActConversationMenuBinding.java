/*
 * Binds the views of layout c_ct_act_conversation_menu to typed final fields, so screen code
 * reaches each child without its own id lookups or casts. Callers can use an inflate overload,
 * which inflates that layout and passes the new root to bind. They can also call bind on a view
 * they inflated themselves. bind finds each required child by id in a fixed order and calls the
 * private constructor only after every lookup has succeeded. The fields are assigned once and
 * never reassigned, and getRoot returns the ScrollView that bind requires as the layout root. If a
 * child is absent, bind throws a NullPointerException naming the first id it could not find, so no
 * instance holds a null view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that handles bindings generically reach the root through
 * getRoot. With only a private constructor, every instance comes from bind.
 */
public final class CCtActConversationMenuBinding implements ViewBinding {
    /**
     * The same object bind received, cast to ScrollView. It is private, so callers reach it only
     * through getRoot.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * Found under R.id.avatar, the first lookup in bind. A root containing none of the required
     * children therefore reports avatar as the missing id.
     */
    @NonNull
    public final RingAvatarView avatar;
    /**
     * Looked up under R.id.avatar_container and typed FrameLayout. The view with that id must be a
     * FrameLayout or a subclass, otherwise the assignment in bind throws ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public final FrameLayout avatarContainer;
    /**
     * Found under R.id.img_speed_arrow. It is the third check in bind, so it is reported only when
     * avatar and avatar_container were both found.
     */
    @NonNull
    public final ImageView imgSpeedArrow;
    /**
     * Found under R.id.img_speed_switch. It is typed ImageView like imgSpeedArrow, so either id
     * may point at any ImageView subclass in the layout.
     */
    @NonNull
    public final ImageView imgSpeedSwitch;
    /**
     * The four item fields come from the snake_case ids R.id.item_block, item_follow, item_report
     * and item_ringmate, checked in that order.
     */
    @NonNull
    public final TextView itemBlock;
    @NonNull
    public final TextView itemFollow;
    @NonNull
    public final TextView itemReport;
    @NonNull
    public final TextView itemRingmate;
    /**
     * Its resource id is the camelCase R.id.ivAddGroup, not a snake_case form. Renaming the id in
     * the layout means renaming it here and in bind.
     */
    @NonNull
    public final ImageView ivAddGroup;
    /**
     * Typed MateImageView from the widget.image library rather than the ring_view library. A plain
     * ImageView under R.id.iv_bubble_activity would fail the cast in bind.
     */
    @NonNull
    public final MateImageView ivBubbleActivity;
    /**
     * Found under R.id.iv_set_vip_arrow. It is declared ImageView, so code that needs subclass
     * methods must cast it itself.
     */
    @NonNull
    public final ImageView ivSetVipArrow;
    /**
     * Uses the camelCase id R.id.llAddGroup, matching ivAddGroup's naming rather than the
     * snake_case ids around it.
     */
    @NonNull
    public final LinearLayout llAddGroup;
    /**
     * normalSetting and otherSetting are plain TextViews found under R.id.normal_setting and
     * R.id.other_setting.
     */
    @NonNull
    public final TextView normalSetting;
    @NonNull
    public final TextView otherSetting;
    /**
     * The six rl fields are all RelativeLayouts, checked one after another in bind. When several
     * are missing, the one declared first here is the one reported.
     */
    @NonNull
    public final RelativeLayout rlCareSpecial;
    @NonNull
    public final RelativeLayout rlInfoBubble;
    @NonNull
    public final RelativeLayout rlInfoCloud;
    @NonNull
    public final RelativeLayout rlJiasu;
    @NonNull
    public final RelativeLayout rlRenew;
    @NonNull
    public final RelativeLayout rlSetVip;
    /**
     * The two search fields map to R.id.search_conversation_history and
     * R.id.search_conversation_media_history. Both are required, like every other field.
     */
    @NonNull
    public final TextView searchConversationHistory;
    @NonNull
    public final TextView searchConversationMediaHistory;
    @NonNull
    public final TextView setConversationBg;
    @NonNull
    public final TextView setNickName;
    /**
     * Typed LinearLayout, unlike setNickName and setConversationBg, which are TextViews. The view
     * under R.id.set_topped_chat must be a LinearLayout or a subclass.
     */
    @NonNull
    public final LinearLayout setToppedChat;
    @NonNull
    public final TextView sign;
    /**
     * Filled from the bind local titleById, found under R.id.title_bar. The local's name differs
     * from the field, but its argument position ties the two together.
     */
    @NonNull
    public final CommonNavigateBar titleBar;
    /**
     * A LinearLayout found under R.id.to_user_home.
     */
    @NonNull
    public final LinearLayout toUserHome;
    /**
     * An ImageView found under R.id.topped_switch. It is checked right after toUserHome.
     */
    @NonNull
    public final ImageView toppedSwitch;
    /**
     * The tv fields that follow are all TextViews. Among them, only tvCreateGroup uses a camelCase
     * id, R.id.tvCreateGroup.
     */
    @NonNull
    public final TextView tvBackupState;
    @NonNull
    public final TextView tvBubbleState;
    @NonNull
    public final TextView tvCareSpecial;
    @NonNull
    public final TextView tvConcernState;
    @NonNull
    public final TextView tvCreateGroup;
    @NonNull
    public final TextView tvDeadline;
    @NonNull
    public final TextView tvInfoBubble;
    @NonNull
    public final TextView tvInfoCloud;
    @NonNull
    public final TextView tvJiasu;
    @NonNull
    public final TextView tvRenew;
    @NonNull
    public final TextView tvSetVip;
    @NonNull
    public final TextView tvSpeedState;
    @NonNull
    public final TextView tvSuper;
    /**
     * Found under R.id.tv_tip, the last lookup in bind. When it is the only child missing, the
     * exception names tv_tip.
     */
    @NonNull
    public final TextView tvTip;

    /**
     * Reached only from bind, which passes each argument in declaration order after checking that
     * it is non-null. Arguments are positional and many are adjacent TextViews, so swapping two
     * still compiles but binds the wrong views. Adding a view means updating the field, this
     * parameter list, the assignments and the call in bind together.
     */
    private CCtActConversationMenuBinding(@NonNull ScrollView rootView, @NonNull RingAvatarView avatar,
            @NonNull FrameLayout avatarContainer, @NonNull ImageView imgSpeedArrow, @NonNull ImageView imgSpeedSwitch,
            @NonNull TextView itemBlock, @NonNull TextView itemFollow, @NonNull TextView itemReport,
            @NonNull TextView itemRingmate, @NonNull ImageView ivAddGroup, @NonNull MateImageView ivBubbleActivity,
            @NonNull ImageView ivSetVipArrow, @NonNull LinearLayout llAddGroup, @NonNull TextView normalSetting,
            @NonNull TextView otherSetting, @NonNull RelativeLayout rlCareSpecial, @NonNull RelativeLayout rlInfoBubble,
            @NonNull RelativeLayout rlInfoCloud, @NonNull RelativeLayout rlJiasu, @NonNull RelativeLayout rlRenew,
            @NonNull RelativeLayout rlSetVip, @NonNull TextView searchConversationHistory,
            @NonNull TextView searchConversationMediaHistory, @NonNull TextView setConversationBg,
            @NonNull TextView setNickName, @NonNull LinearLayout setToppedChat, @NonNull TextView sign,
            @NonNull CommonNavigateBar titleBar, @NonNull LinearLayout toUserHome, @NonNull ImageView toppedSwitch,
            @NonNull TextView tvBackupState, @NonNull TextView tvBubbleState, @NonNull TextView tvCareSpecial,
            @NonNull TextView tvConcernState, @NonNull TextView tvCreateGroup, @NonNull TextView tvDeadline,
            @NonNull TextView tvInfoBubble, @NonNull TextView tvInfoCloud, @NonNull TextView tvJiasu,
            @NonNull TextView tvRenew, @NonNull TextView tvSetVip, @NonNull TextView tvSpeedState,
            @NonNull TextView tvSuper, @NonNull TextView tvTip) {
        // Stores the root unchanged, so getRoot hands back this exact reference.
        this.rootView = rootView;
        // Each assignment stores a reference, so the fields and the inflated hierarchy share the
        // same view objects. A change made through a field shows in that hierarchy.
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.imgSpeedArrow = imgSpeedArrow;
        this.imgSpeedSwitch = imgSpeedSwitch;
        this.itemBlock = itemBlock;
        this.itemFollow = itemFollow;
        this.itemReport = itemReport;
        this.itemRingmate = itemRingmate;
        this.ivAddGroup = ivAddGroup;
        this.ivBubbleActivity = ivBubbleActivity;
        this.ivSetVipArrow = ivSetVipArrow;
        this.llAddGroup = llAddGroup;
        this.normalSetting = normalSetting;
        this.otherSetting = otherSetting;
        this.rlCareSpecial = rlCareSpecial;
        this.rlInfoBubble = rlInfoBubble;
        this.rlInfoCloud = rlInfoCloud;
        this.rlJiasu = rlJiasu;
        this.rlRenew = rlRenew;
        this.rlSetVip = rlSetVip;
        this.searchConversationHistory = searchConversationHistory;
        this.searchConversationMediaHistory = searchConversationMediaHistory;
        this.setConversationBg = setConversationBg;
        this.setNickName = setNickName;
        this.setToppedChat = setToppedChat;
        this.sign = sign;
        // The value arriving here is what bind held in its local titleById.
        this.titleBar = titleBar;
        this.toUserHome = toUserHome;
        this.toppedSwitch = toppedSwitch;
        this.tvBackupState = tvBackupState;
        this.tvBubbleState = tvBubbleState;
        this.tvCareSpecial = tvCareSpecial;
        this.tvConcernState = tvConcernState;
        this.tvCreateGroup = tvCreateGroup;
        this.tvDeadline = tvDeadline;
        this.tvInfoBubble = tvInfoBubble;
        this.tvInfoCloud = tvInfoCloud;
        this.tvJiasu = tvJiasu;
        this.tvRenew = tvRenew;
        this.tvSetVip = tvSetVip;
        this.tvSpeedState = tvSpeedState;
        this.tvSuper = tvSuper;
        // After this last assignment every public field is non-null, because bind rejects any null
        // before calling the constructor.
        this.tvTip = tvTip;
    }

    /**
     * Overrides ViewBinding.getRoot with a covariant ScrollView return type, so callers can use
     * ScrollView methods without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActConversationMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment. Per LayoutInflater, the root then receives
        // no layout params from a parent, and its layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActConversationMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false, so inflate returns the layout's own root rather than
        // parent. A non-null parent still supplies the layout params for the root.
        View root = inflater.inflate(R.layout.c_ct_act_conversation_menu, parent, false);
        // Attaching manually keeps root pointing at the inflated view, which bind needs. With
        // attachToParent true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // addView runs before bind. If bind throws, the inflated view stays attached to parent.
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout. rootView must be a ScrollView that contains
     * every required id among its descendants, because ViewBindings.findChildViewById does not
     * match rootView itself.
     */
    @NonNull
    public static CCtActConversationMenuBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each step assigns it before searching, so when
        // control leaves the labeled block, it names the child that failed.
        int id;
        // The labeled block acts as a forward jump. Full success returns from the innermost if,
        // while any failed check falls out through the closing braces to the break and then to the
        // throw.
        missingId: {
            // Example: if avatar and avatar_container exist but img_speed_arrow does not, id is
            // R.id.img_speed_arrow when that check fails. The remaining ifs are skipped, and the
            // message ends with id/img_speed_arrow.
            id = R.id.avatar;
            // findChildViewById is generic, so the cast to the declared type happens at this
            // assignment. A view of the wrong class throws ClassCastException here rather than
            // being reported as missing.
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.avatar_container;
                FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
                if (avatarContainer != null) {
                    id = R.id.img_speed_arrow;
                    ImageView imgSpeedArrow = ViewBindings.findChildViewById(rootView, id);
                    if (imgSpeedArrow != null) {
                        id = R.id.img_speed_switch;
                        ImageView imgSpeedSwitch = ViewBindings.findChildViewById(rootView, id);
                        if (imgSpeedSwitch != null) {
                            // The text items start here. Each one is reached only if every earlier
                            // view was found, so only the first absence is ever reported.
                            id = R.id.item_block;
                            TextView itemBlock = ViewBindings.findChildViewById(rootView, id);
                            if (itemBlock != null) {
                                id = R.id.item_follow;
                                TextView itemFollow = ViewBindings.findChildViewById(rootView, id);
                                if (itemFollow != null) {
                                    id = R.id.item_report;
                                    TextView itemReport = ViewBindings.findChildViewById(rootView, id);
                                    if (itemReport != null) {
                                        id = R.id.item_ringmate;
                                        TextView itemRingmate = ViewBindings.findChildViewById(rootView, id);
                                        if (itemRingmate != null) {
                                            // ivAddGroup, llAddGroup and tvCreateGroup use
                                            // camelCase R.id names, unlike the snake_case ids
                                            // around them. The names must match the layout
                                            // exactly.
                                            id = R.id.ivAddGroup;
                                            ImageView ivAddGroup = ViewBindings.findChildViewById(rootView, id);
                                            if (ivAddGroup != null) {
                                                id = R.id.iv_bubble_activity;
                                                // A plain ImageView under R.id.iv_bubble_activity
                                                // would throw ClassCastException at this assignment,
                                                // since the target type is MateImageView.
                                                MateImageView ivBubbleActivity = ViewBindings.findChildViewById(rootView, id);
                                                if (ivBubbleActivity != null) {
                                                    id = R.id.iv_set_vip_arrow;
                                                    ImageView ivSetVipArrow = ViewBindings.findChildViewById(rootView, id);
                                                    if (ivSetVipArrow != null) {
                                                        id = R.id.llAddGroup;
                                                        LinearLayout llAddGroup = ViewBindings.findChildViewById(rootView, id);
                                                        if (llAddGroup != null) {
                                                            id = R.id.normal_setting;
                                                            TextView normalSetting = ViewBindings.findChildViewById(rootView, id);
                                                            if (normalSetting != null) {
                                                                id = R.id.other_setting;
                                                                TextView otherSetting = ViewBindings.findChildViewById(rootView, id);
                                                                if (otherSetting != null) {
                                                                    // The six RelativeLayout lookups run consecutively.
                                                                    // Reordering them changes which id is reported when
                                                                    // several are missing, but not whether bind
                                                                    // succeeds.
                                                                    id = R.id.rl_care_special;
                                                                    RelativeLayout rlCareSpecial = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rlCareSpecial != null) {
                                                                        id = R.id.rl_info_bubble;
                                                                        RelativeLayout rlInfoBubble = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rlInfoBubble != null) {
                                                                            id = R.id.rl_info_cloud;
                                                                            RelativeLayout rlInfoCloud = ViewBindings.findChildViewById(rootView, id);
                                                                            if (rlInfoCloud != null) {
                                                                                id = R.id.rl_jiasu;
                                                                                RelativeLayout rlJiasu = ViewBindings.findChildViewById(rootView, id);
                                                                                if (rlJiasu != null) {
                                                                                    id = R.id.rl_renew;
                                                                                    RelativeLayout rlRenew = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (rlRenew != null) {
                                                                                        id = R.id.rl_set_vip;
                                                                                        RelativeLayout rlSetVip = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (rlSetVip != null) {
                                                                                            // From here, the lookup order follows the field
                                                                                            // declaration order alphabetically by field name. A
                                                                                            // new field placed elsewhere still works but changes
                                                                                            // the failure order.
                                                                                            id = R.id.search_conversation_history;
                                                                                            TextView searchConversationHistory = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (searchConversationHistory != null) {
                                                                                                id = R.id.search_conversation_media_history;
                                                                                                TextView searchConversationMediaHistory = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (searchConversationMediaHistory != null) {
                                                                                                    id = R.id.set_conversation_bg;
                                                                                                    TextView setConversationBg = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (setConversationBg != null) {
                                                                                                        id = R.id.set_nick_name;
                                                                                                        TextView setNickName = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (setNickName != null) {
                                                                                                            // This lookup assigns to a LinearLayout, so a
                                                                                                            // TextView under R.id.set_topped_chat fails the cast
                                                                                                            // instead of the null check.
                                                                                                            id = R.id.set_topped_chat;
                                                                                                            LinearLayout setToppedChat = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (setToppedChat != null) {
                                                                                                                id = R.id.sign;
                                                                                                                TextView sign = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (sign != null) {
                                                                                                                    id = R.id.title_bar;
                                                                                                                    // The local is called titleById, not titleBar. It is
                                                                                                                    // passed in titleBar's position in the constructor
                                                                                                                    // call below.
                                                                                                                    CommonNavigateBar titleById = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (titleById != null) {
                                                                                                                        id = R.id.to_user_home;
                                                                                                                        LinearLayout toUserHome = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (toUserHome != null) {
                                                                                                                            id = R.id.topped_switch;
                                                                                                                            ImageView toppedSwitch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (toppedSwitch != null) {
                                                                                                                                id = R.id.tv_backup_state;
                                                                                                                                TextView tvBackupState = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tvBackupState != null) {
                                                                                                                                    id = R.id.tv_bubble_state;
                                                                                                                                    TextView tvBubbleState = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (tvBubbleState != null) {
                                                                                                                                        id = R.id.tv_care_special;
                                                                                                                                        TextView tvCareSpecial = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (tvCareSpecial != null) {
                                                                                                                                            id = R.id.tv_concern_state;
                                                                                                                                            TextView tvConcernState = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (tvConcernState != null) {
                                                                                                                                                // This is the only tv lookup with a camelCase
                                                                                                                                                // resource id.
                                                                                                                                                id = R.id.tvCreateGroup;
                                                                                                                                                TextView tvCreateGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (tvCreateGroup != null) {
                                                                                                                                                    id = R.id.tv_deadline;
                                                                                                                                                    TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (tvDeadline != null) {
                                                                                                                                                        id = R.id.tv_info_bubble;
                                                                                                                                                        TextView tvInfoBubble = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (tvInfoBubble != null) {
                                                                                                                                                            id = R.id.tv_info_cloud;
                                                                                                                                                            TextView tvInfoCloud = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (tvInfoCloud != null) {
                                                                                                                                                                id = R.id.tv_jiasu;
                                                                                                                                                                TextView tvJiasu = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (tvJiasu != null) {
                                                                                                                                                                    id = R.id.tv_renew;
                                                                                                                                                                    TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tvRenew != null) {
                                                                                                                                                                        id = R.id.tv_set_vip;
                                                                                                                                                                        TextView tvSetVip = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tvSetVip != null) {
                                                                                                                                                                            id = R.id.tv_speed_state;
                                                                                                                                                                            TextView tvSpeedState = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tvSpeedState != null) {
                                                                                                                                                                                id = R.id.tv_super;
                                                                                                                                                                                TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (tvSuper != null) {
                                                                                                                                                                                    // This is the last check. Passing it means every
                                                                                                                                                                                    // required child was found.
                                                                                                                                                                                    id = R.id.tv_tip;
                                                                                                                                                                                    TextView tvTip = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (tvTip != null) {
                                                                                                                                                                                        // Reached only when every lookup above returned
                                                                                                                                                                                        // non-null. The cast requires rootView to be a
                                                                                                                                                                                        // ScrollView, otherwise it throws ClassCastException
                                                                                                                                                                                        // rather than the missing-view error.
                                                                                                                                                                                        return new CCtActConversationMenuBinding((ScrollView) rootView,
                                                                                                                                                                                                avatar,
                                                                                                                                                                                                avatarContainer,
                                                                                                                                                                                                imgSpeedArrow,
                                                                                                                                                                                                imgSpeedSwitch,
                                                                                                                                                                                                itemBlock,
                                                                                                                                                                                                itemFollow,
                                                                                                                                                                                                itemReport,
                                                                                                                                                                                                itemRingmate,
                                                                                                                                                                                                ivAddGroup,
                                                                                                                                                                                                ivBubbleActivity,
                                                                                                                                                                                                ivSetVipArrow,
                                                                                                                                                                                                llAddGroup,
                                                                                                                                                                                                normalSetting,
                                                                                                                                                                                                otherSetting,
                                                                                                                                                                                                rlCareSpecial,
                                                                                                                                                                                                rlInfoBubble,
                                                                                                                                                                                                rlInfoCloud,
                                                                                                                                                                                                rlJiasu,
                                                                                                                                                                                                rlRenew,
                                                                                                                                                                                                rlSetVip,
                                                                                                                                                                                                searchConversationHistory,
                                                                                                                                                                                                searchConversationMediaHistory,
                                                                                                                                                                                                setConversationBg,
                                                                                                                                                                                                setNickName,
                                                                                                                                                                                                setToppedChat,
                                                                                                                                                                                                sign,
                                                                                                                                                                                                titleById,
                                                                                                                                                                                                toUserHome,
                                                                                                                                                                                                toppedSwitch,
                                                                                                                                                                                                tvBackupState,
                                                                                                                                                                                                tvBubbleState,
                                                                                                                                                                                                tvCareSpecial,
                                                                                                                                                                                                tvConcernState,
                                                                                                                                                                                                tvCreateGroup,
                                                                                                                                                                                                tvDeadline,
                                                                                                                                                                                                tvInfoBubble,
                                                                                                                                                                                                tvInfoCloud,
                                                                                                                                                                                                tvJiasu,
                                                                                                                                                                                                tvRenew,
                                                                                                                                                                                                tvSetVip,
                                                                                                                                                                                                tvSpeedState,
                                                                                                                                                                                                tvSuper,
                                                                                                                                                                                                tvTip);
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
            // Reached only after a failed check, with id still holding that check's id. A
            // successful bind has already returned from inside the block.
            break missingId;
        }
        // getResourceName returns the package:type/entry form of id, for example a name ending in
        // id/tv_tip. It throws Resources.NotFoundException if id is not a known resource.
        String missingId =
                rootView.getResources().getResourceName(id);
        // The message carries the readable resource name instead of the raw integer id, so the
        // missing view can be found in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
