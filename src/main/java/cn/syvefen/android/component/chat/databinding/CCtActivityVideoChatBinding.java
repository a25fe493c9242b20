/*
 * Wraps the inflated c_ct_activity_video_chat layout and holds a typed, non-null reference to each
 * of its 45 named views, plus the root RelativeLayout. Either inflate overload builds the view
 * tree from the layout resource and hands its root to bind. Callers can also call bind directly on
 * a tree that is already inflated. bind looks up each view by id in a fixed order, casts it to its
 * declared type and stops at the first id it cannot find, throwing a NullPointerException that
 * names that id. Only after every lookup succeeds does it call the private constructor, so a
 * returned binding never has a null field. The binding keeps no other state and does not change
 * the views it holds.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.melvono.lib.ring_view.AutoReceiveCallView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, since the constructor is private. The class and all its
 * fields are final, so the set of views a binding refers to is fixed once bind returns, though the
 * views themselves stay mutable.
 */
public final class CCtActivityVideoChatBinding implements ViewBinding {
    @NonNull
    public final AutoReceiveCallView autoReceiveCallView;
    /**
     * Four FrameLayout fields start here. bind casts the fl_effect_board, fl_time, fl_video and
     * fl_video_show views to FrameLayout, so replacing any of them in the layout with another
     * container means changing the field type here as well.
     */
    @NonNull
    public final FrameLayout flEffectBoard;
    @NonNull
    public final FrameLayout flTime;
    @NonNull
    public final FrameLayout flVideo;
    @NonNull
    public final FrameLayout flVideoShow;
    /**
     * imgMute through imgVoiceReceive are resolved by bind in this declaration order. On success
     * the order has no effect; when several are missing, it decides which id the exception names.
     */
    @NonNull
    public final ImageView imgMute;
    @NonNull
    public final ImageView imgSpeaker;
    @NonNull
    public final ImageView imgSwitchCamera;
    @NonNull
    public final ImageView imgVideoDisconnect;
    /**
     * Declared as LottieAnimationView, unlike the ImageView fields around it, so the view with id
     * img_video_receive in the layout must be a LottieAnimationView or a subclass of it.
     */
    @NonNull
    public final LottieAnimationView imgVideoReceive;
    @NonNull
    public final ImageView imgVideoSpeak;
    /**
     * This is the first of seven MateImageView fields. bind casts the img_voic_head view to that
     * type, so changing the widget class in the layout means changing this field, the constructor
     * parameter and the cast together.
     */
    @NonNull
    public final MateImageView imgVoicHead;
    @NonNull
    public final ImageView imgVoiceDisconnect;
    @NonNull
    public final ImageView imgVoiceDisconnectRe;
    @NonNull
    public final ImageView imgVoiceReceive;
    @NonNull
    public final ImageView ivBeauty;
    @NonNull
    public final MateImageView ivConsumptionLevel;
    @NonNull
    public final MateImageView ivConsumptionLevelVideo;
    @NonNull
    public final MateImageView ivSmallWindow;
    @NonNull
    public final MateImageView ivVoiceMatchCoin;
    @NonNull
    public final MateImageView ivVoiceMatchGift;
    @NonNull
    public final MateImageView ivVoiceMatchReport;
    @NonNull
    public final LinearLayout llGiftCoin;
    /**
     * Declared as ConstraintLayout, as is llVideoReceive, so both matching layout elements must be
     * ConstraintLayouts for the casts in bind to succeed.
     */
    @NonNull
    public final ConstraintLayout llGiftReport;
    /**
     * llInviteVideo and llInviteVoice are FlexboxLayouts, so this binding needs the flexbox
     * library on the compile classpath. The layout must use that widget for both ids.
     */
    @NonNull
    public final FlexboxLayout llInviteVideo;
    @NonNull
    public final FlexboxLayout llInviteVoice;
    @NonNull
    public final LinearLayout llMute;
    @NonNull
    public final LinearLayout llSpeaker;
    @NonNull
    public final LinearLayout llUserInfo;
    @NonNull
    public final LinearLayout llVideoDisconnect;
    @NonNull
    public final ConstraintLayout llVideoReceive;
    @NonNull
    public final LinearLayout llVideoSpeaker;
    @NonNull
    public final LinearLayout llVideoSwitch;
    @NonNull
    public final LinearLayout llVoiceDisconnec;
    @NonNull
    public final LinearLayout llVoiceReceive;
    @NonNull
    public final RelativeLayout rlAllViewsExceptVideoShow;
    @NonNull
    public final RelativeLayout rlReceiveVoice;
    /**
     * Private and never looked up by id. It is the view given to bind, cast to RelativeLayout, and
     * it reaches callers only through getRoot().
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Seven TextView fields. bind resolves them just before vMask, so when several views are
     * missing, the error names the earliest one in lookup order, which is this field order.
     */
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvConnect;
    @NonNull
    public final TextView tvFreeThisTime;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvVoiceName;
    @NonNull
    public final TextView tvVoicePrice;
    @NonNull
    public final TextView tvVoiceState;
    /**
     * The only field typed as plain View, so bind does not cast it and any widget with id v_mask
     * satisfies the lookup.
     */
    @NonNull
    public final View vMask;

