/*
 * Holds typed references to the views of the c_ct_heart_beat_card layout, whose root is a
 * ConstraintLayout. inflate creates the layout detached, optionally adds it to a parent, and
 * passes the new root to bind. bind looks up nine descendants by id in order and also stores the
 * root itself as a second field. It returns the holder, or throws naming the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtHeartBeatCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView ivAvatar;

    @NonNull
    public final MateImageView ivBg;

    @NonNull
    public final MateImageView ivHeartBg;

    @NonNull
    public final LinearLayout llCall;

    @NonNull
    public final RelativeLayout llHeartTip;

    @NonNull
    public final LinearLayout llVideoCall;

    @NonNull
    public final LinearLayout llVoiceCall;

    @NonNull
    public final MateImageView mivHeartBeat;

    /**
     * Same object as rootView, filled by casting the root in bind rather than by lookup.
     */
    @NonNull
    public final ConstraintLayout rootview;

    @NonNull
    public final TextView tvContent;

    /**
     * Only bind calls this, passing the root twice, as rootView and as rootview.
     */
    private CCtHeartBeatCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull MateImageView ivAvatar,
            @NonNull MateImageView ivBg,
            @NonNull MateImageView ivHeartBg,
            @NonNull LinearLayout llCall,
            @NonNull RelativeLayout llHeartTip,
            @NonNull LinearLayout llVideoCall,
            @NonNull LinearLayout llVoiceCall,
            @NonNull MateImageView mivHeartBeat,
            @NonNull ConstraintLayout rootview,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivHeartBg = ivHeartBg;
        this.llCall = llCall;
        this.llHeartTip = llHeartTip;
        this.llVideoCall = llVideoCall;
        this.llVoiceCall = llVoiceCall;
        this.mivHeartBeat = mivHeartBeat;
        this.rootview = rootview;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtHeartBeatCardBinding bind(@NonNull View rootView) {
        // Keeps the last id tried, so a break leaves the failing id here for the message.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            // Lookups search the root's descendants in this order, with iv_avatar first and
            // tv_content last.
            MateImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            MateImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_heart_bg;
            MateImageView ivHeartBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHeartBg == null) {
                break missingId;
            }

            id = R.id.ll_call;
            LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
            if (llCall == null) {
                break missingId;
            }

            id = R.id.ll_heart_tip;
            RelativeLayout llHeartTip = ViewBindings.findChildViewById(rootView, id);
            if (llHeartTip == null) {
                break missingId;
            }

            id = R.id.ll_video_call;
            LinearLayout llVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (llVideoCall == null) {
                break missingId;
            }

            id = R.id.ll_voice_call;
            LinearLayout llVoiceCall = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceCall == null) {
                break missingId;
            }

            id = R.id.miv_heart_beat;
            MateImageView mivHeartBeat = ViewBindings.findChildViewById(rootView, id);
            if (mivHeartBeat == null) {
                break missingId;
            }

            // Taken from the root itself, so no null check follows; this throws ClassCastException
            // if the root is not a ConstraintLayout, before tv_content is looked up.
            ConstraintLayout rootview = (ConstraintLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only once every lookup succeeds.
            return new CCtHeartBeatCardBinding((ConstraintLayout) rootView, ivAvatar, ivBg, ivHeartBg,
                    llCall, llHeartTip, llVideoCall, llVoiceCall, mivHeartBeat, rootview, tvContent);
        }
        // For example, if iv_heart_bg is the first absent id, id is R.id.iv_heart_bg and the
        // message ends with a name of the form package:id/iv_heart_bg; the later ids are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtHeartBeatCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for no parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtHeartBeatCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated view itself is returned; parent, when given,
        // still supplies layout params.
        View root = inflater.inflate(R.layout.c_ct_heart_beat_card, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
