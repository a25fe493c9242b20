/*
 * Binds the c_ct_group_chat_classify_title layout: a FrameLayout root containing one TextView,
 * classify_title, exposed as classifyTitle. inflate builds the view tree and passes the root to
 * bind. bind finds the TextView by id and creates the binding, or throws a NullPointerException
 * naming classify_title when it is missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupChatClassifyTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView classifyTitle;

    private CCtGroupChatClassifyTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView classifyTitle) {
        this.rootView = rootView;
        this.classifyTitle = classifyTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupChatClassifyTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the caller places getRoot in a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupChatClassifyTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_group_chat_classify_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupChatClassifyTitleBinding bind(@NonNull View rootView) {
        int id = R.id.classify_title;
        // The cast to TextView also accepts any TextView subclass under this id.
        TextView classifyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (classifyTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast requires the layout's top element to be a FrameLayout.
        return new CCtGroupChatClassifyTitleBinding((FrameLayout) rootView, classifyTitle);
    }
}
