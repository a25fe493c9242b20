/*
 * Binds materials_item: a LinearLayout root holding six views found by id, two ImageViews, two
 * TextViews and two plain views. The inflate overloads create the tree and delegate to bind. bind
 * resolves the ids in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first missing id. The ids, field types and lookup order match
 * MaterialsBrowserItemBinding. The two classes differ only in the layout resource that inflate
 * loads.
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

public final class MaterialsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Every field here is non-null once constructed, because bind returns only after each lookup
     * succeeds. The fields stay bound to the one tree bind was given.
     */
    @NonNull
    public final ImageView ivMaterialArrow;
    @NonNull
    public final ImageView materialIcon;
    @NonNull
    public final TextView materialName;
    /**
     * Plain View fields, like materialSplitLine, are looked up without a cast and accept any view
     * class with that id.
     */
    @NonNull
    public final View materialSpace;
    @NonNull
    public final View materialSplitLine;
    @NonNull
    public final TextView materialType;

    /**
     * Performs no validation of its own; bind is the only caller and has already rejected null
     * lookups.
     */
    private MaterialsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMaterialArrow,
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
    public static MaterialsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent only supplies layout params. Attaching is done below, and
        // it throws a NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.materials_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialsItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return, with id holding
        // the id that failed. If material_icon is missing, only iv_material_arrow has been found,
        // id is R.id.material_icon, and the four later ids are never searched.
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

            // Reached only when all six lookups succeeded. The root cast to LinearLayout throws
            // ClassCastException for any other root type.
            return new MaterialsItemBinding((LinearLayout) rootView, ivMaterialArrow, materialIcon,
                    materialName, materialSpace, materialSplitLine, materialType);
        }
        // id is the first id whose lookup failed; its resource name is appended to the fixed
        // prefix to form the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
