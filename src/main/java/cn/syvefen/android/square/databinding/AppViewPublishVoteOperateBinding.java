/*
 * Binds a layout that holds a single vote-option RecyclerView. inflate puts the layout's content
 * straight into the given parent and then binds against that parent, so the parent becomes the
 * binding's root. bind looks up the list by id and throws a NullPointerException naming the
 * resource when the list is not found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class AppViewPublishVoteOperateBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView rvVoteOptionList;

    private AppViewPublishVoteOperateBinding(@NonNull View rootView, @NonNull RecyclerView rvVoteOptionList) {
        this.rootView = rootView;
        this.rvVoteOptionList = rvVoteOptionList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AppViewPublishVoteOperateBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends any failed lookup to the shared error path, with id still
        // holding the identifier that was searched.
        missingId: {
            id = R.id.rv_vote_option_list;
            RecyclerView rvVoteOptionList = ViewBindings.findChildViewById(rootView, id);
            if (rvVoteOptionList == null) {
                break missingId;
            }

            return new AppViewPublishVoteOperateBinding(rootView, rvVoteOptionList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AppViewPublishVoteOperateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this call attaches the inflated views to it, which is why the
        // list is then looked up under parent.
        inflater.inflate(R.layout.app_view_publish_vote_operate, parent);
        return bind(parent);
    }
}