    private CCtActivityVideoChatBinding(@NonNull RelativeLayout rootView, @NonNull AutoReceiveCallView autoReceiveCallView, @NonNull FrameLayout flEffectBoard, @NonNull FrameLayout flTime, @NonNull FrameLayout flVideo, @NonNull FrameLayout flVideoShow, @NonNull ImageView imgMute, @NonNull ImageView imgSpeaker, @NonNull ImageView imgSwitchCamera, @NonNull ImageView imgVideoDisconnect, @NonNull LottieAnimationView imgVideoReceive, @NonNull ImageView imgVideoSpeak, @NonNull MateImageView imgVoicHead, @NonNull ImageView imgVoiceDisconnect, @NonNull ImageView imgVoiceDisconnectRe, @NonNull ImageView imgVoiceReceive, @NonNull ImageView ivBeauty, @NonNull MateImageView ivConsumptionLevel, @NonNull MateImageView ivConsumptionLevelVideo, @NonNull MateImageView ivSmallWindow, @NonNull MateImageView ivVoiceMatchCoin, @NonNull MateImageView ivVoiceMatchGift, @NonNull MateImageView ivVoiceMatchReport, @NonNull LinearLayout llGiftCoin, @NonNull ConstraintLayout llGiftReport, @NonNull FlexboxLayout llInviteVideo, @NonNull FlexboxLayout llInviteVoice, @NonNull LinearLayout llMute, @NonNull LinearLayout llSpeaker, @NonNull LinearLayout llUserInfo, @NonNull LinearLayout llVideoDisconnect, @NonNull ConstraintLayout llVideoReceive, @NonNull LinearLayout llVideoSpeaker, @NonNull LinearLayout llVideoSwitch, @NonNull LinearLayout llVoiceDisconnec, @NonNull LinearLayout llVoiceReceive, @NonNull RelativeLayout rlAllViewsExceptVideoShow, @NonNull RelativeLayout rlReceiveVoice, @NonNull TextView tvAge, @NonNull TextView tvConnect, @NonNull TextView tvFreeThisTime, @NonNull TextView tvTime, @NonNull TextView tvVoiceName, @NonNull TextView tvVoicePrice, @NonNull TextView tvVoiceState, @NonNull View vMask) {
        this.rootView = rootView;
        // Parameter order must match the argument order in bind. Many neighbouring parameters
        // share a type, for example the TextView run from tvAge to tvVoiceState, so a swapped pair
        // would still compile and silently bind the wrong views.
        this.autoReceiveCallView = autoReceiveCallView;
        this.flEffectBoard = flEffectBoard;
        this.flTime = flTime;
        this.flVideo = flVideo;
        this.flVideoShow = flVideoShow;
        this.imgMute = imgMute;
        this.imgSpeaker = imgSpeaker;
        this.imgSwitchCamera = imgSwitchCamera;
        this.imgVideoDisconnect = imgVideoDisconnect;
        this.imgVideoReceive = imgVideoReceive;
        this.imgVideoSpeak = imgVideoSpeak;
        this.imgVoicHead = imgVoicHead;
        this.imgVoiceDisconnect = imgVoiceDisconnect;
        this.imgVoiceDisconnectRe = imgVoiceDisconnectRe;
        this.imgVoiceReceive = imgVoiceReceive;
        this.ivBeauty = ivBeauty;
        this.ivConsumptionLevel = ivConsumptionLevel;
        this.ivConsumptionLevelVideo = ivConsumptionLevelVideo;
        this.ivSmallWindow = ivSmallWindow;
        this.ivVoiceMatchCoin = ivVoiceMatchCoin;
        this.ivVoiceMatchGift = ivVoiceMatchGift;
        this.ivVoiceMatchReport = ivVoiceMatchReport;
        this.llGiftCoin = llGiftCoin;
        this.llGiftReport = llGiftReport;
        this.llInviteVideo = llInviteVideo;
        this.llInviteVoice = llInviteVoice;
        this.llMute = llMute;
        this.llSpeaker = llSpeaker;
        this.llUserInfo = llUserInfo;
        this.llVideoDisconnect = llVideoDisconnect;
        this.llVideoReceive = llVideoReceive;
        this.llVideoSpeaker = llVideoSpeaker;
        this.llVideoSwitch = llVideoSwitch;
        this.llVoiceDisconnec = llVoiceDisconnec;
        this.llVoiceReceive = llVoiceReceive;
        this.rlAllViewsExceptVideoShow = rlAllViewsExceptVideoShow;
        this.rlReceiveVoice = rlReceiveVoice;
        this.tvAge = tvAge;
        this.tvConnect = tvConnect;
        this.tvFreeThisTime = tvFreeThisTime;
        this.tvTime = tvTime;
        this.tvVoiceName = tvVoiceName;
        this.tvVoicePrice = tvVoicePrice;
        this.tvVoiceState = tvVoiceState;
        this.vMask = vMask;
    }

