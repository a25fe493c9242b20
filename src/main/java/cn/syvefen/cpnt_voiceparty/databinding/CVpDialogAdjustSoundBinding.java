/*
 * Binds the views of the adjust-sound dialog layout to typed fields, so callers reach each child
 * without looking it up again. A caller gets an instance from one of the two inflate methods or
 * from bind. The inflate methods build the tree from R.layout.c_vp_dialog_adjust_sound and pass
 * its root to bind, while bind can also be called on a tree the caller already has. bind resolves
 * all twenty-two child views by id, and the private constructor only stores them, so every field
 * is final and set once. If any child is absent, bind throws before an instance exists, so a
 * caller never holds a partly filled binding.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.SwitchView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds only final view references and no other state. The fields point at the views of the tree
 * that was bound, so a tree inflated again needs a new bind call.
 */
public final class CVpDialogAdjustSoundBinding implements ViewBinding {
    /**
     * The root of the bound tree, kept private and reached through getRoot; bind fills it by
     * casting the passed view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPlayControl;

    @NonNull
    public final RelativeLayout rlHeadset;

    @NonNull
    public final RelativeLayout rlTogether;

    @NonNull
    public final RecyclerView rvEffect;

    @NonNull
    public final SeekBar sbAccompany;

    @NonNull
    public final SeekBar sbVoice;

    /**
     * Typed as plain View, so bind stores this lookup without a cast and any view class in the
     * layout is accepted for this id.
     */
    @NonNull
    public final View spaceLine;

    /**
     * The three SwitchView fields are filled by casting each lookup to SwitchView, so the layout
     * must use that class for these ids or bind fails with ClassCastException.
     */
    @NonNull
    public final SwitchView switchOriginalView;

    @NonNull
    public final SwitchView switchTogether;

    @NonNull
    public final SwitchView switchView;

    @NonNull
    public final TextView tvAccompanyValue;

    @NonNull
    public final TextView tvAccompanyVolume;

    @NonNull
    public final TextView tvChooseSong;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHeadset;

    @NonNull
    public final TextView tvOriginalSet;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTogether;

    @NonNull
    public final TextView tvTogetherDesc;

    @NonNull
    public final TextView tvVoiceValue;

