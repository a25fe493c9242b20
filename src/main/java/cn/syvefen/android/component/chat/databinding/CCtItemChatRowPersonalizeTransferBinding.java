/*
 * Wraps the personalize-transfer chat row layout so callers reach its icon, content container and
 * two text views through typed fields instead of repeated lookups. An instance comes from one of
 * the inflate overloads, which inflate the layout and pass the root to bind, or from bind on a
 * root the caller already holds. bind is the only caller of the private constructor. The layout's
 * root fills both rootView and bubble, so those two fields refer to the same LinearLayout.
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
import cn.syvefen.android.lib.common.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

/**
 * 个性化转发消息
 */
public final class CCtItemChatRowPersonalizeTransferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind fills it by casting the root rather than by looking up an id.
     */
    @NonNull
    public final LinearLayout bubble;

    @NonNull
    public final RoundImageView ivIcon;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView tvTitle;

    private CCtItemChatRowPersonalizeTransferBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble,
                                                     @NonNull RoundImageView ivIcon, @NonNull LinearLayout llContent, @NonNull TextView subTitle,
                                                     @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.ivIcon = ivIcon;
        this.llContent = llContent;
        this.subTitle = subTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatRowPersonalizeTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRowPersonalizeTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can still build layout
        // params suited to the parent's type. Adding the view to the parent stays under the
        // caller's attachToParent flag. When attachToParent is true, the parent must be non-null.
        View root = inflater.inflate(R.layout.c_ct_item_chat_row_personalize_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRowPersonalizeTransferBinding bind(@NonNull View rootView) {
        // This cast runs before any child lookup, so a root that is not a LinearLayout fails at
        // once with a ClassCastException rather than with the missing-view message.
        LinearLayout bubble = (LinearLayout) rootView;

        int id;
        // id keeps the last id tried, so when a lookup returns null the exception below names that
        // view. For example, with iv_icon found but ll_content absent, the message names
        // ll_content and the later lookups are skipped.
        missingId:
        {
            id = R.id.iv_icon;
            RoundImageView ivIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtItemChatRowPersonalizeTransferBinding((LinearLayout) rootView, bubble, ivIcon,
                    llContent, subTitle, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
