/*
 * Binds the layout_edit_func_beauty_view layout, whose children are inflated straight into a
 * caller's container, so that container itself serves as the root. inflate attaches the children
 * to the parent and then binds the parent. bind looks up a RecyclerView and then a FuncNameView by
 * id, and a missing one throws a NullPointerException naming its resource.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.FuncNameView;

import androidx.viewbinding.ViewBindings;

public final class LayoutEditFuncBeautyViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView beautyRecyclerView;
    @NonNull
    public final FuncNameView funcNameView;

    private LayoutEditFuncBeautyViewBinding(@NonNull View rootView,
            @NonNull RecyclerView beautyRecyclerView, @NonNull FuncNameView funcNameView) {
        this.rootView = rootView;
        this.beautyRecyclerView = beautyRecyclerView;
        this.funcNameView = funcNameView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no no-parent form: the children always land inside the given parent.
     */
    @NonNull
    public static LayoutEditFuncBeautyViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Makes a null parent fail here, with the message "parent", before the inflater is
        // reached.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new children to parent, which is why bind is given
        // parent and not the returned view.
        inflater.inflate(R.layout.layout_edit_func_beauty_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutEditFuncBeautyViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.beautyRecyclerView;
            RecyclerView beautyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (beautyRecyclerView == null) {
                break missingId;
            }

            id = R.id.funcNameView;
            FuncNameView funcNameView = ViewBindings.findChildViewById(rootView, id);
            if (funcNameView == null) {
                break missingId;
            }

            // rootView stays a plain View with no cast, so any container type can act as the root.
            return new LayoutEditFuncBeautyViewBinding(rootView, beautyRecyclerView, funcNameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
