/*
 * Binds the c_ct_item_chat_message_send_progress_lottie layout, whose root is itself the
 * ProgressBarView. bind does no child lookups. It casts the root and stores it as both rootView
 * and progressBar, so the two fields always point to the same view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.view.ProgressBarView;

public final class CCtItemChatMessageSendProgressLottieBinding implements ViewBinding {
    @NonNull
    private final ProgressBarView rootView;
    @NonNull
    public final ProgressBarView progressBar;

    private CCtItemChatMessageSendProgressLottieBinding(@NonNull ProgressBarView progressBarView, @NonNull ProgressBarView progressBarView2) {
        this.rootView = progressBarView;
        this.progressBar = progressBarView2;
    }

    @NonNull
    public static CCtItemChatMessageSendProgressLottieBinding bind(@NonNull View view) {
        // A null view throws a NullPointerException with the message rootView, since there is no
        // child id to report.
        if (view != null) {
            // A root of any other type fails here with a ClassCastException.
            ProgressBarView progressBarView = (ProgressBarView) view;
            return new CCtItemChatMessageSendProgressLottieBinding(progressBarView, progressBarView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CCtItemChatMessageSendProgressLottieBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ProgressBarView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMessageSendProgressLottieBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false returns the ProgressBarView itself, and a non-null viewGroup is
        // required when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_message_send_progress_lottie, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
