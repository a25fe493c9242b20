/*
 * Wraps the c_vp_item_msg_provider_create_group layout: a LinearLayout root with an EmojiTextView
 * and a MsgClickButton. The no-parent inflate forwards to the full inflate, which inflates
 * detached, attaches only on request and then calls bind. bind resolves both children by id. It
 * returns a binding whose fields are fixed for its lifetime, or throws naming the first child it
 * could not find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MsgClickButton;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgProviderCreateGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmojiTextView tvContent;

    @NonNull
    public final MsgClickButton tvCreatePartyGroup;

    private CVpItemMsgProviderCreateGroupBinding(@NonNull LinearLayout rootView,
            @NonNull EmojiTextView tvContent, @NonNull MsgClickButton tvCreatePartyGroup) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvCreatePartyGroup = tvCreatePartyGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemMsgProviderCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater itself, because addView below handles that.
        // A true attachToParent with a null parent therefore fails at addView.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_create_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderCreateGroupBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // tvContent is checked before tvCreatePartyGroup. If both are missing, only tvContent is
        // named in the error.
        missingId: {
            id = R.id.tvContent;
            EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent != null) {
                id = R.id.tvCreatePartyGroup;
                MsgClickButton tvCreatePartyGroup = ViewBindings.findChildViewById(rootView, id);
                if (tvCreatePartyGroup != null) {
                    // This is reached only when both lookups succeed. The cast requires the bound
                    // root to be a LinearLayout.
                    return new CVpItemMsgProviderCreateGroupBinding((LinearLayout) rootView, tvContent, tvCreatePartyGroup);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, with tvContent present and tvCreatePartyGroup missing, id is
        // R.id.tvCreatePartyGroup when its resource name is built into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
