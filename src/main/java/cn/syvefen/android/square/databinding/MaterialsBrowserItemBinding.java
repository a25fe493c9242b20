/*
 * Binds materials_browser_item: a LinearLayout root holding two ImageViews, two TextViews and two
 * plain views. The inflate overloads build the tree and pass it to bind. bind resolves the six ids
 * in a fixed order and either constructs the binding or throws a NullPointerException naming the
 * first id it did not find. The ids, field types and casts match MaterialsItemBinding exactly. So
 * bind on a tree from either layout succeeds as long as these six ids exist with compatible
 * classes; only the resource that inflate loads differs.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class MaterialsBrowserItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Field types follow the casts in bind. materialSpace and materialSplitLine are plain View, so
     * any view class is accepted for those ids, while the other four must be ImageView or
     * TextView.
     */
    @NonNull
    public final ImageView ivMaterialArrow;
    @NonNull
    public final ImageView materialIcon;
    @NonNull
    public final TextView materialName;
    @NonNull
    public final View materialSpace;
    @NonNull
    public final View materialSplitLine;
    @NonNull
    public final TextView materialType;

    /**
     * Assigns the references without checks; it is reached only from bind, after every lookup has
     * returned non-null.
     */
    private MaterialsBrowserItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMaterialArrow,
                                        @NonNull ImageView materialIcon, @NonNull TextView materialName, @NonNull View materialSpace,
                                        @NonNull View materialSplitLine, @NonNull TextView materialType) {
        this.rootView = rootView;
        this.ivMaterialArrow = ivMaterialArrow;
        this.materialIcon = materialIcon;
        this.materialName = materialName;
        this.materialSpace = materialSpace;
        this.materialSplitLine = materialSplitLine;
        this.materialType = materialType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialsBrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialsBrowserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params but is not attached here. A true attachToParent
        // requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.materials_browser_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialsBrowserItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block past the return, with id still on
        // that view. For example, if material_split_line is absent, the first four lookups
        // succeed, id stays R.id.material_split_line, and material_type is never searched.
        missingId:
        {
            id = R.id.iv_material_arrow;
            ImageView ivMaterialArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMaterialArrow == null) {
                break missingId;
            }

            id = R.id.material_icon;
            ImageView materialIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (materialIcon == null) {
                break missingId;
            }

            id = R.id.material_name;
            TextView materialName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (materialName == null) {
                break missingId;
            }

            id = R.id.material_space;
            View materialSpace = ViewBindings.findChildViewById(rootView, id);
            if (materialSpace == null) {
                break missingId;
            }

            id = R.id.material_split_line;
            View materialSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (materialSplitLine == null) {
                break missingId;
            }

            id = R.id.material_type;
            TextView materialType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (materialType == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only now, so a root of another type throws
            // ClassCastException even though all six children were found.
            return new MaterialsBrowserItemBinding((LinearLayout) rootView, ivMaterialArrow, materialIcon,
                    materialName, materialSpace, materialSplitLine, materialType);
        }
        // getResourceName gives the readable name of the failed id for the message; the exception
        // is a NullPointerException, not a resource error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
