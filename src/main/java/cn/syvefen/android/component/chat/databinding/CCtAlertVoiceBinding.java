/*
 * Binds c_ct_alert_voice, a RelativeLayout root with one required content text view. inflate
 * creates the tree and calls bind. bind throws NullPointerException naming the id if the text view
 * is not found, and otherwise returns the binding.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtAlertVoiceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvAlertContent;

    private CCtAlertVoiceBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAlertContent) {
        this.rootView = rootView;
        this.tvAlertContent = tvAlertContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtAlertVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtAlertVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; parent only provides layout params.
        // attachToParent true therefore requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.c_ct_alert_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtAlertVoiceBinding bind(@NonNull View rootView) {
        // A single lookup needs no labeled block; failure throws right away with the name of
        // tv_alert_content.
        int id = R.id.tv_alert_content;
        TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
        if (tvAlertContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the text view is found, so a wrong root type shows up here
        // as ClassCastException.
        return new CCtAlertVoiceBinding((RelativeLayout) rootView, tvAlertContent);
    }
}