    @NonNull
    public final TextView tvVoiceVolume;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor copies the references and does no checks of its own.
     */
    private CVpDialogAdjustSoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
            @NonNull ImageView ivPlayControl, @NonNull RelativeLayout rlHeadset,
            @NonNull RelativeLayout rlTogether, @NonNull RecyclerView rvEffect,
            @NonNull SeekBar sbAccompany, @NonNull SeekBar sbVoice, @NonNull View spaceLine,
            @NonNull SwitchView switchOriginalView, @NonNull SwitchView switchTogether,
            @NonNull SwitchView switchView, @NonNull TextView tvAccompanyValue,
            @NonNull TextView tvAccompanyVolume, @NonNull TextView tvChooseSong,
            @NonNull TextView tvDesc, @NonNull TextView tvHeadset,
            @NonNull TextView tvOriginalSet, @NonNull TextView tvTitle,
            @NonNull TextView tvTogether, @NonNull TextView tvTogetherDesc,
            @NonNull TextView tvVoiceValue, @NonNull TextView tvVoiceVolume) {
        this.rootView = rootView;
        this.ivNext = ivNext;
        this.ivPlayControl = ivPlayControl;
        this.rlHeadset = rlHeadset;
        this.rlTogether = rlTogether;
        this.rvEffect = rvEffect;
        this.sbAccompany = sbAccompany;
        this.sbVoice = sbVoice;
        this.spaceLine = spaceLine;
        this.switchOriginalView = switchOriginalView;
        this.switchTogether = switchTogether;
        this.switchView = switchView;
        this.tvAccompanyValue = tvAccompanyValue;
        this.tvAccompanyVolume = tvAccompanyVolume;
        this.tvChooseSong = tvChooseSong;
        this.tvDesc = tvDesc;
        this.tvHeadset = tvHeadset;
        this.tvOriginalSet = tvOriginalSet;
        this.tvTitle = tvTitle;
        this.tvTogether = tvTogether;
        this.tvTogetherDesc = tvTogetherDesc;
        this.tvVoiceValue = tvVoiceValue;
        this.tvVoiceVolume = tvVoiceVolume;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use the
     * root's layout type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root gets no LayoutParams from a parent
     * and the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static CVpDialogAdjustSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogAdjustSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, because with true the inflater returns the parent
        // instead of the new root, and bind needs the root; parent here only supplies the
        // LayoutParams for the root.
        View root = inflater.inflate(R.layout.c_vp_dialog_adjust_sound, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it; the
        // root is added before bind runs, so it stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView in the order the fields are declared and returns
     * a filled binding, or throws on the first id that has no match.
     */
    @NonNull
    public static CVpDialogAdjustSoundBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it still names the view that was missing,
        // which the error path turns into a message.
        int id;
        // Labeled block used as a forward jump: a failed lookup breaks past the return straight to
        // the error path, so no instance is built with a null field.
        missingId: {
            id = R.id.ivNext;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, so none of these ids may sit on the root; the cast fails with
            // ClassCastException if the view with this id has another type.
            ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }
            id = R.id.ivPlayControl;
            ImageView ivPlayControl = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlayControl == null) {
                break missingId;
            }
            id = R.id.rlHeadset;
            RelativeLayout rlHeadset = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            // Order matters for the report: if both rlHeadset and tvTitle are missing, id equals
            // R.id.rlHeadset when this break runs, so the exception names rlHeadset and tvTitle is
            // never looked up.
            if (rlHeadset == null) {
                break missingId;
            }
            id = R.id.rlTogether;
            RelativeLayout rlTogether = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTogether == null) {
                break missingId;
            }
            id = R.id.rvEffect;
            RecyclerView rvEffect = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvEffect == null) {
                break missingId;
            }
            id = R.id.sbAccompany;
            SeekBar sbAccompany = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbAccompany == null) {
                break missingId;
            }
            id = R.id.sbVoice;
            SeekBar sbVoice = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbVoice == null) {
                break missingId;
            }
            id = R.id.spaceLine;
            View spaceLine = ViewBindings.findChildViewById(rootView, id);
            if (spaceLine == null) {
                break missingId;
            }
            id = R.id.switchOriginalView;
            SwitchView switchOriginalView = (SwitchView) ViewBindings.findChildViewById(rootView, id);
            if (switchOriginalView == null) {
                break missingId;
            }
            id = R.id.switchTogether;
            SwitchView switchTogether = (SwitchView) ViewBindings.findChildViewById(rootView, id);
            if (switchTogether == null) {
                break missingId;
            }
            id = R.id.switchView;
            SwitchView switchView = (SwitchView) ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }
            id = R.id.tvAccompanyValue;
            TextView tvAccompanyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccompanyValue == null) {
                break missingId;
            }
            id = R.id.tvAccompanyVolume;
            TextView tvAccompanyVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccompanyVolume == null) {
                break missingId;
            }
            id = R.id.tvChooseSong;
            TextView tvChooseSong = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChooseSong == null) {
                break missingId;
            }
            id = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tvHeadset;
            TextView tvHeadset = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeadset == null) {
                break missingId;
            }
            id = R.id.tvOriginalSet;
            TextView tvOriginalSet = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalSet == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvTogether;
            TextView tvTogether = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTogether == null) {
                break missingId;
            }
            id = R.id.tvTogetherDesc;
            TextView tvTogetherDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTogetherDesc == null) {
                break missingId;
            }
            id = R.id.tvVoiceValue;
            TextView tvVoiceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceValue == null) {
                break missingId;
            }
            id = R.id.tvVoiceVolume;
            TextView tvVoiceVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceVolume == null) {
                break missingId;
            }
            // The root cast runs only after all twenty-two children are found, so a root that is
            // not a ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message.
            return new CVpDialogAdjustSoundBinding((ConstraintLayout) rootView, ivNext,
                ivPlayControl, rlHeadset, rlTogether, rvEffect, sbAccompany, sbVoice, spaceLine,
                    switchOriginalView, switchTogether, switchView, tvAccompanyValue,
                    tvAccompanyVolume, tvChooseSong, tvDesc, tvHeadset, tvOriginalSet, tvTitle,
                    tvTogether, tvTogetherDesc, tvVoiceValue, tvVoiceVolume);
        }
        // Turns the missing id into its full resource name, of the form package:type/entry, so the
        // message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException with the resource name appended to the fixed prefix;
        // this is the only way bind ends without returning.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