    /**
     * Resolves all 45 child views of a c_ct_activity_video_chat tree and returns them as one
     * binding. The lookups are nested one level per view in field order. The method therefore
     * returns only from the innermost level, and every other path falls through to the throw at
     * the end.
     */
    @NonNull
    public static CCtActivityVideoChatBinding bind(@NonNull View view) {
        // id is reassigned before each lookup and never after a failed one. When the chain stops,
        // it still holds the id that was not found, which the exception message then reports.
        int id = R.id.auto_receive_call_view;
        // ViewBindings.findChildViewById searches the subtrees of the root's children, not the
        // root itself, and returns null if the root is not a ViewGroup. In that case this first
        // lookup fails and the error names auto_receive_call_view. If an id occurs more than once,
        // the match from the earliest child subtree wins.
        AutoReceiveCallView autoReceiveCallView = (AutoReceiveCallView) ViewBindings.findChildViewById(view, id);
        // Each null test guards everything below it, so one missing view skips all remaining
        // lookups. With fl_time absent, for example, exactly three lookups run: the third returns
        // null and the method throws with id still set to fl_time.
        if (autoReceiveCallView != null) {
            id = R.id.fl_effect_board;
            FrameLayout flEffectBoard = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (flEffectBoard != null) {
                id = R.id.fl_time;
                FrameLayout flTime = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (flTime != null) {
                    id = R.id.fl_video;
                    FrameLayout flVideo = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (flVideo != null) {
                        id = R.id.fl_video_show;
                        FrameLayout flVideoShow = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (flVideoShow != null) {
                            id = R.id.img_mute;
                            ImageView imgMute = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imgMute != null) {
                                id = R.id.img_speaker;
                                ImageView imgSpeaker = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imgSpeaker != null) {
                                    id = R.id.img_switch_camera;
                                    ImageView imgSwitchCamera = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imgSwitchCamera != null) {
                                        id = R.id.img_video_disconnect;
                                        ImageView imgVideoDisconnect = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imgVideoDisconnect != null) {
                                            id = R.id.img_video_receive;
                                            // Cast to LottieAnimationView. A view with this id but
                                            // of another type throws ClassCastException here,
                                            // rather than the NullPointerException used for a
                                            // missing id.
                                            LottieAnimationView imgVideoReceive = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                            if (imgVideoReceive != null) {
                                                id = R.id.img_video_speak;
                                                ImageView imgVideoSpeak = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imgVideoSpeak != null) {
                                                    id = R.id.img_voic_head;
                                                    MateImageView imgVoicHead = (MateImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imgVoicHead != null) {
                                                        id = R.id.img_voice_disconnect;
                                                        ImageView imgVoiceDisconnect = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (imgVoiceDisconnect != null) {
                                                            id = R.id.img_voice_disconnect_re;
                                                            ImageView imgVoiceDisconnectRe = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            if (imgVoiceDisconnectRe != null) {
                                                                id = R.id.img_voice_receive;
                                                                ImageView imgVoiceReceive = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (imgVoiceReceive != null) {
                                                                    id = R.id.iv_beauty;
                                                                    // ivBeauty is cast to plain ImageView, between the
                                                                    // MateImageView casts before and after it. Each cast
                                                                    // must agree with its own field, not with its
                                                                    // neighbours.
                                                                    ImageView ivBeauty = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (ivBeauty != null) {
                                                                        id = R.id.iv_consumption_level;
                                                                        MateImageView ivConsumptionLevel = (MateImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (ivConsumptionLevel != null) {
                                                                            id = R.id.iv_consumption_level_video;
                                                                            MateImageView ivConsumptionLevelVideo = (MateImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (ivConsumptionLevelVideo != null) {
                                                                                id = R.id.iv_small_window;
                                                                                MateImageView ivSmallWindow = (MateImageView) ViewBindings.findChildViewById(view, id);
                                                                                if (ivSmallWindow != null) {
                                                                                    id = R.id.iv_voice_match_coin;
                                                                                    MateImageView ivVoiceMatchCoin = (MateImageView) ViewBindings.findChildViewById(view, id);
                                                                                    if (ivVoiceMatchCoin != null) {
                                                                                        id = R.id.iv_voice_match_gift;
                                                                                        MateImageView ivVoiceMatchGift = (MateImageView) ViewBindings.findChildViewById(view, id);
                                                                                        if (ivVoiceMatchGift != null) {
                                                                                            id = R.id.iv_voice_match_report;
                                                                                            MateImageView ivVoiceMatchReport = (MateImageView) ViewBindings.findChildViewById(view, id);
                                                                                            if (ivVoiceMatchReport != null) {
                                                                                                id = R.id.ll_gift_coin;
                                                                                                LinearLayout llGiftCoin = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (llGiftCoin != null) {
                                                                                                    id = R.id.ll_gift_report;
                                                                                                    ConstraintLayout llGiftReport = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (llGiftReport != null) {
                                                                                                        id = R.id.ll_invite_video;
                                                                                                        // The two invite containers are cast to
                                                                                                        // FlexboxLayout in turn. Like every cast here, a
                                                                                                        // wrong widget type surfaces as ClassCastException
                                                                                                        // at this point, not as the missing-view error.
                                                                                                        FlexboxLayout llInviteVideo = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
                                                                                                        if (llInviteVideo != null) {
                                                                                                            id = R.id.ll_invite_voice;
                                                                                                            FlexboxLayout llInviteVoice = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
                                                                                                            if (llInviteVoice != null) {
                                                                                                                id = R.id.ll_mute;
                                                                                                                LinearLayout llMute = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (llMute != null) {
                                                                                                                    id = R.id.ll_speaker;
                                                                                                                    LinearLayout llSpeaker = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (llSpeaker != null) {
                                                                                                                        id = R.id.ll_user_info;
                                                                                                                        LinearLayout llUserInfo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (llUserInfo != null) {
                                                                                                                            id = R.id.ll_video_disconnect;
                                                                                                                            LinearLayout llVideoDisconnect = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (llVideoDisconnect != null) {
                                                                                                                                id = R.id.ll_video_receive;
                                                                                                                                // The second ConstraintLayout cast, matching the
                                                                                                                                // llVideoReceive field. The layout element with id
                                                                                                                                // ll_video_receive must be a ConstraintLayout or a
                                                                                                                                // subclass.
                                                                                                                                ConstraintLayout llVideoReceive = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (llVideoReceive != null) {
                                                                                                                                    id = R.id.ll_video_speaker;
                                                                                                                                    LinearLayout llVideoSpeaker = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (llVideoSpeaker != null) {
                                                                                                                                        id = R.id.ll_video_switch;
                                                                                                                                        LinearLayout llVideoSwitch = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (llVideoSwitch != null) {
                                                                                                                                            id = R.id.ll_voice_disconnec;
                                                                                                                                            LinearLayout llVoiceDisconnec = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (llVoiceDisconnec != null) {
                                                                                                                                                id = R.id.ll_voice_receive;
                                                                                                                                                LinearLayout llVoiceReceive = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (llVoiceReceive != null) {
                                                                                                                                                    id = R.id.rl_all_views_except_video_show;
                                                                                                                                                    // This container and rlReceiveVoice are cast to
                                                                                                                                                    // RelativeLayout. They are found only if they sit
                                                                                                                                                    // below the root, because the root itself is never
                                                                                                                                                    // searched, even if it carried one of these ids.
                                                                                                                                                    RelativeLayout rlAllViewsExceptVideoShow = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (rlAllViewsExceptVideoShow != null) {
                                                                                                                                                        id = R.id.rl_receive_voice;
                                                                                                                                                        RelativeLayout rlReceiveVoice = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (rlReceiveVoice != null) {
                                                                                                                                                            id = R.id.tv_age;
                                                                                                                                                            TextView tvAge = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (tvAge != null) {
                                                                                                                                                                id = R.id.tv_connect;
                                                                                                                                                                TextView tvConnect = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (tvConnect != null) {
                                                                                                                                                                    id = R.id.tv_free_this_time;
                                                                                                                                                                    TextView tvFreeThisTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (tvFreeThisTime != null) {
                                                                                                                                                                        id = R.id.tv_time;
                                                                                                                                                                        TextView tvTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (tvTime != null) {
                                                                                                                                                                            id = R.id.tv_voice_name;
                                                                                                                                                                            TextView tvVoiceName = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (tvVoiceName != null) {
                                                                                                                                                                                id = R.id.tv_voice_price;
                                                                                                                                                                                TextView tvVoicePrice = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (tvVoicePrice != null) {
                                                                                                                                                                                    id = R.id.tv_voice_state;
                                                                                                                                                                                    TextView tvVoiceState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (tvVoiceState != null) {
                                                                                                                                                                                        id = R.id.v_mask;
                                                                                                                                                                                        // No cast is needed because the field type is View.
                                                                                                                                                                                        // This is the last lookup, so passing the null test
                                                                                                                                                                                        // below means every other view was already found.
                                                                                                                                                                                        View vMask = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (vMask != null) {
                                                                                                                                                                                            // The root itself is cast to RelativeLayout only
                                                                                                                                                                                            // now, after all lookups. A root of another type
                                                                                                                                                                                            // that contains every id passes all 45 lookups and
                                                                                                                                                                                            // then throws ClassCastException here.
                                                                                                                                                                                            return new CCtActivityVideoChatBinding((RelativeLayout) view, autoReceiveCallView, flEffectBoard, flTime, flVideo, flVideoShow, imgMute, imgSpeaker, imgSwitchCamera, imgVideoDisconnect, imgVideoReceive, imgVideoSpeak, imgVoicHead, imgVoiceDisconnect, imgVoiceDisconnectRe, imgVoiceReceive, ivBeauty, ivConsumptionLevel, ivConsumptionLevelVideo, ivSmallWindow, ivVoiceMatchCoin, ivVoiceMatchGift, ivVoiceMatchReport, llGiftCoin, llGiftReport, llInviteVideo, llInviteVoice, llMute, llSpeaker, llUserInfo, llVideoDisconnect, llVideoReceive, llVideoSpeaker, llVideoSwitch, llVoiceDisconnec, llVoiceReceive, rlAllViewsExceptVideoShow, rlReceiveVoice, tvAge, tvConnect, tvFreeThisTime, tvTime, tvVoiceName, tvVoicePrice, tvVoiceState, vMask);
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
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the failing id into a
        // package:type/entry name, so for a missing tv_time the message ends in id/tv_time.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates the layout with no parent and does not attach it. The root therefore gets no
     * parent-derived layout params, and the caller places the view from getRoot() itself.
     */
    @NonNull
    public static CCtActivityVideoChatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With attachToParent false, the null parent is never used for addView, so this call
        // cannot reach that branch.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same view that bind was given, typed as RelativeLayout so callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates c_ct_activity_video_chat, optionally adds it to viewGroup, then binds it. When
     * attachToParent is true, viewGroup must be non-null, since addView is called on it.
     */
    @NonNull
    public static CCtActivityVideoChatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // viewGroup. viewGroup is still passed so that the root's layout params are built for that
        // parent type.
        View view = layoutInflater.inflate(R.layout.c_ct_activity_video_chat, viewGroup, false);
        if (attachToParent) {
            // Attaching here instead of through inflate keeps view pointing at the layout root,
            // which is what bind expects. The view is appended after viewGroup's existing
            // children.
            viewGroup.addView(view);
        }
        // bind may throw if the inflated tree lacks a view. When attachToParent was true, the view
        // has already been added to viewGroup by that point.
        return bind(view);
    }
}
