/*
 * Inflates or wraps the chat item layout and exposes its RelativeLayout root plus four required
 * children: a rounded avatar image, a LinearLayout and two TextViews. Callers either call inflate,
 * which builds the view tree and passes it straight to bind, or call bind on a tree they already
 * have. bind resolves each child by id once, so later code reads the public fields instead of
 * searching the hierarchy again.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.view.RoundedImageView;

import androidx.viewbinding.ViewBindings;

/**
 * An instance exists only after bind has found every child, so none of the public fields is ever
 * null.
 */
public final class CCtItemChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView imgHead;

    @NonNull
    public final LinearLayout llChat;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    private CCtItemChatBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView imgHead,
            @NonNull LinearLayout llChat, @NonNull TextView tvContent, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.llChat = llChat;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static CCtItemChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root's layout params are built for that
     * container; attaching is done separately by addView. A true attachToParent therefore needs a
     * non-null parent.
     */
    @NonNull
    public static CCtItemChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the children in a fixed order, img_head, ll_chat, tv_content, tv_name, and stops at
     * the first one it cannot find.
     */
    @NonNull
    public static CCtItemChatBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below once a required child view is missing.
        int id;
        missingId: {
            id = R.id.img_head;
            RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.ll_chat;
            LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
            if (llChat == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout, otherwise this cast throws
            // ClassCastException even though every child was found.
            return new CCtItemChatBinding((RelativeLayout) rootView, imgHead, llChat, tvContent,
                    tvName);
        }
        // id still holds the lookup that failed. If img_head is found but ll_chat is not, the
        // message carries the full resource name of ll_chat.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
