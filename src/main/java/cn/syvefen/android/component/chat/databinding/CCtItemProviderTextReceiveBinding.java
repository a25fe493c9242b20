/*
 * Binds the c_ct_item_provider_text_receive layout, which is a single EmojiTextView. bind does no
 * child lookups. It casts the root and stores it as both the root and tvContent, so getRoot() and
 * tvContent are the same view. inflate creates the view and passes it straight to bind.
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

public final class CCtItemProviderTextReceiveBinding implements ViewBinding {
    @NonNull
    private final EmojiTextView rootView;

    @NonNull
    public final EmojiTextView tvContent;

    private CCtItemProviderTextReceiveBinding(@NonNull EmojiTextView rootView,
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
    public static CCtItemProviderTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container-derived layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemProviderTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives the EmojiTextView itself. When attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.c_ct_item_provider_text_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemProviderTextReceiveBinding bind(@NonNull View rootView) {
        // Gives a null root a NullPointerException naming rootView, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        EmojiTextView tvContent = (EmojiTextView) rootView;

        return new CCtItemProviderTextReceiveBinding((EmojiTextView) rootView, tvContent);
    }
}
