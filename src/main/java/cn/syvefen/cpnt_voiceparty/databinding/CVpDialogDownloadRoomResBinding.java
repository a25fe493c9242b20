/*
 * Inflates the c_vp_dialog_download_room_res layout and exposes its root ConstraintLayout plus
 * twelve child views as final public fields: two progress bars, two nested ConstraintLayouts, two
 * images and six text views. Both inflate overloads end in bind, which looks each child up by id
 * and only then calls the private constructor, so a binding object exists only once every view has
 * been found. Nothing changes after construction; callers read the fields to drive the dialog.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogDownloadRoomResBinding implements ViewBinding {
    /**
     * The layout's top view, exactly the object passed to bind, cast to ConstraintLayout there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView ivBack;

    /**
     * layoutRes and layoutSo are containers nested under the root; like every public field they
     * are found among the root's descendants, never the root itself.
     */
    @NonNull
    public final ConstraintLayout layoutRes;

    @NonNull
    public final ConstraintLayout layoutSo;

    @NonNull
    public final ProgressBar pbRes;

    @NonNull
    public final ProgressBar pbSo;

    @NonNull
    public final ImageView pic;

    @NonNull
    public final TextView tvResPercent;

    @NonNull
    public final TextView tvResTip;

    @NonNull
    public final TextView tvSoPercent;

    @NonNull
    public final TextView tvSoTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind after every lookup succeeded; it stores the
     * arguments without further checks.
     */
    private CVpDialogDownloadRoomResBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
            @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutRes,
            @NonNull ConstraintLayout layoutSo, @NonNull ProgressBar pbRes,
            @NonNull ProgressBar pbSo, @NonNull ImageView pic, @NonNull TextView tvResPercent,
            @NonNull TextView tvResTip, @NonNull TextView tvSoPercent, @NonNull TextView tvSoTip,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.desc = desc;
        this.ivBack = ivBack;
        this.layoutRes = layoutRes;
        this.layoutSo = layoutSo;
        this.pbRes = pbRes;
        this.pbSo = pbSo;
        this.pic = pic;
        this.tvResPercent = tvResPercent;
        this.tvResTip = tvResTip;
        this.tvSoPercent = tvSoPercent;
        this.tvSoTip = tvSoTip;
        this.tvTitle = tvTitle;
    }

    /**
     * Satisfies ViewBinding; this is the view to hand to a dialog or container, since all the
     * fields live inside it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the returned root is detached and its layout_
     * attributes get no LayoutParams from a container.
     */
    @NonNull
    public static CVpDialogDownloadRoomResBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogDownloadRoomResBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root instead of parent, while a
        // non-null parent still supplies matching LayoutParams; attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.c_vp_dialog_download_room_res, parent, false);
        // When attachToParent is true, parent must be non-null, because it receives the addView
        // call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogDownloadRoomResBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the view that was not
        // found.
        int id;
        // Any null lookup breaks out of this labeled block; the code after the block runs only
        // then, because the success path returns inside it.
        missingId: {
            id = R.id.desc;
            // findChildViewById searches the root's descendants and returns null when no view has
            // this id; a view of an incompatible class fails the implicit cast with
            // ClassCastException instead.
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layoutRes;
            ConstraintLayout layoutRes = ViewBindings.findChildViewById(rootView, id);
            if (layoutRes == null) {
                break missingId;
            }

            id = R.id.layoutSo;
            ConstraintLayout layoutSo = ViewBindings.findChildViewById(rootView, id);
            if (layoutSo == null) {
                break missingId;
            }

            id = R.id.pbRes;
            ProgressBar pbRes = ViewBindings.findChildViewById(rootView, id);
            if (pbRes == null) {
                break missingId;
            }

            id = R.id.pbSo;
            ProgressBar pbSo = ViewBindings.findChildViewById(rootView, id);
            if (pbSo == null) {
                break missingId;
            }

            id = R.id.pic;
            ImageView pic = ViewBindings.findChildViewById(rootView, id);
            if (pic == null) {
                break missingId;
            }

            id = R.id.tvResPercent;
            TextView tvResPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvResPercent == null) {
                break missingId;
            }

            id = R.id.tvResTip;
            TextView tvResTip = ViewBindings.findChildViewById(rootView, id);
            if (tvResTip == null) {
                break missingId;
            }

            id = R.id.tvSoPercent;
            TextView tvSoPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvSoPercent == null) {
                break missingId;
            }

            id = R.id.tvSoTip;
            TextView tvSoTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSoTip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // ConstraintLayout.
            return new CVpDialogDownloadRoomResBinding((ConstraintLayout) rootView, desc, ivBack,
                    layoutRes, layoutSo, pbRes, pbSo, pic, tvResPercent, tvResTip, tvSoPercent,
                    tvSoTip, tvTitle);
        }
        // Example: if pbSo is absent, the five earlier lookups succeed, id is R.id.pbSo, and the
        // message ends with that id's full resource name; the views after it are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
