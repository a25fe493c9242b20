/*
 * Binds a layout whose whole tree is one EmojiTextView, so no child lookup is needed, and the
 * content field and the root are the same view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgProviderKtvToppingBinding implements ViewBinding {
    @NonNull
    private final EmojiTextView rootView;
    @NonNull
    public final EmojiTextView tvContent;

    private CVpItemMsgProviderKtvToppingBinding(@NonNull EmojiTextView rootView,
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
    public static CVpItemMsgProviderKtvToppingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderKtvToppingBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_ktv_topping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderKtvToppingBinding bind(@NonNull View rootView) {
        // Explicit guard, because with no ID lookup nothing else would stop a null root; the
        // message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the content view; both casts throw ClassCastException if the layout's
        // top view is not an EmojiTextView, and tvContent and getRoot return the same object.
        EmojiTextView tvContent = (EmojiTextView) rootView;
        return new CVpItemMsgProviderKtvToppingBinding((EmojiTextView) rootView, tvContent);
    }
}
