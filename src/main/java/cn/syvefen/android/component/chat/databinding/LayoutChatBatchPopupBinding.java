/*
 * Binds the three text views of the layout_chat_batch_popup layout, whose root is a LinearLayout,
 * to public fields. inflate creates the layout and hands its root to bind. bind looks up the three
 * views in a fixed order and either builds the instance or throws for the first id it could not
 * find.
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

public final class LayoutChatBatchPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvSelectAll;
    @NonNull
    public final TextView tvSelectLetter;
    @NonNull
    public final TextView tvSelectStar;

    private LayoutChatBatchPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSelectAll,
            @NonNull TextView tvSelectLetter, @NonNull TextView tvSelectStar) {
        this.rootView = rootView;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectLetter = tvSelectLetter;
        this.tvSelectStar = tvSelectStar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatBatchPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatBatchPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the root, while a non-null parent still
        // shapes its layout params. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_chat_batch_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatBatchPopupBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the lookup that failed. For example, if tv_select_all is found
        // and tv_select_letter is absent, the exception names tv_select_letter and tv_select_star
        // is never searched.
        missingId: {
            id = R.id.tv_select_all;
            TextView tvSelectAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_select_letter;
            TextView tvSelectLetter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectLetter == null) {
                break missingId;
            }

            id = R.id.tv_select_star;
            TextView tvSelectStar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectStar == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if rootView has another
            // type.
            return new LayoutChatBatchPopupBinding((LinearLayout) rootView, tvSelectAll,
                    tvSelectLetter, tvSelectStar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
