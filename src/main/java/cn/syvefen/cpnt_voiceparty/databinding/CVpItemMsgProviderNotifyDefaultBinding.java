/*
 * Binds the default notification message item layout: a RelativeLayout root with a single
 * EmojiTextView for the text. Both inflate overloads go through bind, which checks that one view
 * directly and either builds the binding or throws a NullPointerException naming the ID.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderNotifyDefaultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final EmojiTextView tvContent;

    /**
     * Both references come from bind; tvContent is found among the root's descendants, not taken
     * from the root itself.
     */
    private CVpItemMsgProviderNotifyDefaultBinding(@NonNull RelativeLayout rootView,
                                                   @NonNull EmojiTextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderNotifyDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderNotifyDefaultBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflated item, not parent, is returned; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_notify_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderNotifyDefaultBinding bind(@NonNull View rootView) {
        int id = R.id.tvContent;
        EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            // getResourceName yields the package:type/entry form, so the message reads as a
            // resource name rather than a bare number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CVpItemMsgProviderNotifyDefaultBinding((RelativeLayout) rootView, tvContent);
    }
}
