/*
 * Gives typed, non-null access to the five TextViews of the c_vp_dialog_song_machine_choose_song
 * layout under a ConstraintLayout root. The inflate overloads create the layout and hand the root
 * to bind. bind looks up each TextView by id and builds the binding through the private
 * constructor, so every field is final and comes from that single tree.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogSongMachineChooseSongBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of another
     * type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.tv_cancel.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    /**
     * Found by R.id.tvSelected, the only camel-case id among this binding's five.
     */
    @NonNull
    public final TextView tvSelected;

    @NonNull
    public final TextView tvTitle;

    private CVpDialogSongMachineChooseSongBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvSelected, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvSelected = tvSelected;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up tv_cancel, tv_confirm, tv_content, tvSelected and tv_title in that order and exits
     * the labeled block at the first miss. If tv_content and tv_title were both absent, the
     * message would name tv_content alone.
     */
    @NonNull
    public static CVpDialogSongMachineChooseSongBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Unlike the other ids in this method, this one is camel case, so the XML id must keep
            // exactly this spelling for the lookup to succeed.
            id = R.id.tvSelected;
            TextView tvSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelected == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached when all five TextViews were found.
            return new CVpDialogSongMachineChooseSongBinding((ConstraintLayout) rootView, tvCancel, tvConfirm, tvContent, tvSelected, tvTitle);
        }
        // Resolves the failing id to its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the returned root is detached.
     */
    @NonNull
    public static CVpDialogSongMachineChooseSongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for layout parameters with attach false, then adds the root only if
     * attachToParent is true. Passing true with a null parent throws at addView.
     */
    @NonNull
    public static CVpDialogSongMachineChooseSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_song_machine_choose_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
