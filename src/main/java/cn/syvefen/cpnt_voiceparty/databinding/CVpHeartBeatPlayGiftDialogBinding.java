/*
 * Binds the c_vp_heart_beat_play_gift_dialog layout. inflate builds the tree, optionally attaches
 * it to a parent and passes the root to bind. bind resolves eight ids in a fixed order and either
 * returns a binding with every view set or throws naming the first missing id. Unlike the other
 * fields, main is not searched for: it is the root itself.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.quarolor.slplayer.slgift.SLNGiftView;

import androidx.viewbinding.ViewBindings;

public final class CVpHeartBeatPlayGiftDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SLNGiftView animView;

    @NonNull
    public final Group gAnimHead;

    @NonNull
    public final Group gHeartList;

    @NonNull
    public final RecyclerView heartList;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final RingAvatarView imgLeftAvatar;

    @NonNull
    public final RingAvatarView imgRightAvatar;

    /**
     * The same object as rootView and as getRoot(), because bind sets it from the cast root rather
     * than from a lookup.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView tvMatch;

    private CVpHeartBeatPlayGiftDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull SLNGiftView animView, @NonNull Group gAnimHead, @NonNull Group gHeartList,
            @NonNull RecyclerView heartList, @NonNull ImageView imgClose,
            @NonNull RingAvatarView imgLeftAvatar, @NonNull RingAvatarView imgRightAvatar,
            @NonNull ConstraintLayout main, @NonNull TextView tvMatch) {
        this.rootView = rootView;
        this.animView = animView;
        this.gAnimHead = gAnimHead;
        this.gHeartList = gHeartList;
        this.heartList = heartList;
        this.imgClose = imgClose;
        this.imgLeftAvatar = imgLeftAvatar;
        this.imgRightAvatar = imgRightAvatar;
        this.main = main;
        this.tvMatch = tvMatch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpHeartBeatPlayGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpHeartBeatPlayGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here; attachment happens in addView, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_heart_beat_play_gift_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpHeartBeatPlayGiftDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // id is set before each lookup so that after a break it names the missing view. For
        // example, if imgClose is absent, the message reports R.id.imgClose and the ids after it
        // are never checked.
        missingId: {
            id = R.id.animView;
            SLNGiftView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.gAnimHead;
            // A ConstraintLayout Group is found by id like any other view, so the layout must
            // declare it under this id or bind throws.
            Group gAnimHead = ViewBindings.findChildViewById(rootView, id);
            if (gAnimHead == null) {
                break missingId;
            }

            id = R.id.gHeartList;
            Group gHeartList = ViewBindings.findChildViewById(rootView, id);
            if (gHeartList == null) {
                break missingId;
            }

            id = R.id.heartList;
            RecyclerView heartList = ViewBindings.findChildViewById(rootView, id);
            if (heartList == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgLeftAvatar;
            RingAvatarView imgLeftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgLeftAvatar == null) {
                break missingId;
            }

            id = R.id.imgRightAvatar;
            RingAvatarView imgRightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgRightAvatar == null) {
                break missingId;
            }

            // Taken from rootView without a search because findChildViewById only looks among
            // descendants. This cast throws ClassCastException for a root of another class before
            // tvMatch is ever checked.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.tvMatch;
            TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
            if (tvMatch == null) {
                break missingId;
            }

            // The root reaches the instance twice, as the private rootView and as the public main,
            // and both hold the same reference.
            return new CVpHeartBeatPlayGiftDialogBinding((ConstraintLayout) rootView, animView,
                    gAnimHead, gHeartList, heartList, imgClose, imgLeftAvatar, imgRightAvatar, main,
                    tvMatch);
        }
        // Reached only via a break; the resource name of the failing id makes the exception
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
