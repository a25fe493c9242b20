/*
 * Holds typed references to the views of the c_ct_groupchat_image_head_view layout. inflate puts
 * the layout's views into a required parent and binds that parent, so the parent becomes the root.
 * bind can also be called directly on any view that already contains the six ids. Each id is
 * looked up in a fixed order, and the first one absent ends binding with a NullPointerException
 * that carries its resource name.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupchatImageHeadViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RingShapeTextView changeImage;

    @NonNull
    public final TextView customImageTitle;

    @NonNull
    public final LottieAnimationView lotLoading;

    @NonNull
    public final TextView selectOfficialImageTitle;

    @NonNull
    public final RoundImageView selectedImageView;

    /**
     * Plain View type, so any view class at this id satisfies the binding.
     */
    @NonNull
    public final View userSelectCheckBox;

    private CCtGroupchatImageHeadViewBinding(@NonNull View rootView,
            @NonNull RingShapeTextView changeImage,
            @NonNull TextView customImageTitle,
            @NonNull LottieAnimationView lotLoading,
            @NonNull TextView selectOfficialImageTitle,
            @NonNull RoundImageView selectedImageView,
            @NonNull View userSelectCheckBox) {
        this.rootView = rootView;
        this.changeImage = changeImage;
        this.customImageTitle = customImageTitle;
        this.lotLoading = lotLoading;
        this.selectOfficialImageTitle = selectOfficialImageTitle;
        this.selectedImageView = selectedImageView;
        this.userSelectCheckBox = userSelectCheckBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupchatImageHeadViewBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so the failing id survives the break.
        int id;
        missingId: {
            id = R.id.change_image;
            RingShapeTextView changeImage = ViewBindings.findChildViewById(rootView, id);
            if (changeImage == null) {
                break missingId;
            }

            id = R.id.custom_image_title;
            TextView customImageTitle = ViewBindings.findChildViewById(rootView, id);
            if (customImageTitle == null) {
                break missingId;
            }

            id = R.id.lot_loading;
            LottieAnimationView lotLoading = ViewBindings.findChildViewById(rootView, id);
            if (lotLoading == null) {
                break missingId;
            }

            id = R.id.select_official_image_title;
            TextView selectOfficialImageTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectOfficialImageTitle == null) {
                break missingId;
            }

            id = R.id.selected_image_view;
            RoundImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
            if (selectedImageView == null) {
                break missingId;
            }

            id = R.id.user_select_check_box;
            View userSelectCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (userSelectCheckBox == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed.
            return new CCtGroupchatImageHeadViewBinding(rootView, changeImage, customImageTitle,
                lotLoading, selectOfficialImageTitle, selectedImageView, userSelectCheckBox);
        }
        // For example, with change_image and custom_image_title found but lot_loading absent, id
        // is R.id.lot_loading and the message ends with a name of the form package:id/lot_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtGroupchatImageHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the parameter name, since the annotation does not block null at run
        // time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.c_ct_groupchat_image_head_view, parent);
        // The binding is rooted at parent, so lookups also see views parent held before the layout
        // was added.
        return bind(parent);
    }
}
