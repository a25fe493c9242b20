/*
 * Binds the c_ct_dialog_receive_gift_new layout, a RelativeLayout root, to ten typed child fields,
 * one of them a SquaredRelativeLayout. Every instance comes from bind, which the two inflate
 * methods call on a freshly inflated root. bind finds all ten children by ID before constructing,
 * so a returned binding holds no null view. getRoot gives back the root, which is separate from
 * the rootLayout child.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.SquaredRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogReceiveGiftNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LottieAnimationView lotBg;
    @NonNull
    public final SquaredRelativeLayout rlContent;
    /**
     * Looked up by ID among the root's descendants, so this is a child view, not the object
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvAvatarCardDesc;
    @NonNull
    public final TextView tvAvatarCardExplain;
    @NonNull
    public final TextView tvGiftName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvToAvatar;

    private CCtDialogReceiveGiftNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull LottieAnimationView lotBg, @NonNull SquaredRelativeLayout rlContent, @NonNull RelativeLayout rootLayout, @NonNull TextView tvAvatarCardDesc, @NonNull TextView tvAvatarCardExplain, @NonNull TextView tvGiftName, @NonNull TextView tvTitle, @NonNull TextView tvToAvatar) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.lotBg = lotBg;
        this.rlContent = rlContent;
        this.rootLayout = rootLayout;
        this.tvAvatarCardDesc = tvAvatarCardDesc;
        this.tvAvatarCardExplain = tvAvatarCardExplain;
        this.tvGiftName = tvGiftName;
        this.tvTitle = tvTitle;
        this.tvToAvatar = tvToAvatar;
    }

    /**
     * Tries ten IDs in order and returns early only when all are found. Any miss drops out of the
     * nesting with id still set to the failed lookup. For example, if iv_bg and iv_close exist but
     * lot_bg does not, the exception names lot_bg, and the remaining seven lookups never run.
     */
    @NonNull
    public static CCtDialogReceiveGiftNewBinding bind(@NonNull View view) {
        int id = R.id.iv_bg;
        ImageView ivBg = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivBg != null) {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivClose != null) {
                id = R.id.lot_bg;
                LottieAnimationView lotBg = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                if (lotBg != null) {
                    id = R.id.rl_content;
                    // rl_content must be a SquaredRelativeLayout here, or the cast throws
                    // ClassCastException.
                    SquaredRelativeLayout rlContent = (SquaredRelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (rlContent != null) {
                        id = R.id.rootLayout;
                        RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (rootLayout != null) {
                            id = R.id.tv_avatar_card_desc;
                            TextView tvAvatarCardDesc = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvAvatarCardDesc != null) {
                                id = R.id.tv_avatar_card_explain;
                                TextView tvAvatarCardExplain = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvAvatarCardExplain != null) {
                                    id = R.id.tv_gift_name;
                                    TextView tvGiftName = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvGiftName != null) {
                                        id = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvTitle != null) {
                                            id = R.id.tv_to_avatar;
                                            TextView tvToAvatar = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvToAvatar != null) {
                                                // The root is used by cast without a lookup; it must
                                                // be a RelativeLayout.
                                                return new CCtDialogReceiveGiftNewBinding((RelativeLayout) view, ivBg, ivClose, lotBg, rlContent, rootLayout, tvAvatarCardDesc, tvAvatarCardExplain, tvGiftName, tvTitle, tvToAvatar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes no parent, so the returned view is not attached to anything.
     */
    @NonNull
    public static CCtDialogReceiveGiftNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates unattached so that bind receives the layout root. It then adds that root to
     * viewGroup only when attachToParent is true, which requires a non-null viewGroup.
     */
    @NonNull
    public static CCtDialogReceiveGiftNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_receive_gift_new, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
