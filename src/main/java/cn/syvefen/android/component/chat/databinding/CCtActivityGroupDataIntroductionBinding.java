/*
 * Binds a layout inflated directly into a given parent and exposes its LimitWordsInputView.
 * inflate attaches the layout's views to parent and binds parent itself, so getRoot returns the
 * caller's container. bind finds the input view by id among the root's descendants and throws
 * NullPointerException naming the id if it is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.view.LimitWordsInputView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

/**
 * @see #bind(View)
 * @see #inflate(LayoutInflater, ViewGroup)
 * @see #getRoot()
 */
public final class CCtActivityGroupDataIntroductionBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LimitWordsInputView limitInputView;

    private CCtActivityGroupDataIntroductionBinding(@NonNull View rootView,
        @NonNull LimitWordsInputView limitInputView) {
        this.rootView = rootView;
        this.limitInputView = limitInputView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityGroupDataIntroductionBinding inflate(
        @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Runtime guard, since @NonNull alone does not stop a null caller; inflating into a null
        // parent would leave nothing to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.c_ct_activity_group_data_introduction, parent);
        // Binding parent works because the attached views are now its descendants.
        return bind(parent);
    }

    @NonNull
    public static CCtActivityGroupDataIntroductionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.limit_input_view;
            LimitWordsInputView limitInputView = (LimitWordsInputView) ViewBindings.findChildViewById(rootView, id);
            if (limitInputView == null) {
                break missingId;
            }

            // No cast is applied to the root, so any view type can serve as the container.
            return new CCtActivityGroupDataIntroductionBinding(rootView, limitInputView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
