/*
 * Holds typed references to the views of the group-apply-detail layout so callers avoid repeated
 * lookups. Either inflate overload turns the layout resource into a view tree and hands its root
 * to bind. bind looks up fifteen required child views by id, casts each to its declared type and
 * passes them with the root into the private constructor. Instances are created only through bind,
 * so every public field is non-null once an instance exists. A missing id instead ends in a
 * NullPointerException that names the resource.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * @see #bind(View)
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #getRoot()
 */
public final class CCtActivityGroupApplyDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot. bind casts the given
     * view to ConstraintLayout, so a root of any other type fails with ClassCastException before
     * construction.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView btnDetailAgree;
    @NonNull
    public final TextView btnDetailReject;
    @NonNull
    public final ConstraintLayout clPersonalInfo;
    @NonNull
    public final RingAvatarView ivDetailHead;
    @NonNull
    public final ImageView ivRightArrow;
    @NonNull
    public final LinearLayout llBtnContainer;
    @NonNull
    public final LinearLayout llDescContainer;
    @NonNull
    public final LinearLayout llOperation;
    @NonNull
    public final TextView tvDetailDesc;
    @NonNull
    public final TextView tvDetailName;
    @NonNull
    public final TextView tvDetailTime;
    @NonNull
    public final TextView tvFrom;
    @NonNull
    public final TextView tvManagerName;
    @NonNull
    public final TextView tvOperate;
    @NonNull
    public final TextView tvRegisterDays;

    /**
     * Private so that instances come only from bind, which has already checked every argument
     * against null; the constructor only stores them.
     */
    private CCtActivityGroupApplyDetailBinding(@NonNull ConstraintLayout rootView,@NonNull TextView btnDetailAgree,
        @NonNull TextView btnDetailReject,@NonNull ConstraintLayout clPersonalInfo,
        @NonNull RingAvatarView ivDetailHead,@NonNull ImageView ivRightArrow,
        @NonNull LinearLayout llBtnContainer,@NonNull LinearLayout llDescContainer,
        @NonNull LinearLayout llOperation,@NonNull TextView tvDetailDesc,
        @NonNull TextView tvDetailName,@NonNull TextView tvDetailTime,
        @NonNull TextView tvFrom,@NonNull TextView tvManagerName,
        @NonNull TextView tvOperate,@NonNull TextView tvRegisterDays) {
        this.rootView = rootView;
        this.btnDetailAgree = btnDetailAgree;
        this.btnDetailReject = btnDetailReject;
        this.clPersonalInfo = clPersonalInfo;
        this.ivDetailHead = ivDetailHead;
        this.ivRightArrow = ivRightArrow;
        this.llBtnContainer = llBtnContainer;
        this.llDescContainer = llDescContainer;
        this.llOperation = llOperation;
        this.tvDetailDesc = tvDetailDesc;
        this.tvDetailName = tvDetailName;
        this.tvDetailTime = tvDetailTime;
        this.tvFrom = tvFrom;
        this.tvManagerName = tvManagerName;
        this.tvOperate = tvOperate;
        this.tvRegisterDays = tvRegisterDays;
    }

    /**
     * Returns the same root object that bind received, whether it came from inflate or from a
     * caller that inflated the layout itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container; the caller must add getRoot() somewhere or set it as content.
     */
    @NonNull
    public static CCtActivityGroupApplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching, so the inflater returns the layout's own root
     * rather than the parent, and bind needs that root. A non-null parent still lends its layout
     * params to the root.
     */
    @NonNull
    public static CCtActivityGroupApplyDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_activity_group_apply_detail, parent, false);
        // Attaching is done by hand afterwards; with attachToParent true the parent must be
        // non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityGroupApplyDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so after a failed lookup it still names the
        // missing view for the error message.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the constructor and
        // falling through to the throw; the return inside the block runs only when all fifteen
        // lookups succeed.
        missingId: {
            id = R.id.btnDetailAgree;
            // findChildViewById searches among rootView's descendants, so an id carried by the
            // root itself would not be matched. The cast throws ClassCastException if the view
            // with this id has another type.
            TextView btnDetailAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDetailAgree == null) {
                break missingId;
            }

            id = R.id.btnDetailReject;
            TextView btnDetailReject = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDetailReject == null) {
                break missingId;
            }

            id = R.id.clPersonalInfo;
            ConstraintLayout clPersonalInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPersonalInfo == null) {
                break missingId;
            }

            // RingAvatarView is a custom view, so a layout that declares a plain image view under
            // this id fails the cast rather than returning null.
            id = R.id.ivDetailHead;
            RingAvatarView ivDetailHead = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivDetailHead == null) {
                break missingId;
            }

            id = R.id.ivRightArrow;
            ImageView ivRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = R.id.llBtnContainer;
            LinearLayout llBtnContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBtnContainer == null) {
                break missingId;
            }

            id = R.id.llDescContainer;
            LinearLayout llDescContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDescContainer == null) {
                break missingId;
            }

            id = R.id.llOperation;
            LinearLayout llOperation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llOperation == null) {
                break missingId;
            }

            id = R.id.tvDetailDesc;
            TextView tvDetailDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailDesc == null) {
                break missingId;
            }

            id = R.id.tvDetailName;
            TextView tvDetailName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailName == null) {
                break missingId;
            }

            id = R.id.tvDetailTime;
            TextView tvDetailTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTime == null) {
                break missingId;
            }

            id = R.id.tvFrom;
            TextView tvFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.tvManagerName;
            TextView tvManagerName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvManagerName == null) {
                break missingId;
            }

            id = R.id.tvOperate;
            TextView tvOperate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOperate == null) {
                break missingId;
            }

            id = R.id.tvRegisterDays;
            TextView tvRegisterDays = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterDays == null) {
                break missingId;
            }

            // Casting rootView here means bind accepts only a ConstraintLayout root, even after
            // every lookup above has succeeded; a FrameLayout holding all fifteen ids still throws
            // ClassCastException at this point.
            return new CCtActivityGroupApplyDetailBinding((ConstraintLayout) rootView, btnDetailAgree,
                btnDetailReject, clPersonalInfo, ivDetailHead, ivRightArrow, llBtnContainer,
                llDescContainer, llOperation, tvDetailDesc, tvDetailName, tvDetailTime, tvFrom,
                tvManagerName, tvOperate, tvRegisterDays);
        }
        // Reached only through a break, so id is the last resource looked up. For example, if
        // tvFrom is absent, the message carries its full resource name in the form
        // package:id/tvFrom.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
