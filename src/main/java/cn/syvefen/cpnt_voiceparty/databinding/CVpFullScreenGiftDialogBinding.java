/*
 * Wraps an inflated tree rooted at a ConstraintLayout that holds an SLMediaView and a
 * GiftNoticeView, both exposed as final fields. The inflate overloads create the tree, and bind
 * resolves both children by id before the private constructor stores them. bind throws rather than
 * return a binding with a missing view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.GiftNoticeView;

import com.quarolor.slplayer.mediaplayer.SLMediaView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout named {@code R.layout.c_vp_full_screen_gift_dialog}.
 */
public final class CVpFullScreenGiftDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SLMediaView animView;

    @NonNull
    public final GiftNoticeView noticeGiftView;

    private CVpFullScreenGiftDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SLMediaView animView,
            @NonNull GiftNoticeView noticeGiftView
    ) {
        this.rootView = rootView;
        this.animView = animView;
        this.noticeGiftView = noticeGiftView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFullScreenGiftDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; on a miss, id holds the missing view's id.
        int id;
        // Only two lookups run: a tree lacking animView reports animView and never searches for
        // noticeGiftView.
        missingId: {
            id = R.id.animView;
            SLMediaView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.noticeGiftView;
            GiftNoticeView noticeGiftView = ViewBindings.findChildViewById(rootView, id);
            if (noticeGiftView == null) {
                break missingId;
            }

            // Requires the layout root to be a ConstraintLayout; another root type throws
            // ClassCastException here.
            return new CVpFullScreenGiftDialogBinding((ConstraintLayout) rootView, animView,
                    noticeGiftView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpFullScreenGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root has no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFullScreenGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params derived from
        // parent but returns the root itself for bind. attachToParent true then requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.c_vp_full_screen_gift_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
