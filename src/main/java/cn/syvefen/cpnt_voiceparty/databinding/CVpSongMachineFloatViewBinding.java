/*
 * Binds the song-machine float view layout, rooted at a LinearLayout, to fourteen typed child
 * views. inflate builds the tree detached, optionally adds it to a parent and hands the root to
 * bind. bind resolves each child id in turn and either returns a binding with every field set or
 * throws a NullPointerException naming the first id it could not find. The fields are final and
 * are set only by the private constructor.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.GapMarqueeTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpSongMachineFloatViewBinding implements ViewBinding {
    /**
     * Private root, exposed only as a LinearLayout through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView activityBanner;

    @NonNull
    public final ConstraintLayout animateRoot;

    @NonNull
    public final ImageView arm;

    @NonNull
    public final ImageView btnNext;

    @NonNull
    public final ImageView btnOpen;

    @NonNull
    public final ImageView btnPause;

    @NonNull
    public final ImageView btnSong;

    @NonNull
    public final ImageView btnSongBig;

    @NonNull
    public final RoundImageView disc;

    @NonNull
    public final ImageView imgRecord;

    @NonNull
    public final ImageView imgSoundWave;

    @NonNull
    public final ImageView mainBg;

    @NonNull
    public final FrameLayout parentAnimation;

    @NonNull
    public final GapMarqueeTextView songName;

    /**
     * bind is the only caller, and it passes views already checked against null.
     */
    private CVpSongMachineFloatViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView activityBanner, @NonNull ConstraintLayout animateRoot,
            @NonNull ImageView arm, @NonNull ImageView btnNext, @NonNull ImageView btnOpen,
            @NonNull ImageView btnPause, @NonNull ImageView btnSong, @NonNull ImageView btnSongBig,
            @NonNull RoundImageView disc, @NonNull ImageView imgRecord,
            @NonNull ImageView imgSoundWave, @NonNull ImageView mainBg,
            @NonNull FrameLayout parentAnimation, @NonNull GapMarqueeTextView songName) {
        this.rootView = rootView;
        this.activityBanner = activityBanner;
        this.animateRoot = animateRoot;
        this.arm = arm;
        this.btnNext = btnNext;
        this.btnOpen = btnOpen;
        this.btnPause = btnPause;
        this.btnSong = btnSong;
        this.btnSongBig = btnSongBig;
        this.disc = disc;
        this.imgRecord = imgRecord;
        this.imgSoundWave = imgSoundWave;
        this.mainBg = mainBg;
        this.parentAnimation = parentAnimation;
        this.songName = songName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSongMachineFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root is returned free of any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSongMachineFloatViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; attachment, when asked for, happens
        // only through the addView call below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_song_machine_float_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the inflated root rather than parent, so the binding covers only this layout's
        // subtree.
        return bind(root);
    }

    @NonNull
    public static CVpSongMachineFloatViewBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // Fourteen lookups run from activity_banner to songName in field order, with id set before
        // each; the first null breaks out with id still on that view, so if btnPause and disc are
        // both missing, only btnPause is named. Renaming a view id in the layout changes the R.id
        // constant used here.
        missingId: {
            id = R.id.activity_banner;
            ImageView activityBanner = ViewBindings.findChildViewById(rootView, id);
            if (activityBanner == null) {
                break missingId;
            }

            id = R.id.animateRoot;
            ConstraintLayout animateRoot = ViewBindings.findChildViewById(rootView, id);
            if (animateRoot == null) {
                break missingId;
            }

            id = R.id.arm;
            ImageView arm = ViewBindings.findChildViewById(rootView, id);
            if (arm == null) {
                break missingId;
            }

            id = R.id.btnNext;
            ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnOpen;
            ImageView btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.btnPause;
            ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPause == null) {
                break missingId;
            }

            id = R.id.btnSong;
            ImageView btnSong = ViewBindings.findChildViewById(rootView, id);
            if (btnSong == null) {
                break missingId;
            }

            id = R.id.btnSongBig;
            ImageView btnSongBig = ViewBindings.findChildViewById(rootView, id);
            if (btnSongBig == null) {
                break missingId;
            }

            id = R.id.disc;
            RoundImageView disc = ViewBindings.findChildViewById(rootView, id);
            if (disc == null) {
                break missingId;
            }

            id = R.id.imgRecord;
            ImageView imgRecord = ViewBindings.findChildViewById(rootView, id);
            if (imgRecord == null) {
                break missingId;
            }

            id = R.id.imgSoundWave;
            ImageView imgSoundWave = ViewBindings.findChildViewById(rootView, id);
            if (imgSoundWave == null) {
                break missingId;
            }

            id = R.id.mainBg;
            ImageView mainBg = ViewBindings.findChildViewById(rootView, id);
            if (mainBg == null) {
                break missingId;
            }

            id = R.id.parentAnimation;
            FrameLayout parentAnimation = ViewBindings.findChildViewById(rootView, id);
            if (parentAnimation == null) {
                break missingId;
            }

            id = R.id.songName;
            GapMarqueeTextView songName = ViewBindings.findChildViewById(rootView, id);
            if (songName == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other type throws
            // ClassCastException after all lookups have succeeded.
            return new CVpSongMachineFloatViewBinding((LinearLayout) rootView, activityBanner,
                    animateRoot, arm, btnNext, btnOpen, btnPause, btnSong, btnSongBig, disc,
                    imgRecord, imgSoundWave, mainBg, parentAnimation, songName);
        }
        // Reached only through a break; getResourceName gives the package:type/entry name of the
        // missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
