/*
 * Holds the views of a hide-setting dialog whose root is a TouchSlideLinearLayout, also exposed as
 * tslLayout. Both inflate overloads build the layout and pass it to bind. bind finds the list, the
 * save text and the title text in order, casting the root between the first and second lookups. An
 * absent child ends binding with an exception naming it, so the constructor only receives found
 * views.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class DialogUserHideSettingFragmentBinding implements ViewBinding {
    @NonNull
    private final TouchSlideLinearLayout rootView;

    /**
     * The list view; its adapter and contents are set outside this code.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not a separate child: bind fills it by casting the root, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final TouchSlideLinearLayout tslLayout;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    private DialogUserHideSettingFragmentBinding(@NonNull TouchSlideLinearLayout rootView,
                                                 @NonNull RecyclerView recyclerView,
                                                 @NonNull TouchSlideLinearLayout tslLayout,
                                                 @NonNull TextView tvSave, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tslLayout = tslLayout;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserHideSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserHideSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only. Attachment happens below and requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_user_hide_setting_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserHideSettingFragmentBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId:
        {
            // Looked up before the root cast, so a layout missing recyclerView reports that id
            // even if the root has the wrong type.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // tslLayout is the root itself; a root of another type throws ClassCastException here,
            // before tv_save is searched for.
            TouchSlideLinearLayout tslLayout = (TouchSlideLinearLayout) rootView;

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast a second time, so it fills both the private root field and
            // tslLayout.
            return new DialogUserHideSettingFragmentBinding((TouchSlideLinearLayout) rootView, recyclerView,
                    tslLayout, tvSave, tvTitle);
        }
        // id is the failed lookup. With recyclerView found and tv_save absent, the message names
        // tv_save and tv_title is skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
