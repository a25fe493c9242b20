/*
 * Binds the chat content item: a RelativeLayout root with a rounded avatar, a LinearLayout and
 * three TextViews for content, name and time. It matches the chat item binding with one extra
 * required time view. inflate creates the tree and delegates to bind. bind fills the final public
 * fields in one pass, so callers never repeat a lookup, and it refuses to build an instance when
 * any of the five children is absent.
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

public final class CCtItemChatContentBinding implements ViewBinding {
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

    @NonNull
    public final TextView tvTime;

    private CCtItemChatContentBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView imgHead, @NonNull LinearLayout llChat,
            @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.llChat = llChat;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent container and without attaching, returning a detached root.
     */
    @NonNull
    public static CCtItemChatContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to build layout params during inflation. Attachment happens through
     * addView afterwards, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static CCtItemChatContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up five ids in order: img_head, ll_chat, tv_content, tv_name, tv_time. Because tv_time
     * comes last, a layout that has the first four but no tv_time fails only at the final check.
     */
    @NonNull
    public static CCtItemChatContentBinding bind(@NonNull View rootView) {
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

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout throws ClassCastException if the layout root is
            // of another type.
            return new CCtItemChatContentBinding((RelativeLayout) rootView, imgHead, llChat,
                    tvContent, tvName, tvTime);
        }
        // id is left at the last attempted lookup, so the message names the first missing view in
        // the order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
