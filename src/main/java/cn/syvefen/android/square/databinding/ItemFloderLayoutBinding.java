/*
 * Gives typed access to the item_floder_layout views: two ImageViews and two TextViews under a
 * LinearLayout root. The inflate overloads create the tree and delegate to bind. bind resolves the
 * four ids in turn and either returns a binding holding all of them or throws, naming the first
 * one it could not find.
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

public final class ItemFloderLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageviewFloderImg;

    @NonNull
    public final ImageView photoSelected;

    @NonNull
    public final TextView textviewFloderName;

    @NonNull
    public final TextView textviewPhotoNum;

    private ItemFloderLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageviewFloderImg,
            @NonNull ImageView photoSelected, @NonNull TextView textviewFloderName,
            @NonNull TextView textviewPhotoNum) {
        this.rootView = rootView;
        this.imageviewFloderImg = imageviewFloderImg;
        this.photoSelected = photoSelected;
        this.textviewFloderName = textviewFloderName;
        this.textviewPhotoNum = textviewPhotoNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFloderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFloderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and adding afterwards means the returned root is the
        // inflated item, not the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_floder_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFloderLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one shared error path, with id set to
        // the view that was missing.
        missingId: {
            id = R.id.imageview_floder_img;
            // The cast assumes the layout declares this id on an ImageView. Any other widget type
            // throws ClassCastException rather than being reported as missing.
            ImageView imageviewFloderImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageviewFloderImg == null) {
                break missingId;
            }

            id = R.id.photo_selected;
            ImageView photoSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (photoSelected == null) {
                break missingId;
            }

            id = R.id.textview_floder_name;
            TextView textviewFloderName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textviewFloderName == null) {
                break missingId;
            }

            id = R.id.textview_photo_num;
            TextView textviewPhotoNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textviewPhotoNum == null) {
                break missingId;
            }

            return new ItemFloderLayoutBinding((LinearLayout) rootView, imageviewFloderImg, photoSelected,
                    textviewFloderName, textviewPhotoNum);
        }
        // For instance, a tree lacking textview_photo_num passes the first three lookups and
        // arrives here with id equal to R.id.textview_photo_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
