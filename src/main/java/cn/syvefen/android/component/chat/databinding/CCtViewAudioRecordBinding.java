/*
 * Binds the c_ct_view_audio_record layout: a LinearLayout root holding a
 * ChatAudioCircleProgressView, a RelativeLayout with id root, and a VoiceLineView. bind() resolves
 * the three children by id and fails with a NullPointerException naming the first missing one.
 * inflate() always finishes through bind().
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.ChatAudioCircleProgressView;
import cn.syvefen.android.component.chat.view.VoiceLineView;

public final class CCtViewAudioRecordBinding implements ViewBinding {
    @NonNull
    public final ChatAudioCircleProgressView circleProgressView;
    /**
     * A RelativeLayout found by the id root. It cannot be the LinearLayout held in rootView, which
     * is what getRoot() returns.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final VoiceLineView voicLine;

    private CCtViewAudioRecordBinding(@NonNull LinearLayout linearLayout, @NonNull ChatAudioCircleProgressView chatAudioCircleProgressView, @NonNull RelativeLayout relativeLayout, @NonNull VoiceLineView voiceLineView) {
        this.rootView = linearLayout;
        this.circleProgressView = chatAudioCircleProgressView;
        this.root = relativeLayout;
        this.voicLine = voiceLineView;
    }

    @NonNull
    public static CCtViewAudioRecordBinding bind(@NonNull View view) {
        // id tracks the current lookup. If circleProgressView is found but root is not, the
        // message names root and voicLine is never searched.
        int id = R.id.circleProgressView;
        ChatAudioCircleProgressView chatAudioCircleProgressView = (ChatAudioCircleProgressView) ViewBindings.findChildViewById(view, id);
        if (chatAudioCircleProgressView != null) {
            id = R.id.root;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.voicLine;
                VoiceLineView voiceLineView = (VoiceLineView) ViewBindings.findChildViewById(view, id);
                if (voiceLineView != null) {
                    // The root is cast after all three lookups; a root that is not a LinearLayout
                    // throws ClassCastException here.
                    return new CCtViewAudioRecordBinding((LinearLayout) view, chatAudioCircleProgressView, relativeLayout, voiceLineView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtViewAudioRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtViewAudioRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attach false makes inflate return the LinearLayout root rather than the parent;
        // attaching to the parent is done manually below.
        View inflate = layoutInflater.inflate(R.layout.c_ct_view_audio_record, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
