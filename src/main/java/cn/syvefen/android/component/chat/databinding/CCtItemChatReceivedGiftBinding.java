/*
 * Binds the view tree of layout c_ct_item_chat_received_gift, whose root is a ConstraintLayout, to
 * fifteen typed public fields plus the private root. Either inflate method builds the tree and
 * forwards it to bind, and bind also accepts a tree inflated elsewhere. bind resolves fourteen
 * children by id in a fixed order and throws on the first one absent, while the bubble field is
 * not looked up but filled with the root itself. Every instance therefore has all fields non-null,
 * and bubble and getRoot() refer to the same view.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatReceivedGiftBinding implements ViewBinding {
    /**
     * Same object as bubble; kept as its own field so getRoot can return it as the ViewBinding
     * root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not resolved by id: bind assigns the root view here, so changes made through this field
     * apply to the whole item, and bind never looks up R.id.bubble.
     */
    @NonNull
    public final ConstraintLayout bubble;

    @NonNull
    public final ConstraintLayout bubble2;

    @NonNull
    public final ConstraintLayout bubble3;

    @NonNull
    public final TextView desc;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final RoundImageView image3;

    @NonNull
    public final RoundImageView image3Cover;

    /**
     * A ConstraintLayout helper that draws nothing, yet it is looked up and typed like the other
     * views, so a layout without it fails to bind.
     */
    @NonNull
    public final Barrier imageBarrier;

    @NonNull
    public final ImageView ivCharm3;

    @NonNull
    public final LinearLayout llCharm;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView title3;

    @NonNull
    public final TextView tvCharm;

    @NonNull
    public final TextView tvCharm3;

    @NonNull
    public final TextView tvThank;

    private CCtItemChatReceivedGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout bubble2, @NonNull ConstraintLayout bubble3, @NonNull TextView desc, @NonNull RoundImageView image, @NonNull RoundImageView image3, @NonNull RoundImageView image3Cover, @NonNull Barrier imageBarrier, @NonNull ImageView ivCharm3, @NonNull LinearLayout llCharm, @NonNull TextView title, @NonNull TextView title3, @NonNull TextView tvCharm, @NonNull TextView tvCharm3, @NonNull TextView tvThank) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.bubble2 = bubble2;
        this.bubble3 = bubble3;
        this.desc = desc;
        this.image = image;
        this.image3 = image3;
        this.image3Cover = image3Cover;
        this.imageBarrier = imageBarrier;
        this.ivCharm3 = ivCharm3;
        this.llCharm = llCharm;
        this.title = title;
        this.title3 = title3;
        this.tvCharm = tvCharm;
        this.tvCharm3 = tvCharm3;
        this.tvThank = tvThank;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatReceivedGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and the root's layout_ attributes
        // get no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatReceivedGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching happens through addView afterwards, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_chat_received_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatReceivedGiftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block is the single exit for failed lookups: any break jumps past the return
        // to the code that reports the id currently held.
        missingId: {
            // The root is cast rather than searched, because findChildViewById looks only below
            // the root; a root that is not a ConstraintLayout throws ClassCastException here,
            // before any lookup.
            final ConstraintLayout bubble = (ConstraintLayout) rootView;
            // Each lookup stores its id first, so after a break id names the missing view; the
            // order decides which view is reported when several are missing, for example bubble2
            // before desc.
            id = R.id.bubble2;
            ConstraintLayout bubble2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubble2 == null) {
                break missingId;
            }

            id = R.id.bubble3;
            ConstraintLayout bubble3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bubble3 == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.image;
            // The cast comes after the lookup, so a view that has this id but is not a
            // RoundImageView throws ClassCastException instead of the missing-view exception.
            RoundImageView image = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image3;
            RoundImageView image3 = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image3_cover;
            RoundImageView image3Cover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (image3Cover == null) {
                break missingId;
            }

            id = R.id.imageBarrier;
            Barrier imageBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (imageBarrier == null) {
                break missingId;
            }

            id = R.id.iv_charm3;
            ImageView ivCharm3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCharm3 == null) {
                break missingId;
            }

            id = R.id.ll_charm;
            LinearLayout llCharm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCharm == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title3;
            TextView title3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title3 == null) {
                break missingId;
            }

            id = R.id.tv_charm;
            TextView tvCharm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCharm == null) {
                break missingId;
            }

            id = R.id.tv_charm3;
            TextView tvCharm3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCharm3 == null) {
                break missingId;
            }

            id = R.id.tvThank;
            TextView tvThank = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvThank == null) {
                break missingId;
            }

            // rootView is cast again and also passed as bubble, which gives the two fields the
            // same view.
            return new CCtItemChatReceivedGiftBinding((ConstraintLayout) rootView, bubble, bubble2, bubble3, desc,
                    image, image3, image3Cover, imageBarrier, ivCharm3, llCharm, title, title3, tvCharm, tvCharm3,
                    tvThank);
        }
        // Reached only through a break; getResourceName turns id into its package:type/entry name
        // for the message, e.g. one ending in id/tvThank if only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never get a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
