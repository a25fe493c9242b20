/*
 * Wraps the c_vp_item_msg_provider_enter layout: a ConstraintLayout root with an avatar, an icon,
 * a FrameLayout, a medal container, a Barrier and two emoji text views. Construction always goes
 * through bind, reached either directly on an existing view or through inflate. bind checks the
 * seven children one after another and stops at the first absent one. The id of that child drives
 * the exception message. A successful bind yields a binding whose public fields are all non-null
 * and never reassigned, so callers can use them without null checks.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderEnterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivMountIcon;

    @NonNull
    public final FrameLayout layoutEnterMsgBg;

    @NonNull
    public final MedalContainerView medalContainer;

    /**
     * A Barrier is a ConstraintLayout helper rather than a visible widget. It still counts as a
     * required child, so the layout must declare it with this id or bind fails.
     */
    @NonNull
    public final Barrier topBarrier;

    @NonNull
    public final EmojiTextView tvContent;

    @NonNull
    public final EmojiTextView tvNickname;

    private CVpItemMsgProviderEnterBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivMountIcon,
            @NonNull FrameLayout layoutEnterMsgBg, @NonNull MedalContainerView medalContainer,
            @NonNull Barrier topBarrier, @NonNull EmojiTextView tvContent,
            @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivMountIcon = ivMountIcon;
        this.layoutEnterMsgBg = layoutEnterMsgBg;
        this.medalContainer = medalContainer;
        this.topBarrier = topBarrier;
        this.tvContent = tvContent;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemMsgProviderEnterBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload is the same as calling the full inflate with a null parent and no
        // attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderEnterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets its layout params apply to the root. The
        // attaching happens in the next step and requires a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_enter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderEnterBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // The children are resolved in this order: ivAvatar, ivMountIcon, layoutEnterMsgBg,
        // medalContainer, topBarrier, tvContent, tvNickname. Each lookup runs only if the previous
        // one returned a view.
        missingId: {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = R.id.ivMountIcon;
                ImageView ivMountIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivMountIcon != null) {
                    id = R.id.layoutEnterMsgBg;
                    FrameLayout layoutEnterMsgBg = ViewBindings.findChildViewById(rootView, id);
                    if (layoutEnterMsgBg != null) {
                        id = R.id.medalContainer;
                        MedalContainerView medalContainer = ViewBindings.findChildViewById(rootView, id);
                        if (medalContainer != null) {
                            // Reaching the Barrier lookup means the first four children were
                            // already found. A missing Barrier is reported with its own id, just
                            // like any widget.
                            id = R.id.topBarrier;
                            Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
                            if (topBarrier != null) {
                                id = R.id.tvContent;
                                EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
                                if (tvContent != null) {
                                    id = R.id.tvNickname;
                                    EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                                    if (tvNickname != null) {
                                        // All seven lookups succeeded. The root must be a
                                        // ConstraintLayout, or this cast throws instead.
                                        return new CVpItemMsgProviderEnterBinding((ConstraintLayout) rootView, ivAvatar, ivMountIcon, layoutEnterMsgBg, medalContainer, topBarrier, tvContent, tvNickname);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if ivAvatar and ivMountIcon are found but layoutEnterMsgBg is not, the
        // message names layoutEnterMsgBg and the remaining four ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
