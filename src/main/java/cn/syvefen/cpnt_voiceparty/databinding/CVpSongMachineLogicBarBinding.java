/*
 * Wraps the c_vp_song_machine_logic_bar layout and exposes nine child views as final typed fields:
 * a RingShapeTextView, two RoundImageViews, a SeekBar, a FrameLayout, three ImageViews and a
 * GapMarqueeTextView. inflate builds the tree from the layout resource and passes its root to
 * bind. bind resolves the children one after another in a fixed order and only then calls the
 * private constructor. A missing child stops the chain and raises NullPointerException naming that
 * child's id resource, so the holder is either complete or not created at all.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.GapMarqueeTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpSongMachineLogicBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingShapeTextView backGroundView;

    @NonNull
    public final RoundImageView cdDisc;

    @NonNull
    public final SeekBar mSeekBar;

    @NonNull
    public final ImageView musicNextBtn;

    @NonNull
    public final ImageView musicPlayBtn;

    @NonNull
    public final RoundImageView musicThumb;

    @NonNull
    public final FrameLayout seekBarContainer;

    @NonNull
    public final ImageView songMachineVolume;

    @NonNull
    public final GapMarqueeTextView songName;

    /**
     * Stores the references as given. The constructor does no checking because bind has already
     * rejected any null child.
     */
    private CVpSongMachineLogicBarBinding(@NonNull ConstraintLayout rootView, @NonNull RingShapeTextView backGroundView,
                                          @NonNull RoundImageView cdDisc, @NonNull SeekBar mSeekBar, @NonNull ImageView musicNextBtn,
                                          @NonNull ImageView musicPlayBtn, @NonNull RoundImageView musicThumb,
                                          @NonNull FrameLayout seekBarContainer, @NonNull ImageView songMachineVolume,
                                          @NonNull GapMarqueeTextView songName) {
        this.rootView = rootView;
        this.backGroundView = backGroundView;
        this.cdDisc = cdDisc;
        this.mSeekBar = mSeekBar;
        this.musicNextBtn = musicNextBtn;
        this.musicPlayBtn = musicPlayBtn;
        this.musicThumb = musicThumb;
        this.seekBarContainer = seekBarContainer;
        this.songMachineVolume = songMachineVolume;
        this.songName = songName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent, so the root gets no parent-based layout params and
     * is not attached.
     */
    @NonNull
    public static CVpSongMachineLogicBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach false and the root is added by hand, so bind
     * receives the same view whether or not it was attached. parent must be non-null when
     * attachToParent is true.
     */
    @NonNull
    public static CVpSongMachineLogicBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_song_machine_logic_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static CVpSongMachineLogicBarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in this order, so when several views are absent the error names the first
        // one reached, for example backGroundView before songName.
        missingId:
        {
            id = R.id.backGroundView;
            RingShapeTextView backGroundView = (RingShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (backGroundView == null) {
                break missingId;
            }

            // Field names are camel-cased from ids such as cd_disc, so when editing the layout,
            // search by the id used here rather than by the field name.
            id = R.id.cd_disc;
            RoundImageView cdDisc = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (cdDisc == null) {
                break missingId;
            }

            id = R.id.mSeekBar;
            SeekBar mSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (mSeekBar == null) {
                break missingId;
            }

            id = R.id.music_next_btn;
            ImageView musicNextBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (musicNextBtn == null) {
                break missingId;
            }

            id = R.id.music_play_btn;
            ImageView musicPlayBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (musicPlayBtn == null) {
                break missingId;
            }

            id = R.id.music_thumb;
            RoundImageView musicThumb = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (musicThumb == null) {
                break missingId;
            }

            id = R.id.seekBarContainer;
            FrameLayout seekBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (seekBarContainer == null) {
                break missingId;
            }

            id = R.id.song_machine_volume;
            ImageView songMachineVolume = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (songMachineVolume == null) {
                break missingId;
            }

            id = R.id.songName;
            GapMarqueeTextView songName = (GapMarqueeTextView) ViewBindings.findChildViewById(rootView, id);
            if (songName == null) {
                break missingId;
            }

            // The root cast happens last, so a root that is not a ConstraintLayout passes every
            // child lookup and then fails with ClassCastException.
            return new CVpSongMachineLogicBarBinding((ConstraintLayout) rootView, backGroundView, cdDisc,
                    mSeekBar, musicNextBtn, musicPlayBtn, musicThumb, seekBarContainer,
                    songMachineVolume, songName);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, which makes
        // the message readable in a crash log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
