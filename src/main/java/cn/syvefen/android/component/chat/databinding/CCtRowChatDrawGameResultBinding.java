/*
 * Binds the views of the c_ct_row_chat_draw_game_result layout, whose root is a LinearLayout that
 * also contains a nested LinearLayout held as llContent. Callers either inflate the layout here or
 * pass an existing root to bind, which finds the four children by id in field order and throws on
 * the first missing one. getRoot returns the outer layout, not llContent.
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
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtRowChatDrawGameResultBinding implements ViewBinding {
    @NonNull
    public final ImageView ivIconGameDraw;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvRightMany;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private so only bind constructs it, after all four lookups succeed.
     */
    private CCtRowChatDrawGameResultBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIconGameDraw, @NonNull LinearLayout llContent,
            @NonNull TextView tvDes, @NonNull TextView tvRightMany) {
        this.rootView = rootView;
        this.ivIconGameDraw = ivIconGameDraw;
        this.llContent = llContent;
        this.tvDes = tvDes;
        this.tvRightMany = tvRightMany;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowChatDrawGameResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowChatDrawGameResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching, if asked for, is done by addView
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_row_chat_draw_game_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowChatDrawGameResultBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so the error path can name whichever lookup
        // failed.
        int id;
        missingId: {
            id = R.id.iv_icon_game_draw;
            ImageView ivIconGameDraw = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIconGameDraw == null) {
                break missingId;
            }

            id = R.id.ll_content;
            // The lookup searches below the root rather than the root itself, so llContent is a
            // nested LinearLayout distinct from the root even though both share a type.
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_right_many;
            TextView tvRightMany = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightMany == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another type.
            return new CCtRowChatDrawGameResultBinding((LinearLayout) rootView, ivIconGameDraw,
                    llContent, tvDes, tvRightMany);
        }
        // Example: with iv_icon_game_draw and ll_content present but tv_des absent, id is
        // R.id.tv_des here and the message ends with id/tv_des.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
