/*
 * Binds the ct_cm_meta_plaza_activity layout, whose root is a FrameLayout, to typed fields. These
 * are plain views, custom views such as SceneGLTextureView, TextureVideoPlayer and RingAvatarView,
 * and six nested bindings for included sub-layouts. inflate builds the tree and hands it to bind,
 * which resolves each required id in a fixed order. bind wraps each included view in its own
 * binding type and stops at the first id it cannot find, throwing a NullPointerException with that
 * id's resource name. A binding is constructed only after every lookup has succeeded, so no view
 * field is left unset.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.avatar.SceneGLTextureView;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

import androidx.viewbinding.ViewBindings;

public final class CtCmMetaPlazaActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final SceneGLTextureView glTextureView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llUserInfo;

    /**
     * Holds the binding built from the included view found under R.id.messageBoardViewBinding.
     * That layout's own children are reached through this nested object, not through fields of
     * this class.
     */
    @NonNull
    public final LCmUserPageMetaMessageBoardBinding messageBoardViewBinding;

    @NonNull
    public final LCmMetaPlazaOtherActionViewBinding otherActionViewBinding;

    @NonNull
    public final ProgressBar pbPercent;

    /**
     * Refers to the same FrameLayout as rootView. bind assigns it by casting the root, not by an
     * id lookup.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RingAvatarView savAvatar;

    @NonNull
    public final LCmUserPageMetaSayHelloBinding sayHelloViewBinding;

    @NonNull
    public final LCmMetaPlazaSelfActionViewBinding selfActionViewBinding;

    @NonNull
    public final LCmMetaPlazaSelfBubbleViewBinding selfBubbleViewBinding;

    @NonNull
    public final LCmMetaSnackbarViewBinding snackBarViewBinding;

    @NonNull
    public final FrameLayout titleView;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvPercent;

    /**
     * Unlike the other tv-prefixed fields, this one is a TextureVideoPlayer, not a TextView.
     */
    @NonNull
    public final TextureVideoPlayer tvPlayer;

    @NonNull
    public final TextView tvRelation;

    /**
     * Private, so instances come only from bind, after all of its lookups have passed.
     */
    private CtCmMetaPlazaActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flLoading, @NonNull SceneGLTextureView glTextureView,
            @NonNull ImageView ivClose, @NonNull LinearLayout llUserInfo,
            @NonNull LCmUserPageMetaMessageBoardBinding messageBoardViewBinding,
            @NonNull LCmMetaPlazaOtherActionViewBinding otherActionViewBinding,
            @NonNull ProgressBar pbPercent, @NonNull FrameLayout root,
            @NonNull RingAvatarView savAvatar,
            @NonNull LCmUserPageMetaSayHelloBinding sayHelloViewBinding,
            @NonNull LCmMetaPlazaSelfActionViewBinding selfActionViewBinding,
            @NonNull LCmMetaPlazaSelfBubbleViewBinding selfBubbleViewBinding,
            @NonNull LCmMetaSnackbarViewBinding snackBarViewBinding,
            @NonNull FrameLayout titleView, @NonNull TextView tvDownload,
            @NonNull TextView tvNickName, @NonNull TextView tvPercent,
            @NonNull TextureVideoPlayer tvPlayer, @NonNull TextView tvRelation) {
        this.rootView = rootView;
        this.flLoading = flLoading;
        this.glTextureView = glTextureView;
        this.ivClose = ivClose;
        this.llUserInfo = llUserInfo;
        this.messageBoardViewBinding = messageBoardViewBinding;
        this.otherActionViewBinding = otherActionViewBinding;
        this.pbPercent = pbPercent;
        this.root = root;
        this.savAvatar = savAvatar;
        this.sayHelloViewBinding = sayHelloViewBinding;
        this.selfActionViewBinding = selfActionViewBinding;
        this.selfBubbleViewBinding = selfBubbleViewBinding;
        this.snackBarViewBinding = snackBarViewBinding;
        this.titleView = titleView;
        this.tvDownload = tvDownload;
        this.tvNickName = tvNickName;
        this.tvPercent = tvPercent;
        this.tvPlayer = tvPlayer;
        this.tvRelation = tvRelation;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtCmMetaPlazaActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtCmMetaPlazaActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. With a parent it only borrows that parent's
        // layout parameters, and the addView call below attaches the root. A true attachToParent
        // therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.ct_cm_meta_plaza_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtCmMetaPlazaActivityBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup. On a break it names the first absent view, and later
        // lookups are skipped. For example, if everything up to pbPercent is found but savAvatar
        // is not, the error names savAvatar, even if tvRelation is also absent.
        missingId: {
            id = R.id.flLoading;
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.glTextureView;
            SceneGLTextureView glTextureView = ViewBindings.findChildViewById(rootView, id);
            if (glTextureView == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llUserInfo;
            LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUserInfo == null) {
                break missingId;
            }

            // For an included sub-layout, this step only checks that its root view exists. The
            // view is then handed to the nested type's bind, which resolves the sub-layout's own
            // children before the remaining lookups here continue.
            id = R.id.messageBoardViewBinding;
            View messageBoardViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (messageBoardViewBinding == null) {
                break missingId;
            }
            LCmUserPageMetaMessageBoardBinding binding_messageBoardViewBinding = LCmUserPageMetaMessageBoardBinding.bind(messageBoardViewBinding);

            id = R.id.otherActionViewBinding;
            View otherActionViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (otherActionViewBinding == null) {
                break missingId;
            }
            LCmMetaPlazaOtherActionViewBinding binding_otherActionViewBinding = LCmMetaPlazaOtherActionViewBinding.bind(otherActionViewBinding);

            id = R.id.pbPercent;
            ProgressBar pbPercent = ViewBindings.findChildViewById(rootView, id);
            if (pbPercent == null) {
                break missingId;
            }

            // The root is not searched for, because findChildViewById looks among rootView's
            // children rather than at rootView itself. The cast requires the layout's root to be a
            // FrameLayout and fails here if it is anything else.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.savAvatar;
            RingAvatarView savAvatar = ViewBindings.findChildViewById(rootView, id);
            if (savAvatar == null) {
                break missingId;
            }

            // The remaining included sub-layouts below follow the same pattern: find the included
            // view, then wrap it in its own binding.
            id = R.id.sayHelloViewBinding;
            View sayHelloViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (sayHelloViewBinding == null) {
                break missingId;
            }
            LCmUserPageMetaSayHelloBinding binding_sayHelloViewBinding = LCmUserPageMetaSayHelloBinding.bind(sayHelloViewBinding);

            id = R.id.selfActionViewBinding;
            View selfActionViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (selfActionViewBinding == null) {
                break missingId;
            }
            LCmMetaPlazaSelfActionViewBinding binding_selfActionViewBinding = LCmMetaPlazaSelfActionViewBinding.bind(selfActionViewBinding);

            id = R.id.selfBubbleViewBinding;
            View selfBubbleViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (selfBubbleViewBinding == null) {
                break missingId;
            }
            LCmMetaPlazaSelfBubbleViewBinding binding_selfBubbleViewBinding = LCmMetaPlazaSelfBubbleViewBinding.bind(selfBubbleViewBinding);

            id = R.id.snackBarViewBinding;
            View snackBarViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (snackBarViewBinding == null) {
                break missingId;
            }
            LCmMetaSnackbarViewBinding binding_snackBarViewBinding = LCmMetaSnackbarViewBinding.bind(snackBarViewBinding);

            id = R.id.titleView;
            FrameLayout titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tvPercent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            // findChildViewById returns the found view cast to the variable's type. A view with
            // this id but of another class therefore fails at this assignment instead of producing
            // null.
            id = R.id.tvPlayer;
            TextureVideoPlayer tvPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayer == null) {
                break missingId;
            }

            id = R.id.tvRelation;
            TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
            if (tvRelation == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as root. The argument order must match the
            // constructor exactly, because many parameters share the types FrameLayout and
            // TextView, and a swap would still compile.
            return new CtCmMetaPlazaActivityBinding((FrameLayout) rootView, flLoading, glTextureView, ivClose, llUserInfo, binding_messageBoardViewBinding, binding_otherActionViewBinding, pbPercent, root, savAvatar, binding_sayHelloViewBinding, binding_selfActionViewBinding, binding_selfBubbleViewBinding, binding_snackBarViewBinding, titleView, tvDownload, tvNickName, tvPercent, tvPlayer, tvRelation);
        }
        // Reached only through a break, with id holding the lookup that found nothing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
