/*
 * Gives typed access to the six required children of the notify_voice_post layout. Both inflate
 * overloads inflate R.layout.notify_voice_post and pass the result to bind. bind finds each child
 * by ID and throws a NullPointerException naming the first one missing. getRoot returns the bound
 * RelativeLayout root, and all fields are fixed at construction.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.client.component.middle.platform.R;
import com.syvefen.android.client.component.middle.platform.R;

import androidx.viewbinding.ViewBindings;

public final class NotifyVoicePostBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout a;
    /**
     * Fields b to g hold current_text, iv_avatar, progress_bar, progress_bar_layout, total_text
     * and user_name, in that order, as bind passes them.
     */
    @NonNull
    public final TextView b;
    @NonNull
    public final ImageView c;
    @NonNull
    public final ProgressBar d;
    @NonNull
    public final FrameLayout e;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView g;

    private NotifyVoicePostBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ProgressBar progressBar, @NonNull FrameLayout frameLayout, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.a = relativeLayout;
        this.b = textView;
        this.c = imageView;
        this.d = progressBar;
        this.e = frameLayout;
        this.f = textView2;
        this.g = textView3;
    }

    /**
     * Checks the six IDs in the order current_text, iv_avatar, progress_bar, progress_bar_layout,
     * total_text, user_name. id always holds the ID last tried, so if progress_bar is missing, the
     * message names progress_bar even though two earlier lookups succeeded. The root is cast to
     * RelativeLayout only after every lookup passes.
     */
    @NonNull
    public static NotifyVoicePostBinding bind(@NonNull View view) {
        int id = R.id.current_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.iv_avatar;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = R.id.progress_bar_layout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = R.id.total_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.user_name;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                return new NotifyVoicePostBinding((RelativeLayout) view, textView, imageView, progressBar, frameLayout, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NotifyVoicePostBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.a;
    }

    /**
     * Inflating with attachToRoot false makes the returned view the layout root rather than the
     * parent, so bind receives the right view. A given parent is still used for layout parameters,
     * and addView attaches the root only if attachToParent is true.
     */
    @NonNull
    public static NotifyVoicePostBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.notify_voice_post, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
