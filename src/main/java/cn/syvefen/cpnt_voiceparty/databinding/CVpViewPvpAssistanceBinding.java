/*
 * Gives typed access to the layout c_vp_view_pvp_assistance, whose one required child is the
 * RecyclerView assistanceList. inflate adds the layout's views straight into the given parent and
 * binds against that parent, so the parent acts as the root. bind throws a NullPointerException
 * naming the id when the list is absent.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewPvpAssistanceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView assistanceList;

    private CVpViewPvpAssistanceBinding(@NonNull View rootView, @NonNull RecyclerView assistanceList) {
        this.rootView = rootView;
        this.assistanceList = assistanceList;
    }

    @Override
    @NonNull 
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPvpAssistanceBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation does not stop a null argument at run time, so this check rejects it
        // before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.c_vp_view_pvp_assistance, parent);
        // bind gets parent, not a new child, so getRoot returns the same container the caller
        // passed in.
        return bind(parent);
    }

    @NonNull
    public static CVpViewPvpAssistanceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.assistanceList;
            RecyclerView assistanceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (assistanceList == null) {
                // The break leaves id set to R.id.assistanceList, which the message below names.
                break missingId;
            }

            return new CVpViewPvpAssistanceBinding(rootView, assistanceList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
