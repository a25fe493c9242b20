/*
 * Binds the c_ct_item_provider_text_send layout, which consists of one EmojiTextView. bind casts
 * the root and stores it as both the root and tvContent, so getRoot() and tvContent return the
 * same view. No child lookup takes place. inflate creates the view and passes it to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CCtItemProviderTextSendBinding implements ViewBinding {
    @NonNull
    private final EmojiTextView rootView;

    @NonNull
    public final EmojiTextView tvContent;

    private CCtItemProviderTextSendBinding(@NonNull EmojiTextView rootView,
            @NonNull EmojiTextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public EmojiTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemProviderTextSendBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemProviderTextSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the EmojiTextView itself reaches bind. A true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.c_ct_item_provider_text_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemProviderTextSendBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not an EmojiTextView.
        EmojiTextView tvContent = (EmojiTextView) rootView;

        return new CCtItemProviderTextSendBinding((EmojiTextView) rootView, tvContent);
    }
}
