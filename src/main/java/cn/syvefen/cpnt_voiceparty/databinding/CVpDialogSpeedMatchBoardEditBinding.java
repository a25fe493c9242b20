/*
 * Binds the children of the inflated layout R.layout.c_vp_dialog_speed_match_board_edit to typed
 * public fields, so callers reach them without their own lookups. Both inflate overloads end in
 * bind, and a caller that already holds an inflated root can call bind directly. bind looks up
 * each required child by id in a fixed order. It builds the instance only when every child is
 * found; otherwise it throws, naming the first id that was not found. All fields are final and set
 * once, so a binding reflects the view tree as it stood when bind ran.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogSpeedMatchBoardEditBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same object as
     * editContentContainer, because bind passes the root for both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox ckbIntervalEightMin;

    @NonNull
    public final AppCompatCheckBox ckbIntervalThreeMin;

    @NonNull
    public final AppCompatCheckBox ckbNoAutoSend;

    @NonNull
    public final ConstraintLayout editContainer;

    @NonNull
    public final ConstraintLayout editContentContainer;

    @NonNull
    public final CommonEmptyView editEmptyView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView rvBoardList;

    @NonNull
    public final TextView tvEditBoardTitle;

    @NonNull
    public final TextView tvSaveDrift;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvSendIntervalTag;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTurnOverPermission;

    /**
     * Private, so instances come only from bind, which has already rejected any null child; the
     * constructor just stores the references.
     */
    private CVpDialogSpeedMatchBoardEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox ckbIntervalEightMin, @NonNull AppCompatCheckBox ckbIntervalThreeMin, @NonNull AppCompatCheckBox ckbNoAutoSend, @NonNull ConstraintLayout editContainer, @NonNull ConstraintLayout editContentContainer, @NonNull CommonEmptyView editEmptyView, @NonNull LoadingView loadingView, @NonNull RecyclerView rvBoardList, @NonNull TextView tvEditBoardTitle, @NonNull TextView tvSaveDrift, @NonNull TextView tvSend, @NonNull TextView tvSendIntervalTag, @NonNull TextView tvTitle, @NonNull TextView tvTurnOverPermission) {
        this.rootView = rootView;
        this.ckbIntervalEightMin = ckbIntervalEightMin;
        this.ckbIntervalThreeMin = ckbIntervalThreeMin;
        this.ckbNoAutoSend = ckbNoAutoSend;
        this.editContainer = editContainer;
        this.editContentContainer = editContentContainer;
        this.editEmptyView = editEmptyView;
        this.loadingView = loadingView;
        this.rvBoardList = rvBoardList;
        this.tvEditBoardTitle = tvEditBoardTitle;
        this.tvSaveDrift = tvSaveDrift;
        this.tvSend = tvSend;
        this.tvSendIntervalTag = tvSendIntervalTag;
        this.tvTitle = tvTitle;
        this.tvTurnOverPermission = tvTurnOverPermission;
    }

    /**
     * Returns the ConstraintLayout that bind received, typed narrower than View so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is attached nowhere; the
     * caller must add getRoot() to a view tree itself.
     */
    @NonNull
    public static CVpDialogSpeedMatchBoardEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with false lets the inflater build the root's layout params from parent
     * without attaching it. LayoutInflater would return parent rather than the layout root when
     * attaching, so attaching is done separately with addView and bind always gets the layout
     * root. When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static CVpDialogSpeedMatchBoardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_speed_match_board_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogSpeedMatchBoardEditBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and assigned before each lookup, so after any break
        // it still holds the id of the view that was not found.
        int id;
        // Every null lookup breaks out of this block to the single throw below; falling through to
        // the return means all required children exist.
        missingId: {
            id = R.id.ckbIntervalEightMin;
            AppCompatCheckBox ckbIntervalEightMin = ViewBindings.findChildViewById(rootView, id);
            if (ckbIntervalEightMin == null) {
                break missingId;
            }

            id = R.id.ckbIntervalThreeMin;
            AppCompatCheckBox ckbIntervalThreeMin = ViewBindings.findChildViewById(rootView, id);
            if (ckbIntervalThreeMin == null) {
                break missingId;
            }

            id = R.id.ckbNoAutoSend;
            AppCompatCheckBox ckbNoAutoSend = ViewBindings.findChildViewById(rootView, id);
            if (ckbNoAutoSend == null) {
                break missingId;
            }

            id = R.id.editContainer;
            ConstraintLayout editContainer = ViewBindings.findChildViewById(rootView, id);
            if (editContainer == null) {
                break missingId;
            }

            // This field is the root itself, not a child, so it is taken by cast rather than
            // searched, since findChildViewById looks only below the root. A root that is not a
            // ConstraintLayout fails here with ClassCastException, not with the missing-view
            // message.
            ConstraintLayout editContentContainer = (ConstraintLayout) rootView;

            id = R.id.editEmptyView;
            CommonEmptyView editEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (editEmptyView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rvBoardList;
            RecyclerView rvBoardList = ViewBindings.findChildViewById(rootView, id);
            if (rvBoardList == null) {
                break missingId;
            }

            id = R.id.tvEditBoardTitle;
            TextView tvEditBoardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEditBoardTitle == null) {
                break missingId;
            }

            id = R.id.tvSaveDrift;
            TextView tvSaveDrift = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveDrift == null) {
                break missingId;
            }

            id = R.id.tvSend;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tvSendIntervalTag;
            TextView tvSendIntervalTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSendIntervalTag == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTurnOverPermission;
            TextView tvTurnOverPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvTurnOverPermission == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter, so one object fills both rootView
            // and editContentContainer.
            return new CVpDialogSpeedMatchBoardEditBinding((ConstraintLayout) rootView, ckbIntervalEightMin,
                    ckbIntervalThreeMin, ckbNoAutoSend, editContainer, editContentContainer,
                    editEmptyView, loadingView, rvBoardList, tvEditBoardTitle, tvSaveDrift,
                    tvSend, tvSendIntervalTag, tvTitle, tvTurnOverPermission);
        }
        // getResourceName turns the numeric id into its package:type/entry name. For example, if
        // only tvSend is absent, the message ends in "id/tvSend". Lookups run in declared order,
        // so only the first missing child is reported even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
