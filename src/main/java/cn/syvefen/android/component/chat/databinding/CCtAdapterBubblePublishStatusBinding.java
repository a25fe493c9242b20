/*
 * Binds the c_ct_adapter_bubble_publish_status layout, giving typed access to its LinearLayout
 * root, an emoji image, a status text view and the root again as statusLl. The inflate overloads
 * create the view tree and pass it to bind. bind checks the two required children in order and
 * either builds the binding or throws NullPointerException naming the first absent id.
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

public final class CCtAdapterBubblePublishStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView emojiIv;

    /**
     * Refers to the same LinearLayout as rootView, because bind assigns the cast root to both
     * fields.
     */
    @NonNull
    public final LinearLayout statusLl;

    @NonNull
    public final TextView statusTipTv;

    private CCtAdapterBubblePublishStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView emojiIv, @NonNull LinearLayout statusLl, @NonNull TextView statusTipTv) {
        this.rootView = rootView;
        this.emojiIv = emojiIv;
        this.statusLl = statusLl;
        this.statusTipTv = statusTipTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtAdapterBubblePublishStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtAdapterBubblePublishStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; parent is used only for layout params. The view
        // is added below, so a null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.c_ct_adapter_bubble_publish_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtAdapterBubblePublishStatusBinding bind(@NonNull View rootView) {

        int id;
        // A null lookup breaks out of this labeled block with id still holding the id that failed,
        // and control falls through to the throw after it.
        missingId: {
            id = R.id.emojiIv;
            ImageView emojiIv = ViewBindings.findChildViewById(rootView, id);
            if (emojiIv == null) {
                break missingId;
            }

            // This cast comes after the emojiIv lookup, so a missing emojiIv is reported before a
            // root of the wrong type fails with ClassCastException.
            LinearLayout statusLl = (LinearLayout) rootView;
            id = R.id.statusTipTv;
            TextView statusTipTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTipTv == null) {
                break missingId;
            }

            return new CCtAdapterBubblePublishStatusBinding((LinearLayout) rootView, emojiIv, statusLl,
                    statusTipTv);
        }
        // Here id is the value set just before the failed lookup, for example R.id.statusTipTv
        // when emojiIv exists but the text view does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
