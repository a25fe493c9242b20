/*
 * Wraps the ring coin chat row layout, exposing a media image, a title text and a look-more text,
 * plus the root LinearLayout again as clMain. Callers reach it through inflate, which inflates and
 * binds, or through bind on an existing root. bind looks up each child by id and throws, naming
 * the first one missing.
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

public final class CCtItemChatRowRingCoinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same view as rootView; bind casts the root to fill it instead of looking it
     * up.
     */
    @NonNull
    public final LinearLayout clMain;

    @NonNull
    public final ImageView imgMedia;

    @NonNull
    public final TextView tvLookMore;

    @NonNull
    public final TextView tvTitle;

    private CCtItemChatRowRingCoinBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clMain,
                                          @NonNull ImageView imgMedia, @NonNull TextView tvLookMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.imgMedia = imgMedia;
        this.tvLookMore = tvLookMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatRowRingCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRowRingCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies layout params. When
        // attachToParent is true the view is added afterwards, and the parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.c_ct_item_chat_row_ring_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRowRingCoinBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails at once with
        // a ClassCastException rather than with the missing-view message.
        LinearLayout clMain = (LinearLayout) rootView;

        int id;
        // Each lookup that returns null breaks out of this block with id still set to that view's
        // id, which is what the message below reports.
        missingId:
        {
            id = R.id.img_media;
            ImageView imgMedia = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgMedia == null) {
                break missingId;
            }

            id = R.id.tv_look_more;
            TextView tvLookMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLookMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CCtItemChatRowRingCoinBinding((LinearLayout) rootView, clMain, imgMedia, tvLookMore, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
