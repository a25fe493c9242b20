/*
 * Wraps the c_ct_window_chat_guess_show_guide layout, whose root is itself an ImageView, and
 * exposes that single view both as the root and as cCtChatGuessGuideBg. Both inflate overloads end
 * in bind, which only casts the root, so no id lookup can fail here.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtWindowChatGuessShowGuideBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView cCtChatGuessGuideBg;

    private CCtWindowChatGuessShowGuideBinding(@NonNull ImageView rootView,
            @NonNull ImageView cCtChatGuessGuideBg) {
        this.rootView = rootView;
        this.cCtChatGuessGuideBg = cCtChatGuessGuideBg;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtWindowChatGuessShowGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtWindowChatGuessShowGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_window_chat_guess_show_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtWindowChatGuessShowGuideBinding bind(@NonNull View rootView) {
        // The check runs despite the annotation, so a null root fails at once with the message
        // rootView instead of inside the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root and the field are the same object. The cast throws ClassCastException if the
        // layout root is not an ImageView.
        ImageView cCtChatGuessGuideBg = (ImageView) rootView;

        return new CCtWindowChatGuessShowGuideBinding((ImageView) rootView, cCtChatGuessGuideBg);
    }
}
