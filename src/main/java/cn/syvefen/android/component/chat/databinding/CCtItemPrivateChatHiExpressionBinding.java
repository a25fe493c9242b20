/*
 * Binds the c_ct_item_private_chat_hi_expression layout, a LinearLayout root holding a
 * RoundImageView and a TextView, to typed fields. inflate creates the root and passes it to bind.
 * bind finds the image and tv_send_hi children in that order and builds the instance only when
 * both exist. Otherwise it throws, naming the first id it could not find.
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

public final class CCtItemPrivateChatHiExpressionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundImageView image;

    @NonNull
    public final TextView tvSendHi;

    private CCtItemPrivateChatHiExpressionBinding(@NonNull LinearLayout rootView,
            @NonNull RoundImageView image, @NonNull TextView tvSendHi) {
        this.rootView = rootView;
        this.image = image;
        this.tvSendHi = tvSendHi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemPrivateChatHiExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemPrivateChatHiExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that bind receives the LinearLayout root. The manual
        // addView that follows requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_private_chat_hi_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemPrivateChatHiExpressionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Looked up first, so if image and tv_send_hi are both missing, the message names
            // image.
            id = R.id.image;
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv_send_hi;
            TextView tvSendHi = ViewBindings.findChildViewById(rootView, id);
            if (tvSendHi == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even though
            // both children were found.
            return new CCtItemPrivateChatHiExpressionBinding((LinearLayout) rootView, image,
                    tvSendHi);
        }
        // id holds the id of the lookup that returned null, formatted by getResourceName as
        // package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
