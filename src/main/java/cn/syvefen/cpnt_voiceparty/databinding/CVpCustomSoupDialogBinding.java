/*
 * Gives typed access to the c_vp_custom_soup_dialog layout: a ConstraintLayout root holding three
 * EditText views, ten TextViews, a Guideline, an ImageView and a RelativeLayout. inflate creates
 * the tree and hands it to bind. bind resolves all sixteen children by id, then either returns a
 * binding that holds them or throws, naming the first id it could not find. The binding keeps no
 * other state, so it stays valid as long as the tree it wraps.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once. Pointing the fields at a new tree means calling bind again on
 * that tree.
 */
public final class CVpCustomSoupDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSoupContent;

    @NonNull
    public final EditText etSoupName;

    @NonNull
    public final EditText etSoupResult;

    /**
     * A Guideline is a ConstraintLayout helper that is never drawn, yet bind still requires it
     * under the root like any visible child.
     */
    @NonNull
    public final Guideline guide;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView soupContent;

    @NonNull
    public final TextView soupContentCount;

    @NonNull
    public final TextView soupName;

    @NonNull
    public final TextView soupNameCount;

    @NonNull
    public final TextView soupResult;

    @NonNull
    public final TextView soupResultCount;

    @NonNull
    public final TextView soupTip;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * The arguments are positional and ten of them share the TextView type. Swapping two arguments
     * would still compile but would bind the wrong views to those fields.
     */
    private CVpCustomSoupDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSoupContent, @NonNull EditText etSoupName,
            @NonNull EditText etSoupResult, @NonNull Guideline guide, @NonNull ImageView ivClose,
            @NonNull RelativeLayout rlTitle, @NonNull TextView soupContent,
            @NonNull TextView soupContentCount, @NonNull TextView soupName,
            @NonNull TextView soupNameCount, @NonNull TextView soupResult,
            @NonNull TextView soupResultCount, @NonNull TextView soupTip,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etSoupContent = etSoupContent;
        this.etSoupName = etSoupName;
        this.etSoupResult = etSoupResult;
        this.guide = guide;
        this.ivClose = ivClose;
        this.rlTitle = rlTitle;
        this.soupContent = soupContent;
        this.soupContentCount = soupContentCount;
        this.soupName = soupName;
        this.soupNameCount = soupNameCount;
        this.soupResult = soupResult;
        this.soupResultCount = soupResultCount;
        this.soupTip = soupTip;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpCustomSoupDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned without a parent and without parent-generated layout params. The
        // caller must attach it, for example as a dialog's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpCustomSoupDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params for the root even though it is not attached
        // here. With a null parent, the root's layout attributes are not applied as params.
        View root = inflater.inflate(R.layout.c_vp_custom_soup_dialog, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpCustomSoupDialogBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        // id is set before each lookup, so a break leaves the failing id in place. If etSoupName
        // is missing, the etSoupContent check has already passed, and the error names etSoupName
        // even when later views are also absent.
        missingId: {
            id = R.id.etSoupContent;
            EditText etSoupContent = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSoupContent == null) {
                break missingId;
            }

            id = R.id.etSoupName;
            EditText etSoupName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSoupName == null) {
                break missingId;
            }

            id = R.id.etSoupResult;
            EditText etSoupResult = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSoupResult == null) {
                break missingId;
            }

            id = R.id.guide;
            Guideline guide = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.soupContent;
            TextView soupContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (soupContent == null) {
                break missingId;
            }

            id = R.id.soupContentCount;
            TextView soupContentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (soupContentCount == null) {
                break missingId;
            }

            id = R.id.soupName;
            TextView soupName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (soupName == null) {
                break missingId;
            }

            id = R.id.soupNameCount;
            TextView soupNameCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (soupNameCount == null) {
                break missingId;
            }

            id = R.id.soupResult;
            TextView soupResult = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (soupResult == null) {
                break missingId;
            }

            id = R.id.soupResultCount;
            TextView soupResultCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (soupResultCount == null) {
                break missingId;
            }

            id = R.id.soupTip;
            TextView soupTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (soupTip == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all sixteen lookups succeed, so a root of the wrong type
            // gets through every id check and then throws a ClassCastException here.
            return new CVpCustomSoupDialogBinding((ConstraintLayout) rootView, etSoupContent,
                    etSoupName, etSoupResult, guide, ivClose, rlTitle, soupContent,
                    soupContentCount, soupName, soupNameCount, soupResult, soupResultCount, soupTip,
                    tvCancel, tvConfirm, tvTitle);
        }
        // This code runs only after a break. Resolving the id to its resource name makes the
        // NullPointerException message name an entry such as tv_title rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
