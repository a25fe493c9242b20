/*
 * Binds the dialog_welfare_help layout: a LinearLayout root with four required views. bind looks
 * them up under the ids close, sure, tips and title, and stores them under different names:
 * closeButton, sureButton, tipsList and tvTitle. The RecyclerView is only bound here; no adapter
 * or layout manager is set.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvefen.ringgift.R;

import androidx.viewbinding.ViewBindings;

public final class DialogWelfareHelpBinding implements ViewBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView sureButton;
    /**
     * Found by R.id.tips and cast to RecyclerView in bind.
     */
    @NonNull
    public final RecyclerView tipsList;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout rootView;

    private DialogWelfareHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView sureButton,
        @NonNull RecyclerView tipsList, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.sureButton = sureButton;
        this.tipsList = tipsList;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogWelfareHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation. With attachToParent true, parent must
     * be non-null, because addView is called on it.
     */
    @NonNull
    public static DialogWelfareHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_welfare_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is close, sure, tips, title. i keeps the current id, so with both sure and
     * title absent, the message names sure.
     */
    @NonNull
    public static DialogWelfareHelpBinding bind(@NonNull View rootView) {
        int i = R.id.close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.sure;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = R.id.tips;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                if (recyclerView != null) {
                    i = R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView2 != null) {
                        // Argument positions map close to closeButton, sure to sureButton, tips to
                        // tipsList and title to tvTitle. The two TextViews could be swapped
                        // without a compile error.
                        return new DialogWelfareHelpBinding((LinearLayout) rootView, imageView, textView, recyclerView, textView2);
                    }
                }
            }
        }
        // Reached on the first null lookup; the resource name of the failed id goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
