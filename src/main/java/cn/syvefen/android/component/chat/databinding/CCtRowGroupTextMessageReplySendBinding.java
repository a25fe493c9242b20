/*
 * Gives typed access to the send-side reply row: a LinearLayout root holding a split view and
 * TextViews for the original and reply content. inflate creates the view tree and passes it to
 * bind, and bind can also wrap a tree inflated elsewhere. Each lookup records its id before
 * searching, so a failure reports exactly which child was absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * Layout {@code R.layout.c_ct_row_group_text_message_reply_send}
 * Binding class c_ct_row_group_text_message_reply_send
 **/
@SuppressWarnings("unused")
public final class CCtRowGroupTextMessageReplySendBinding implements ViewBinding {
    /**
     * getRoot returns this field, which is the same instance that bind stores in clMain.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
    * id: @+id/cl_main
    * View: LinearLayout
    **/
    @NonNull
    public final LinearLayout clMain;

    /**
    * id: @+id/split
    * View: View
    **/
    @NonNull
    public final View split;

    /**
    * id: @+id/tv_origin_content
    * View: TextView
    **/
    @NonNull
    public final TextView tvOriginContent;

    /**
    * id: @+id/tv_reply_content
    * View: TextView
    **/
    @NonNull
    public final TextView tvReplyContent;

    /**
     * Only assigns references; every check has already happened in bind.
     */
    private CCtRowGroupTextMessageReplySendBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout clMain,
        @NonNull View split,
        @NonNull TextView tvOriginContent,
        @NonNull TextView tvReplyContent
    ) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.split = split;
        this.tvOriginContent = tvOriginContent;
        this.tvReplyContent = tvReplyContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowGroupTextMessageReplySendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: parent is null and attachToParent is false, so addView never runs and
        // the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowGroupTextMessageReplySendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is returned here, not the parent, because false is passed; bind needs
        // that root.
        View root = inflater.inflate(R.layout.c_ct_row_group_text_message_reply_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowGroupTextMessageReplySendBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a missing child can be reported below.
        int id;
        missingId: {
            // There is no lookup for cl_main, because the root itself fills that role.
            LinearLayout clMain = (LinearLayout) rootView;
            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tv_origin_content;
            TextView tvOriginContent = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginContent == null) {
                break missingId;
            }

            id = R.id.tv_reply_content;
            TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyContent == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The root is cast a second time for the
            // rootView field.
            return new CCtRowGroupTextMessageReplySendBinding((LinearLayout) rootView, clMain, split, tvOriginContent, tvReplyContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller gets either a complete binding or
        // none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
