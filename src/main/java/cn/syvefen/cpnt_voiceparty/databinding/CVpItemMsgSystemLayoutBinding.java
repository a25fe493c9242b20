/*
 * Gives typed access to the c_vp_item_msg_system_layout layout, a LinearLayout root holding one
 * EmojiTextView. inflate builds the layout and passes its root to bind. bind finds the
 * EmojiTextView by id among the root's children and throws if it is absent.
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

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemMsgSystemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EmojiTextView content;

    private CVpItemMsgSystemLayoutBinding(@NonNull LinearLayout rootView,
                                          @NonNull EmojiTextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgSystemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup the labeled block has one break; id still holds R.id.content there,
        // so the exception names that id.
        missingId: {
            id = R.id.content;
            EmojiTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, not ConstraintLayout as in the other bindings of
            // this package, so a different root type throws ClassCastException.
            return new CVpItemMsgSystemLayoutBinding((LinearLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpItemMsgSystemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent overload never attaches the root, so the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgSystemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_msg_system_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
