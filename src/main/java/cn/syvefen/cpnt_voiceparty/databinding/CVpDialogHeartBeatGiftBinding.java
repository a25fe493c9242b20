/*
 * Binds the c_vp_dialog_heart_beat_gift layout, rooted in a ConstraintLayout, to final fields.
 * Besides the image and text views, these fields include two ConstraintLayout Group helpers.
 * inflate creates the tree and passes it to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind resolves each id in turn, and the first one that resolves to null ends
 * the search with a NullPointerException naming that id. A returned instance therefore has every
 * field set, and getRoot() gives the same ConstraintLayout the lookups searched.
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
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogHeartBeatGiftBinding implements ViewBinding {
    /**
     * A Group is a View that draws nothing itself; setting its visibility changes the visibility
     * of the views it references in the layout, so gGift and gMic each show or hide a set of views
     * at once.
     */
    @NonNull
    public final Group gGift;
    @NonNull
    public final Group gMic;
    @NonNull
    public final ImageView imgGift;
    @NonNull
    public final ImageView imgMic;
    /**
     * Declared as a plain View, so bind accepts a view of any type under the touchClose id.
     */
    @NonNull
    public final View touchClose;
    @NonNull
    public final TextView tvGiftClick;
    @NonNull
    public final TextView tvGiftDesc;
    @NonNull
    public final TextView tvGiftTitle;
    @NonNull
    public final TextView tvMicClick;
    @NonNull
    public final TextView tvMicTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Also a plain View; bind only checks that something exists under the vSplit id.
     */
    @NonNull
    public final View vSplit;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; the only caller is bind, and only after every lookup has returned non-null.
     */
    private CVpDialogHeartBeatGiftBinding(@NonNull ConstraintLayout rootView, @NonNull Group gGift, @NonNull Group gMic, @NonNull ImageView imgGift, @NonNull ImageView imgMic, @NonNull View touchClose, @NonNull TextView tvGiftClick, @NonNull TextView tvGiftDesc, @NonNull TextView tvGiftTitle, @NonNull TextView tvMicClick, @NonNull TextView tvMicTitle, @NonNull TextView tvTitle, @NonNull View vSplit) {
        this.rootView = rootView;
        this.gGift = gGift;
        this.gMic = gMic;
        this.imgGift = imgGift;
        this.imgMic = imgMic;
        this.touchClose = touchClose;
        this.tvGiftClick = tvGiftClick;
        this.tvGiftDesc = tvGiftDesc;
        this.tvGiftTitle = tvGiftTitle;
        this.tvMicClick = tvMicClick;
        this.tvMicTitle = tvMicTitle;
        this.tvTitle = tvTitle;
        this.vSplit = vSplit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogHeartBeatGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHeartBeatGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params for the root; passing attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.c_vp_dialog_heart_beat_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHeartBeatGiftBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id here must belong to a descendant of the root; if gGift is missing, id keeps
            // this value, no later id is tried, and the throw below reports it.
            id = R.id.gGift;
            Group gGift = ViewBindings.findChildViewById(rootView, id);
            if (gGift == null) {
                break missingId;
            }
            id = R.id.gMic;
            Group gMic = ViewBindings.findChildViewById(rootView, id);
            if (gMic == null) {
                break missingId;
            }
            id = R.id.imgGift;
            ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
            if (imgGift == null) {
                break missingId;
            }
            id = R.id.imgMic;
            ImageView imgMic = ViewBindings.findChildViewById(rootView, id);
            if (imgMic == null) {
                break missingId;
            }
            id = R.id.touchClose;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }
            id = R.id.tvGiftClick;
            TextView tvGiftClick = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftClick == null) {
                break missingId;
            }
            id = R.id.tvGiftDesc;
            TextView tvGiftDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftDesc == null) {
                break missingId;
            }
            id = R.id.tvGiftTitle;
            TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTitle == null) {
                break missingId;
            }
            id = R.id.tvMicClick;
            TextView tvMicClick = ViewBindings.findChildViewById(rootView, id);
            if (tvMicClick == null) {
                break missingId;
            }
            id = R.id.tvMicTitle;
            TextView tvMicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMicTitle == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.vSplit;
            View vSplit = ViewBindings.findChildViewById(rootView, id);
            if (vSplit == null) {
                break missingId;
            }

            // Argument order must follow the constructor; tvGiftClick, tvGiftDesc and tvGiftTitle
            // are all TextView, so swapping them would compile and bind the wrong widget with no
            // error.
            return new CVpDialogHeartBeatGiftBinding((ConstraintLayout) rootView, gGift, gMic,
                    imgGift, imgMic, touchClose, tvGiftClick, tvGiftDesc, tvGiftTitle, tvMicClick,
                    tvMicTitle, tvTitle, vSplit);
        }
        // Only reachable by break, with id holding the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
